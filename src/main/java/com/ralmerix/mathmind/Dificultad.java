/*
 * Lets the player pick one of eight levels and opens the game screen for it. onCreate reads the
 * "MathMind" SharedPreferences once and gives each level button a click listener that starts
 * MainActivity with the extras "nivel" (1 to 8) and "numVidas". Levels 2 to 8 are each gated by a
 * "nivelNBloqueado" string, which the shown FinPartida sets to "N" when the previous level is
 * cleared. An unlocked button gets an open padlock drawable, and a locked one only shows a toast.
 * Pressing back goes to TipoJuego.
 */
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

public class Dificultad extends Activity{
/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dificultad);
		
		// Leemos las sharedPreferences por si queremos ver qué nivel se ha desbloqueado
		final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		
		
		// Botón nivel 1: Fácil
		Button facil = (Button) findViewById(R.id.botonNivel1);
		// Level 1 has no lock entry, so it always starts, with 3 lives.
		facil.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Cambiamos a la ventana del nivel Fácil
				Intent i = new Intent(Dificultad.this, MainActivity.class);
				// Le decimos que es el nivel 1, Fácil
				i.putExtra("nivel", 1);
				i.putExtra("numVidas", 3);
				
				startActivity(i);
				// Finishing removes this selector from the back stack, so backing out of the game
				// does not land here again.
				finish();
			}
		});


		// Botón nivel 2: Normal
		Button normal = (Button) findViewById(R.id.botonNivel2);
		
		
		// The default "S" makes a missing key count as locked, so on first run only level 1 can
		// start. The value is read once and captured as final, so an unlock saved while this
		// screen is open is not seen until onCreate runs again.
		final String indBloqueado2 = prefs.getString("nivel2Bloqueado", "S");
		if (indBloqueado2.equals("N")){
			// The drawable goes in the left slot, and the three zeros leave the top, right and
			// bottom slots empty.
			normal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
		}
		
		normal.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only the exact value "S" blocks the click, and only "N" shows the open padlock.
				// Any other stored value starts the level with the padlock still closed.
				if (indBloqueado2.equals("S")){
					Toast toast1 =Toast.makeText(getApplicationContext(), R.string.niv2bloqueado, Toast.LENGTH_LONG);
					toast1.show();
				}else{
					// Cambiamos a la ventana del nivel Normal
					Intent i = new Intent(Dificultad.this, MainActivity.class);
					// "nivel" tells MainActivity which level to play. The shown FinPartida later
					// reads it back to unlock level nivel+1 and to store the scores under
					// "puntosN...".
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
					Intent i = new Intent(Dificultad.this, MainActivity.class);
					i.putExtra("nivel", 3);
					i.putExtra("numVidas", 3);
					startActivity(i);
					finish();
				}
			} 
		});


		// Botón nivel 4: Muy difícil
		Button muyDificil = (Button) findViewById(R.id.botonNivel4);
		
		
		// Each level from 2 to 8 repeats the same read, padlock and click pattern, changing only
		// the key number, the locked message and the extras.
		final String indBloqueado4 = prefs.getString("nivel4Bloqueado", "S");
		if (indBloqueado4.equals("N")){
			muyDificil.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
		}
		
		muyDificil.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				if (indBloqueado4.equals("S")){
					Toast toast1 =Toast.makeText(getApplicationContext(), R.string.niv4bloqueado, Toast.LENGTH_LONG);
					toast1.show();
				}else{
					// Cambiamos a la ventana del nivel Muy difícil
					Intent i = new Intent(Dificultad.this, MainActivity.class);
					i.putExtra("nivel", 4);
					i.putExtra("numVidas", 3);
					startActivity(i);
					finish();
				}
			}
		});
		
		
		// Botón nivel 5
			Button nivel5 = (Button) findViewById(R.id.botonNivel5);
			
		
			final String indBloqueado5 = prefs.getString("nivel5Bloqueado", "S");
			if (indBloqueado5.equals("N")){
				nivel5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
			}
			
			nivel5.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					if (indBloqueado5.equals("S")){
						Toast toast1 =Toast.makeText(getApplicationContext(), R.string.niv5bloqueado, Toast.LENGTH_LONG);
						toast1.show();
					}else{
						// Cambiamos a la ventana del nivel 5, con una vida menos
						Intent i = new Intent(Dificultad.this, MainActivity.class);
						i.putExtra("nivel", 5);
						// Levels 5 and 7 start with 2 lives instead of 3. Every other level passes
						// 3.
						i.putExtra("numVidas", 2);
						// The "one life less" toast is created with the application context and
						// shown before finish, telling the player about the reduced lives.
						Toast vida =Toast.makeText(getApplicationContext(), R.string.vidamenos, Toast.LENGTH_LONG);
						vida.show();
						startActivity(i);
						finish();
					}
					
					
				}
			});
			
			
			// Botón nivel 6
					Button nivel6 = (Button) findViewById(R.id.botonNivel6);
					
					final String indBloqueado6 = prefs.getString("nivel6Bloqueado", "S");
					if (indBloqueado6.equals("N")){
						nivel6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
					}
					
					nivel6.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							
							if (indBloqueado6.equals("S")){
								Toast toast1 =Toast.makeText(getApplicationContext(), R.string.niv6bloqueado, Toast.LENGTH_LONG);
								toast1.show();
							}else{
								// Cambiamos a la ventana del nivel 6
								Intent i = new Intent(Dificultad.this, MainActivity.class);
								i.putExtra("nivel", 6);
								i.putExtra("numVidas", 3);

								startActivity(i);
								finish();
							}
							
							
						}
					});
					
					
					// Botón nivel 7
							Button nivel7 = (Button) findViewById(R.id.botonNivel7);
							
							final String indBloqueado7 = prefs.getString("nivel7Bloqueado", "S");
							if (indBloqueado7.equals("N")){
								nivel7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
							}
							
							nivel7.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									
									if (indBloqueado7.equals("S")){
										Toast toast1 =Toast.makeText(getApplicationContext(), R.string.niv7bloqueado, Toast.LENGTH_LONG);
										toast1.show();
									}else{
										// Cambiamos a la ventana del nivel 7, con una vida menos
										Intent i = new Intent(Dificultad.this, MainActivity.class);
										i.putExtra("nivel", 7);
										i.putExtra("numVidas", 2);
										Toast vida =Toast.makeText(getApplicationContext(), R.string.vidamenos, Toast.LENGTH_LONG);
										vida.show();
										startActivity(i);
										finish();
									}
									
									
								}
							});
	
	
							
							// Botón nivel 8
							Button nivel8= (Button) findViewById(R.id.botonNivel8);
							
							final String indBloqueado8 = prefs.getString("nivel8Bloqueado", "S");
							if (indBloqueado8.equals("N")){
								nivel8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.candado_abierto, 0, 0,0);
							}
							
							nivel8.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									
									if (indBloqueado8.equals("S")){
										Toast toast1 =Toast.makeText(getApplicationContext(), R.string.niv8bloqueado, Toast.LENGTH_LONG);
										toast1.show();
									}
									else{
										// Cambiamos a la ventana del nivel 8
										Intent i = new Intent(Dificultad.this, MainActivity.class);
										i.putExtra("nivel", 8);
										// Level 8 is the last button here. FinPartida would write
										// "nivel9Bloqueado" after it is cleared, but no button
										// here reads that key.
										i.putExtra("numVidas", 3);
										
										startActivity(i);
										finish();
									}
									
									
								}
							});
	}
	
	/**
	 * Instead of the default back behaviour, back always starts TipoJuego and closes this screen,
	 * whatever activity was below it.
	 */
	@Override
 	public void onBackPressed() {
 		Intent i = new Intent(this, TipoJuego.class);
         startActivity(i);
         finish();
		
 	}


}
