package com.ralmerix.mathmind;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen, opened from TipoJuego's options menu. It only shows how a game is played.
 */
public class Ayuda extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayuda);
	}
}
