/*
 * Runs one question of a true-or-false comparison game per activity instance: it shows a statement
 * built by OperacionesCifras, gives the player fifteen seconds, scores the answer and then
 * relaunches itself with the game state in Intent extras. Lives, total score, level and question
 * number travel only through those extras, so each new instance rebuilds its screen from them,
 * including which life images to hide. A right answer earns the whole seconds left on the
 * countdown, which Tiempo keeps in puntuacion. When lives reach zero or question 21 is reached,
 * the instance hands the state to FinPartidaVerdadero instead of asking.
 */
package com.ralmerix.mathmind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MainVerdadero extends Activity {
	
	public String operacionIncognita = "";
	public int nivel = 1;
	ArrayList<Integer> opcionesNumeros = null;
	public String respuestaUsuario = "";
	/**
	 * Whether the displayed statement is true; the "cierto" button scores when this is true, the
	 * "fals" button when it is false.
	 */
	public boolean respuestaCorrecta = false;
	public TextView textoOpD = null;
	private Handler mHandler = new Handler();
	/**
	 * Seconds left at the last countdown tick, set by Tiempo.onTick; it is what a right answer
	 * adds to puntuacionTotal.
	 */
	protected Integer puntuacion = 0;
	protected Integer puntuacionTotal = 0;
	/**
	 * Number of the question on screen until onCreate increments it, after which it is the number
	 * handed to the next instance.
	 */
	protected Integer preguntaActual = 1;
	/**
	 * Lives left, 3 at the start of a game; each wrong answer or timeout takes one.
	 */
	protected Integer numVidas = 3;
	protected ImageView vida1;
	protected ImageView vida2;
	protected ImageView vida3;
	public TextView numPregunta;
	protected Tiempo time;
	public String color ="";
	MediaPlayer mp = null;
	public Button respuesta1;
	public Button respuesta2;
	public Button respuesta3;
	public Button respuesta4;
	public TextView tiempo;
	SharedPreferences prefs = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.verdadero_falso);
			
	        Intent intentOrigen = getIntent();  
	        Bundle params = intentOrigen.getExtras();
	        
	      //Seccion para utilizar las variables compartidas
		    prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		    // Defaults to "blanco", and any value not matched below also ends up with the white
		    // background.
		    color = prefs.getString("color", "blanco");
		    LinearLayout base = (LinearLayout) findViewById(R.id.clase);
		    if (color.equals("azul")) {
		    	base.setBackgroundResource(R.color.Azul);
		    }else if (color.equals("negro")) {
		    	base.setBackgroundResource(R.color.Negro);
		    } else if (color.equals("verde")) {
		    	base.setBackgroundResource(R.color.Verde);
		    } else if (color.equals("rojo")) {
		    	base.setBackgroundResource(R.color.Rojo);
		    } else {
		    	base.setBackgroundResource(R.color.Blanco);
		    }
	        // obtener el numero de vidas si vienen de una partida anterior
	        if(params != null){
	        	// Bundle.getInt returns 0 for a missing key, so extras without "numVidas" send the
	        	// player straight to the end screen.
	        	numVidas = params.getInt("numVidas");
	    		puntuacionTotal = params.getInt("puntuacionTotal"); 
	    		// Defaults to 1, so a launch whose extras lack a question number starts at
	    		// question one.
	    		preguntaActual = params.getInt("preguntaActual", 1);
	    		
	    		// si ya se han acabado las vidas o las preguntas se finaliza el juego
	    		if((numVidas != null && numVidas == 0) || (preguntaActual == 21)){
	    			Intent i = new Intent(MainVerdadero.this, FinPartidaVerdadero.class);
	    			puntuacionTotal = params.getInt("puntuacionTotal");
	    			i.putExtra("puntuacion", puntuacion);
	    			i.putExtra("nivel", params.getInt("nivel"));
	    			i.putExtra("puntuacionTotal", puntuacionTotal);
	    			i.putExtra("preguntaActual", preguntaActual);
	    			i.putExtra("numVidas", numVidas);
	    			startActivity(i);
					finish();
	    			
	    		} else {
	    			// cronometro
	    			tiempo = (TextView)findViewById(R.id.tiempo);
	        		// 15000 ms with 1000 ms ticks gives fifteen one-second steps, each one
	        		// updating the label and the points on offer.
	        		time = new Tiempo(15000, 1000);
	        		time.start();
	    			nivel = params.getInt("nivel");
	    			
	    			//al pasar el nivel se indica el numero de digito a calcular
	    			
	    			OperacionesCifras op = new OperacionesCifras();
					String textoOperacion = "";
	    			// Each level maps to a (numCifras, numDigitos) pair for getOperacionVerdadero;
	    			// a level outside 1 to 8 leaves the statement text empty.
	    			if(nivel == 1){
	    				// generar una operacion de 2 cifras y con 1 decenas
	    				textoOperacion = op.getOperacionVerdadero(2, 1);
	    			} else if(nivel == 2){
	    				// generar una operacion de 3 cifras y con 1 decenas
	    				textoOperacion = op.getOperacionVerdadero(3, 1);
	    			} else if(nivel == 3){
	    				// generar una operacion de 3 cifras y con 2 decenas
	    				textoOperacion = op.getOperacionVerdadero(3, 2);
	    			} else if(nivel == 4){
	    				// generar una operacion de 4 cifras y con 1 decenas
	    				textoOperacion = op.getOperacionVerdadero(4, 1);
					} else if(nivel == 5){
	    				// generar una operacion de 4 cifras y con 1 decenas
	    				textoOperacion = op.getOperacionVerdadero(4, 1);
					} else if(nivel == 6){
	    				// generar una operacion de 4 cifras y con 2 decenas
	    				textoOperacion = op.getOperacionVerdadero(4, 2);
					} else if(nivel == 7){
	    				// generar una operacion de 4 cifras y con 2 decenas
	    				textoOperacion = op.getOperacionVerdadero(4, 2);
					} else if(nivel == 8){
						//generar una operacion difícil, de 4 cifras con 3 decenas
						textoOperacion = op.getOperacionVerdadero(4, 3);
					}
	    			
					operacionIncognita = textoOperacion;

					// Read right after generating, because RESPUESTA_VERDADERO is a static field
					// that the next generation overwrites.
					respuestaCorrecta = op.RESPUESTA_VERDADERO;
		    			
					// obtenemos las vidas
					vida1 = (ImageView) findViewById(R.id.vida1);
					vida2 = (ImageView) findViewById(R.id.vida2);
					vida3 = (ImageView) findViewById(R.id.vida3);
					
					
					numPregunta = (TextView) findViewById(R.id.numPregunta);
					// Shows for example "5/20 "; the increment below then makes the next instance
					// receive 6.
					numPregunta.setText(preguntaActual + "/20 ");
					preguntaActual++;
					
					// TextView de información
					textoOpD = (TextView) findViewById(R.id.operacion);
					textoOpD.setText(operacionIncognita);
					
					// se crean los eventos para los botones
					respuesta1 = (Button) findViewById(R.id.boton_verdadero);
					respuesta1.setText(R.string.cierto);
					respuesta1.setOnClickListener(new OnClickListener() {

			            public void onClick(View v) {
							// Cancelling first keeps onFinish from also taking a life after an
							// answer, and disabling both buttons keeps a second tap from scoring
							// again or posting a second relaunch.
							MainVerdadero.this.time.cancel();
            				respuesta1.setEnabled(false);
            				respuesta2.setEnabled(false);
				            String mensajeRespuesta = "";
		            	
				            if(respuestaCorrecta){
				            	textoOpD.setText(R.string.correcto);
				            	// For example, answering while the label shows 9 adds 9 points.
				            	puntuacionTotal += puntuacion;
				            	if(prefs.getBoolean("sonido", true)){
				            		mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
				                   	if (mp != null) 
				                   		mp.start();
				            	}
				            } else {
				            	Context context = getApplicationContext();
				            	Resources res = context.getResources();
				            	mensajeRespuesta = res.getString(R.string.errorVerdadero);
				            	textoOpD.setText(mensajeRespuesta);
				            	if(prefs.getBoolean("sonido", true)){
				            		mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
				            		if (mp != null) 
				            			mp.start();
				            	}
				            	// Lives are lost from the left: with 3 left vida1 is hidden, with
				            	// 2 vida2, with 1 vida3; the count drops either way, so the next
				            	// instance can hide the right images from numVidas alone.
				            	if ((numVidas != null) && (numVidas > 0)){
				            		if (numVidas == 3) {
										vida1.setVisibility(View.INVISIBLE);
				            		} else if (numVidas == 2) {
										vida2.setVisibility(View.INVISIBLE);
									} else if (numVidas == 1) {
										vida3.setVisibility(View.INVISIBLE);
									}
				            	}
				            	numVidas--;
				            }
				        	// The 2000 ms delay leaves the feedback text and sound in place before
				        	// a fresh instance replaces this one with the updated state.
				        	mHandler.postDelayed(new Runnable() {
				    	           public void run() {
				    	        	   Intent i = new Intent(MainVerdadero.this, MainVerdadero.class);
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
					
					
					respuesta2 = (Button) findViewById(R.id.boton_falso);
					respuesta2.setText(R.string.fals);
					respuesta2.setOnClickListener(new OnClickListener() {

			            public void onClick(View v) {
							MainVerdadero.this.time.cancel();
            				respuesta1.setEnabled(false);
            				respuesta2.setEnabled(false);
				            String mensajeRespuesta = "";
		            	
				            // Same flow as the first button, except that here a false statement is
				            // the right answer.
				            if(!respuestaCorrecta){
				            	textoOpD.setText(R.string.correcto);
				            	puntuacionTotal += puntuacion;
				            	if(prefs.getBoolean("sonido", true)){
				            		mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
				                   	if (mp != null) 
				                   		mp.start();
				            	}
				            } else {
				            	Context context = getApplicationContext();
				            	Resources res = context.getResources();
				            	mensajeRespuesta = res.getString(R.string.errorVerdadero);
				            	textoOpD.setText(mensajeRespuesta);
				            	if(prefs.getBoolean("sonido", true)){
				            		mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
				            		if (mp != null) 
				            			mp.start();
				            	}
				            	if ((numVidas != null) && (numVidas > 0)){
				            		if (numVidas == 3) {
										vida1.setVisibility(View.INVISIBLE);
				            		} else if (numVidas == 2) {
										vida2.setVisibility(View.INVISIBLE);
									} else if (numVidas == 1) {
										vida3.setVisibility(View.INVISIBLE);
									}
				            	}
				            	numVidas--;
				            }
				        	mHandler.postDelayed(new Runnable() {
				    	           public void run() {
				    	        	   Intent i = new Intent(MainVerdadero.this, MainVerdadero.class);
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
					
					// Hides the images of lives already lost, since each instance sets up a new
					// layout: 2 lives left hides vida1, 1 life left hides vida1 and vida2.
					if((numVidas != null) && (numVidas > 0)){
	            		if (numVidas == 2) {
							vida1.setVisibility(View.INVISIBLE);
	            		} else if (numVidas == 1) {
	            			vida1.setVisibility(View.INVISIBLE);
	            			vida2.setVisibility(View.INVISIBLE);
						}
	            	}
					
	    		}
	        }
	    }
		
		/**
		 * Countdown bound to this activity: each tick publishes the remaining whole seconds to the
		 * label and to puntuacion, and expiry is scored as a wrong answer.
		 */
		public class Tiempo extends CountDownTimer {
	     
	        public Tiempo(long millisInFuture, long countDownInterval) {
	            super(millisInFuture, countDownInterval);
	        }
	     
	        @Override
	        public void onTick(long millisUntilFinished) {
				tiempo.setText(""+millisUntilFinished / 1000);
				// Integer division truncates, so 9400 ms left counts as 9 points.
				puntuacion = (int)(millisUntilFinished / 1000);
	        }
	 
	        @Override
			@SuppressLint("ResourceAsColor")
	        public void onFinish() {
				// Running out of time disables both buttons, plays the error sound and costs a
				// life; no image is hidden here, the next instance hides it from numVidas.
				tiempo = (TextView)findViewById(R.id.tiempo);
	            tiempo.setText(R.string.tiempo);
	            respuesta1.setEnabled(false);
				respuesta2.setEnabled(false);
	            if(prefs.getBoolean("sonido", true)){
	            	mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
                   	if (mp != null) 
                   		mp.start();
				}
				
				// This local String shadows the TextView field of the same name for the rest of
				// the method.
				String tiempo = getApplicationContext().getResources().getString(R.string.tiempoDesc);
    			// The boolean is appended as the text "true" or "false" after the timeout message.
    			textoOpD.setText(tiempo + respuestaCorrecta);
    			// Lives may reach 0 here; the relaunched instance then goes to the end screen.
    			numVidas--;
    			// si quedan vidas continua la partida, cuando se acaban se finaliza el juego
            	mHandler.postDelayed(new Runnable() {
       	           public void run() {
       	        	   Intent i = new Intent(MainVerdadero.this, MainVerdadero.class);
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
		
		public boolean esCorrecta(String respuesta) {
			// String.valueOf gives "true" or "false", so esCorrecta("true") holds only when the
			// statement is true, and the match is case-sensitive.
			return( respuesta.equals(String.valueOf(respuestaCorrecta)) );
		}
		
		//Se finaliza la actividad cuando se presiona el botón atrás
		@Override
	    public void onBackPressed()
	    {
	    	// Stops the countdown and the posted next question so neither can relaunch a question
	    	// after leaving for the menu. Without extras there is no countdown.
	    	if (time != null) time.cancel();
	    	mHandler.removeCallbacksAndMessages(null);
	    	Intent i = new Intent(this, Menu.class);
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
