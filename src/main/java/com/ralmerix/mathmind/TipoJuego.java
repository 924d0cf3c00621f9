/*
 * Game-type chooser: onCreate loads the music, sound and color settings from "MathMind" into
 * fields, then wires two buttons. Each button opens the difficulty screen for one game type and
 * finishes this one. The options menu opens Settings or Ayuda on top of it, and Back goes to Menu.
 */
package com.ralmerix.mathmind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class TipoJuego extends Activity {
	
	Boolean ind_musica = false;
	Boolean ind_sonido = false;
	String ind_color = "blanco";
	
	@Override
	public void onResume() {
	    super.onResume();

	}
	
	@Override
	public void onPause() { 
		super.onPause();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tipo_juego);
		
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		
		// Both flags default to true when never saved, as in Settings.
		ind_musica = prefs.getBoolean("musica", true);
		ind_sonido = prefs.getBoolean("sonido", true);
		ind_color = prefs.getString("color", "blanco");
		
//Click Boton Clasico
	Button clasico = (Button)findViewById(R.id.clasico);
	
	clasico.setOnClickListener(new View.OnClickListener() {
	   public void onClick(View v) {
		      Intent i = new Intent(TipoJuego.this, Dificultad.class);
		      startActivity(i);
		      // finish takes the chooser off the back stack, so it is not left underneath the
		      // difficulty screen.
		      finish();
	   }
	});
	
//Click Boton Verdadero Falso
Button verdaderoFalso = (Button)findViewById(R.id.verdaderofalso);
	
	verdaderoFalso.setOnClickListener(new View.OnClickListener() {
		   public void onClick(View v) {
			      Intent i = new Intent(TipoJuego.this, DificultadVerdadero.class);
			      startActivity(i);
			      finish(); 
		   }
		});
	
	};
	
	/**
	 * android.view.Menu is written out in full because the simple name Menu refers to this
	 * package's Menu activity, used in onBackPressed.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
	    getMenuInflater().inflate(R.menu.tipo_juego, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.menu_settings:
			      Intent i = new Intent(this, Settings.class);
			      startActivity(i);
	            return true;
	        case R.id.menu_help:
			      Intent i2 = new Intent(this, Ayuda.class);
			      startActivity(i2);
	            return true;
	        default:
	            // Unknown items are also reported as handled, so the framework does no further
	            // processing for them.
	            return true;
	    }
	}
	
	@Override
	public void onBackPressed() {
	      // Back starts Menu and finishes this activity instead of popping the back stack as the
	      // default would.
	      Intent i = new Intent(this, Menu.class);
	      startActivity(i);
	      finish();
	   }
}
