/*
 * Runs one question of a 20-question arithmetic quiz per activity instance, then restarts itself
 * with the game state carried in intent extras. onCreate reads lives, total score, question number
 * and level from the extras. It then either hands off to FinPartida, or builds a question with
 * OperacionesCifras, starts a 15-second Tiempo countdown and wires four answer buttons. A click or
 * the countdown running out cancels the timer, updates lives or score, optionally plays a sound,
 * and two seconds later starts a fresh MainActivity and finishes this one. The fields are shared
 * by onCreate, the click listeners and the timer callbacks, all on the main thread.
 */
package com.ralmerix.mathmind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends Activity {
	
	/**
	 * Countdown for the current question; stays null when the activity starts without extras,
	 * which is why onBackPressed and onDestroy check it.
	 */
	protected Tiempo time;
	
	/**
	 * Life icons; one is hidden per lost life, vida1 first, then vida2, then vida3.
	 */
	protected ImageView vida1;
	protected ImageView vida2;
	protected ImageView vida3;
	
	public TextView numPregunta;
	public TextView tiempo;
	
	public String operacionIncognita = "";
	
	/**
	 * Selects the arguments given to getOperacion; the default is overwritten from the extras
	 * before use.
	 */
	public int nivel = 1;
	
	public Button respuesta1;
	public Button respuesta2;
	public Button respuesta3;
	public Button respuesta4;
	/**
	 * Four candidate numbers when the unknown is a number; stays null when the unknown is an
	 * operator, which makes the buttons show operator symbols instead.
	 */
	ArrayList<Integer> opcionesNumeros = null; 
	
	public String respuestaUsuario = "";
	/**
	 * Compared as text with respuestaUsuario, so a numeric answer matches only if it is formatted
	 * like the button label; Integer.toString and String.valueOf(int) format alike.
	 */
	public String respuestaCorrecta = "";
	
	public TextView textoOpD = null;
	
	/**
	 * Created while the activity is built on the main thread, so posted runnables run there too,
	 * alongside the listeners and timer callbacks, without locking.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * Seconds left at the last timer tick, added to puntuacionTotal on a correct answer; answering
	 * while the display reads 9 adds 9.
	 */
	protected Integer puntuacion = 0;
	protected Integer puntuacionTotal = 0;
	protected Integer preguntaActual = 1;
	protected Integer numVidas = 3;
	
	public String color = "";
	
	/**
	 * Holds the most recently created sound player, released in onDestroy.
	 */
	MediaPlayer mp = null;
	SharedPreferences prefs = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_main);
		
		Intent intentOrigen = getIntent();
		// Null when launched with no extras; then none of the game setup below runs, no timer
		// starts and the buttons keep their layout defaults.
		final Bundle params = intentOrigen.getExtras();
		
		prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		
		// Any stored value other than the four names checked below, including the default, falls
		// through to the white background.
		color = prefs.getString("color", "blanco");
		
		LinearLayout base = (LinearLayout) findViewById(R.id.clase);
		if (color.equals("azul"))
			base.setBackgroundResource(R.color.Azul);
		else if (color.equals("negro"))
			base.setBackgroundResource(R.color.Negro);
		else if (color.equals("verde"))
			base.setBackgroundResource(R.color.Verde);
		else if (color.equals("rojo"))
			base.setBackgroundResource(R.color.Rojo);
		else
			base.setBackgroundResource(R.color.Blanco);
		
		if (params != null){
			
			// getInt returns 0 for a missing key, so a bundle without numVidas goes straight to
			// the end screen; only preguntaActual has an explicit default of 1.
			numVidas = params.getInt("numVidas");
			puntuacionTotal = params.getInt("puntuacionTotal");
			preguntaActual = params.getInt("preguntaActual", 1);
			
			// preguntaActual is incremented before it is passed on, so after question 20 is shown
			// the next instance receives 21 and ends the game here.
			if ((numVidas != null && numVidas == 0) || preguntaActual == 21){
				
				Intent i = new Intent(MainActivity.this, FinPartida.class);
				
				puntuacionTotal = params.getInt("puntuacionTotal");
				// puntuacion is still its initial 0 here, since onCreate reads no puntuacion
				// extra.
				i.putExtra("puntuacion", puntuacion);
				i.putExtra("nivel", params.getInt("nivel"));
				i.putExtra("puntuacionTotal", puntuacionTotal);
				i.putExtra("preguntaActual", preguntaActual);
				i.putExtra("numVidas", numVidas);
				startActivity(i);
				finish();
				
			} else {
				
				tiempo = (TextView) findViewById(R.id.tiempo);
				// 15 seconds with one-second ticks; onTick updates the display and puntuacion,
				// onFinish treats a timeout as a wrong answer.
				time = new Tiempo(15000,1000);
				time.start();
				
				nivel = params.getInt("nivel");
				
				OperacionesCifras op = new OperacionesCifras();
				String textoOperacion = "";
				
				// Levels 4 and 5 pass the same arguments, as do 6 and 7; a level outside 1 to 8
				// leaves textoOperacion empty, and it is still passed to getResultado.
				if (nivel == 1)
					textoOperacion = op.getOperacion(2,1);
				else if (nivel == 2)
					textoOperacion = op.getOperacion(3,1);
				else if (nivel == 3)
					textoOperacion = op.getOperacion(3,2);
				else if (nivel == 4)
					textoOperacion = op.getOperacion(4,1);
				else if (nivel == 5)
					textoOperacion = op.getOperacion(4,1);
				else if (nivel == 6)
					textoOperacion = op.getOperacion(4,2);
				else if (nivel == 7)
					textoOperacion = op.getOperacion(4,2);
				else if (nivel == 8)
					textoOperacion = op.getOperacion(4,3);
	
				// Must run before opAux, ELEMENTO_INCOGNITA and the answer fields are read below;
				// its return value is not used.
				op.getResultado(textoOperacion);			
				operacionIncognita = op.opAux;			
				
				// Only "numero" gives four number choices; any other value makes the correct
				// answer the operator text RESPUESTA_OPERACION.
				if (op.ELEMENTO_INCOGNITA.equals("numero")){
					opcionesNumeros = op.getResultadosErroneos(op.RESPUESTA_NUMERO);
					respuestaCorrecta = String.valueOf(op.RESPUESTA_NUMERO);
				} else {
					respuestaCorrecta = op.RESPUESTA_OPERACION;
				}
				
				vida1 = (ImageView) findViewById(R.id.vida1);
				vida2 = (ImageView) findViewById(R.id.vida2);
				vida3 = (ImageView) findViewById(R.id.vida3);				
				
				numPregunta = (TextView) findViewById(R.id.numPregunta);
				// Shows the number before incrementing it; showing "5/20 " sends 6 on to the next
				// instance.
				numPregunta.setText(preguntaActual + "/20 ");
				
				preguntaActual++;
				
				textoOpD = (TextView) findViewById(R.id.operacion);
				textoOpD.setText(operacionIncognita);
				
				respuesta1 = (Button) findViewById(R.id.respuesta1);			
				// Each button reads its own index, 0 to 3, so a non-empty list must hold at least
				// four entries.
				if (opcionesNumeros != null && opcionesNumeros.size() > 0)
					respuesta1.setText(opcionesNumeros.get(0).toString());
				else
					respuesta1.setText("-");
				
				// The four listeners differ only in the index or symbol they submit.
				respuesta1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// Cancelling first stops onFinish from also costing a life after an
						// answer; disabling every button blocks a second click during the
						// two-second pause.
						time.cancel();
						
						respuesta1.setEnabled(false);
						respuesta2.setEnabled(false);
						respuesta3.setEnabled(false);
						respuesta4.setEnabled(false);
						
						if (opcionesNumeros != null && opcionesNumeros.size() > 0)
							respuestaUsuario = opcionesNumeros.get(0).toString();						
						else
							respuestaUsuario = "-";
						
						if (esCorrecta(respuestaUsuario)){
							textoOpD.setText(R.string.correcto);
							puntuacionTotal = puntuacionTotal + puntuacion;
							
							if (prefs.getBoolean("sonido", true)) {
								mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
								if (mp != null)
									mp.start();
							}
							
						} else {
							
							String error = getApplicationContext().getResources().getString(R.string.error);
							textoOpD.setText(error + respuestaCorrecta);
							
							if (prefs.getBoolean("sonido", true)) {
								mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
								if (mp != null)
									mp.start();
							}
							
							// The check uses the count before this loss: 3 hides vida1, 2 hides
							// vida2, 1 hides vida3; the decrement comes after.
							if (numVidas != null && numVidas > 0){
								if (numVidas == 3){
									vida1.setVisibility(View.INVISIBLE);
								} else if (numVidas == 2){
									vida2.setVisibility(View.INVISIBLE);
								} else if (numVidas == 1){
									vida3.setVisibility(View.INVISIBLE);
								}
							}
							
							numVidas--;	
							
						}
						
						// Two seconds later a new MainActivity receives the updated state; finish
						// keeps question screens from stacking up behind it.
						mHandler.postDelayed(new Runnable() {
						
							@Override
							public void run() {
										
								Intent i = new Intent(MainActivity.this, MainActivity.class);
								
								i.putExtra("nivel", nivel);
								i.putExtra("numVidas", numVidas);
								i.putExtra("puntuacion", puntuacion);
								i.putExtra("puntuacionTotal", puntuacionTotal);
								i.putExtra("preguntaActual", preguntaActual);
								
								time.cancel();
								
								startActivity(i);
								finish();
								
							}
						}, 2000);
						
					}
				});
				
				respuesta2 = (Button) findViewById(R.id.respuesta2);
				if (opcionesNumeros != null && opcionesNumeros.size() > 0)
					respuesta2.setText(opcionesNumeros.get(1).toString());
				else
					respuesta2.setText("+");
				
				// Same flow as the first button, with index 1 or the "+" symbol.
				respuesta2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						time.cancel();
						
						respuesta1.setEnabled(false);
						respuesta2.setEnabled(false);
						respuesta3.setEnabled(false);
						respuesta4.setEnabled(false);
						
						if (opcionesNumeros != null && opcionesNumeros.size() > 0)
							respuestaUsuario = opcionesNumeros.get(1).toString();
						else
							respuestaUsuario = "+";
						
						if (esCorrecta(respuestaUsuario)){
							textoOpD.setText(R.string.correcto);
							puntuacionTotal = puntuacionTotal + puntuacion;
							
							if (prefs.getBoolean("sonido", true)) {
								mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
								if (mp != null)
									mp.start();
							}
							
						} else {
							
							String error = getApplicationContext().getResources().getString(R.string.error);
							textoOpD.setText(error + respuestaCorrecta);
							
							if (prefs.getBoolean("sonido", true)) {
								mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
								if (mp != null)
									mp.start();
							}
							
							if (numVidas != null && numVidas > 0){
								if (numVidas == 3){
									vida1.setVisibility(View.INVISIBLE);
								} else if (numVidas == 2){
									vida2.setVisibility(View.INVISIBLE);
								} else if (numVidas == 1){
									vida3.setVisibility(View.INVISIBLE);
								}
							}
							
							numVidas--;	
							
						}
						
						mHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
										
								Intent i = new Intent(MainActivity.this, MainActivity.class);
								
								i.putExtra("nivel", nivel);
								i.putExtra("numVidas", numVidas);
								i.putExtra("puntuacion", puntuacion);
								i.putExtra("puntuacionTotal", puntuacionTotal);
								i.putExtra("preguntaActual", preguntaActual);
								
								time.cancel();
								
								startActivity(i);
								finish();
								
							}
						}, 2000);
						
					}
				});
				
				respuesta3 = (Button) findViewById(R.id.respuesta3);
				if (opcionesNumeros != null && opcionesNumeros.size() > 0)
					respuesta3.setText(opcionesNumeros.get(2).toString());
				else
					respuesta3.setText("x");
				// Same flow as the first button, with index 2 or a multiplication symbol.
				respuesta3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						time.cancel();
						
						respuesta1.setEnabled(false);
						respuesta2.setEnabled(false);
						respuesta3.setEnabled(false);
						respuesta4.setEnabled(false);
						
						if (opcionesNumeros != null && opcionesNumeros.size() > 0)
							respuestaUsuario = opcionesNumeros.get(2).toString();
						else
							respuestaUsuario = "X";
						
						if (esCorrecta(respuestaUsuario)){
							textoOpD.setText(R.string.correcto);
							puntuacionTotal = puntuacionTotal + puntuacion;
							
							if (prefs.getBoolean("sonido", true)) {
								mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
								if (mp != null)
									mp.start();
							}
							
						} else {
							
							String error = getApplicationContext().getResources().getString(R.string.error);
							textoOpD.setText(error + respuestaCorrecta);
							
							if (prefs.getBoolean("sonido", true)) {
								mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
								if (mp != null)
									mp.start();
							}
							
							if (numVidas != null && numVidas > 0){
								if (numVidas == 3){
									vida1.setVisibility(View.INVISIBLE);
								} else if (numVidas == 2){
									vida2.setVisibility(View.INVISIBLE);
								} else if (numVidas == 1){
									vida3.setVisibility(View.INVISIBLE);
								}
							}
							
							numVidas--;	
							
						}
						
						mHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
										
								Intent i = new Intent(MainActivity.this, MainActivity.class);
								
								i.putExtra("nivel", nivel);
								i.putExtra("numVidas", numVidas);
								i.putExtra("puntuacion", puntuacion);
								i.putExtra("puntuacionTotal", puntuacionTotal);
								i.putExtra("preguntaActual", preguntaActual);
								
								time.cancel();
								
								startActivity(i);
								finish();
								
							}
						}, 2000);
						
					}
				});
				
				respuesta4 = (Button) findViewById(R.id.respuesta4);
				if (opcionesNumeros != null && opcionesNumeros.size() > 0)
					respuesta4.setText(opcionesNumeros.get(3).toString());
				else
					respuesta4.setText("/");
				// Same flow as the first button, with index 3 or the "/" symbol.
				respuesta4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						time.cancel();
						
						respuesta1.setEnabled(false);
						respuesta2.setEnabled(false);
						respuesta3.setEnabled(false);
						respuesta4.setEnabled(false);
						
						if (opcionesNumeros != null && opcionesNumeros.size() > 0)
							respuestaUsuario = opcionesNumeros.get(3).toString();
						else
							respuestaUsuario = "/";
						
						if (esCorrecta(respuestaUsuario)){
							textoOpD.setText(R.string.correcto);
							puntuacionTotal = puntuacionTotal + puntuacion;
							
							if (prefs.getBoolean("sonido", true)) {
								mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
								if (mp != null)
									mp.start();
							}
							
						} else {
							
							String error = getApplicationContext().getResources().getString(R.string.error);
							textoOpD.setText(error + respuestaCorrecta);
							
							if (prefs.getBoolean("sonido", true)) {
								mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
								if (mp != null)
									mp.start();
							}
							
							if (numVidas != null && numVidas > 0){
								if (numVidas == 3){
									vida1.setVisibility(View.INVISIBLE);
								} else if (numVidas == 2){
									vida2.setVisibility(View.INVISIBLE);
								} else if (numVidas == 1){
									vida3.setVisibility(View.INVISIBLE);
								}
							}
							
							numVidas--;	
							
						}
						
						mHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
										
								Intent i = new Intent(MainActivity.this, MainActivity.class);
								
								i.putExtra("nivel", nivel);
								i.putExtra("numVidas", numVidas);
								i.putExtra("puntuacion", puntuacion);
								i.putExtra("puntuacionTotal", puntuacionTotal);
								i.putExtra("preguntaActual", preguntaActual);
								
								time.cancel();
								
								startActivity(i);
								finish();
								
							}
						}, 2000);
						
					}
				});
				
				// Each question gets a fresh layout, so icons for earlier losses are hidden again:
				// 2 lives hide vida1, 1 hides vida1 and vida2, 3 hide none. This also covers
				// timeouts, whose onFinish hides no icon.
				if (numVidas != null && numVidas > 0){
					if (numVidas == 2){
						vida1.setVisibility(View.INVISIBLE);
					} else if (numVidas == 1){
						vida1.setVisibility(View.INVISIBLE);
						vida2.setVisibility(View.INVISIBLE);
					} 
				}
				
			}
			
		}
		
	}
	
	/**
	 * Exact, case-sensitive comparison with respuestaCorrecta; every caller passes a non-null
	 * string.
	 */
	public boolean esCorrecta(String respuesta){
		
		return respuesta.equals(respuestaCorrecta);

	}
	
	/**
	 * An inner class, so its callbacks change the activity's fields and views directly.
	 */
	public class Tiempo extends CountDownTimer {

		public Tiempo(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Integer division truncates; 9400 ms left shows 9 and sets puntuacion to 9.
		 */
		public void onTick(long millisUntilFinished) {
			
			tiempo.setText("" + millisUntilFinished / 1000);
			puntuacion = (int) (millisUntilFinished / 1000);
		}

		@SuppressLint("ResourceAsColor")
		public void onFinish() {
			
			// From the local String declared below onward, the name tiempo means that local, so
			// the field must be used before it.
			tiempo = (TextView) findViewById(R.id.tiempo);
			tiempo.setText(R.string.tiempo);

			respuesta1.setEnabled(false);
			respuesta2.setEnabled(false);
			respuesta3.setEnabled(false);
			respuesta4.setEnabled(false);
			
			String tiempo = getApplicationContext().getResources().getString(R.string.tiempoDesc);
			textoOpD.setText(tiempo + respuestaCorrecta);
			
			if (prefs.getBoolean("sonido", true)) {
				mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
				if (mp != null)
					mp.start();
			}
			
			// A timeout costs a life and adds no score; the next onCreate hides the matching icon
			// from numVidas.
			numVidas--;	
			
			// Same two-second delayed restart as after a click, carrying the reduced life count.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
							
					Intent i = new Intent(MainActivity.this, MainActivity.class);
					
					i.putExtra("nivel", nivel);
					i.putExtra("numVidas", numVidas);
					i.putExtra("puntuacion", puntuacion);
					i.putExtra("puntuacionTotal", puntuacionTotal);
					i.putExtra("preguntaActual", preguntaActual);
					
					time.cancel();
					
					startActivity(i);
					finish();
					
				}
			}, 2000);
			
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Cancelling the timer and the posted next question stops either from taking a life or
		// starting another question after leaving for the menu. Without extras there is no timer.
		if (time != null) time.cancel();
		mHandler.removeCallbacksAndMessages(null);
		Intent i = new Intent(MainActivity.this, Menu.class);
		startActivity(i);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen torn down, as on rotation, leaves no countdown, next question or sound behind.
		if (time != null) time.cancel();
		mHandler.removeCallbacksAndMessages(null);
		if (mp != null) mp.release();
	}
	
}
