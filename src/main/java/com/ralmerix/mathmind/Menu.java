package com.ralmerix.mathmind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main menu and start of the program. Jugar opens TipoJuego and closes this screen, since the
 * game screens open a new Menu on back. Puntuaciones stays above it, so back returns here.
 */
public class Menu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.menu);
		
		//Click Boton Jugar
		Button jugar = (Button) findViewById(R.id.jugar);
		
		jugar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Menu.this, TipoJuego.class);
				startActivity(i);
				finish();
			}
		});
		
		//Click Boton Puntuaciones
		Button puntos = (Button) findViewById(R.id.puntuaciones);
		
		puntos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Menu.this, Puntuaciones.class);
				startActivity(i);
			}
		});
	}
}
