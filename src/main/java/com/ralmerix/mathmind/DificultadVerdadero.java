package com.ralmerix.mathmind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

/**
 * Level picker for the true/false mode, with three levels. Its lock flags come from the separate
 * "MathMindTrue" prefs file, so unlocks here are independent of the "MathMind" flags used by
 * Dificultad.
 */
public class DificultadVerdadero extends Activity{
/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dificultad_verdadero);
		
		// Leemos las sharedPreferences por si queremos ver qué nivel se ha desbloqueado
		final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMindTrue", Context.MODE_PRIVATE);
		
		
		// Botón nivel 1: Fácil
		Button facil = (Button) findViewById(R.id.botonNivel1);
		facil.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Cambiamos a la ventana del nivel Fácil
				Intent i = new Intent(DificultadVerdadero.this, MainVerdadero.class);
				// Le decimos que es el nivel 1, Fácil
				i.putExtra("nivel", 1);
				// All three levels in this mode start with three lives.
				i.putExtra("numVidas", 3);
				
				startActivity(i);
				finish();
			}
		});


		// Botón nivel 2: Normal
		Button normal = (Button) findViewById(R.id.botonNivel2);
		// A missing key defaults to "S", which means locked. The value is captured at creation, so
		// a later unlock shows only after this screen is recreated.
		final String indBloqueado2 = prefs.getString("nivel2Bloqueado", "S");
		if (indBloqueado2.equals("N")){
			normal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
		}
		
		normal.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A locked level only shows a toast. It never starts MainVerdadero.
				if (indBloqueado2.equals("S")){
					Toast toast1 =Toast.makeText(getApplicationContext(), R.string.niv2bloqueado, Toast.LENGTH_LONG);
					toast1.show();
				}else{
					// Cambiamos a la ventana del nivel Normal
					Intent i = new Intent(DificultadVerdadero.this, MainVerdadero.class);
					i.putExtra("nivel", 2);
					i.putExtra("numVidas", 3);
					startActivity(i);
					finish();
				}
			}
		});

		
		// Botón nivel 3: Difícil
		Button dificil = (Button) findViewById(R.id.botonNivel3);
		
		final String indBloqueado3 = prefs.getString("nivel3Bloqueado", "S");
		if (indBloqueado3.equals("N")){
			dificil.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
		}
		
		dificil.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				if (indBloqueado3.equals("S")){
					Toast toast1 =Toast.makeText(getApplicationContext(), R.string.niv3bloqueado, Toast.LENGTH_LONG);
					toast1.show();
				}else{
					// Cambiamos a la ventana del nivel Difícil
					Intent i = new Intent(DificultadVerdadero.this, MainVerdadero.class);
					i.putExtra("nivel", 3);
					i.putExtra("numVidas", 3);
					startActivity(i);
					finish();
				}
			} 
		});
	}
	
	/**
	 * Back always returns to TipoJuego and closes this screen.
	 */
	@Override
 	public void onBackPressed() {
 		Intent i = new Intent(this, TipoJuego.class);
         startActivity(i);
         finish();
		
 	}
}
