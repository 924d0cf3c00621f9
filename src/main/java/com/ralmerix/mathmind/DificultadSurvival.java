package com.ralmerix.mathmind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Level picker for survival mode. The three buttons are always open, there is no lock check, and
 * every game starts with a single life.
 */
public class DificultadSurvival extends Activity{
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dificultad_survival);
		
		// Leemos las sharedPreferences (el resultado no se utiliza)
		getApplicationContext().getSharedPreferences("MathMindSurvival", Context.MODE_PRIVATE);
				
				
		// Botón nivel 1: Fácil
		Button facil = (Button) findViewById(R.id.botonNivel1);
		
		facil.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
					// Cambiamos a la ventana del nivel Fácil
					Intent i = new Intent(DificultadSurvival.this, MainActivitySurvival.class);
					// Le decimos que es el nivel 2, Fácil
					i.putExtra("nivel", 2);
					// Survival buttons send "nivel" 2, 4 and 6, not 1, 2 and 3. Changing these
					// values changes which level MainActivitySurvival receives.
					i.putExtra("numVidas", 1);
					
					startActivity(i);
					finish();
			}
		});


		// Botón nivel 2: Normal
		Button normal = (Button) findViewById(R.id.botonNivel2);
		
		// En este modo todos los niveles están desbloqueados
		normal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
		
		normal.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
					// Cambiamos a la ventana del nivel Normal
					Intent i = new Intent(DificultadSurvival.this, MainActivitySurvival.class);
					i.putExtra("nivel", 4);
					i.putExtra("numVidas", 1);
					startActivity(i);
					finish();
			}
		});

		
		// Botón nivel 3: Difícil
		Button dificil = (Button) findViewById(R.id.botonNivel3);
		
		// En este modo todos los niveles están desbloqueados
		dificil.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
		
		dificil.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
					// Cambiamos a la ventana del nivel Difícil
					Intent i = new Intent(DificultadSurvival.this, MainActivitySurvival.class);
					i.putExtra("nivel", 6);
					i.putExtra("numVidas", 1);
					startActivity(i);
					finish();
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
