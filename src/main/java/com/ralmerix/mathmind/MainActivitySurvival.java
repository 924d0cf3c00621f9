/*
 * Runs one question of the survival quiz per activity instance: each answer or timeout shows
 * feedback for two seconds, then starts a fresh instance of this same screen and finishes the
 * current one, carrying level, lives left, running total and question number in the intent extras.
 * onCreate paints the background from the stored colour preference and sends the player to
 * FinPartidaSurvival once the lives reach zero. Otherwise it starts a 15-second Tiempo countdown,
 * builds a question through OperacionesCifras and fills the four answer buttons. The countdown's
 * ticks keep puntuacion equal to the whole seconds left, which a correct answer adds to
 * puntuacionTotal, while a wrong answer or a timeout costs a life. Life icons are hidden by the
 * click handlers as a life is lost and, for every earlier loss, again when the next instance
 * starts.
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

public class MainActivitySurvival extends Activity {
	
	/**
	 * Shows the whole seconds left; on timeout its text is replaced by the time-up label.
	 */
	public TextView tiempo;
	/**
	 * Countdown for the current question; each answer click cancels it so onFinish cannot also
	 * take a life and post a second relaunch.
	 */
	protected Tiempo time;
	/**
	 * Question text with its unknown part, read from op.opAux after getResultado has run.
	 */
	public String operacionIncognita = "";
	/**
	 * Level from the extras; it picks the getOperacion arguments and is passed unchanged to every
	 * relaunch.
	 */
	public int nivel = 1;
    /**
     * Numeric answer choices; stays null when the unknown is an operator, and that null is what
     * switches the four buttons to operator symbols.
     */
    ArrayList<Integer> opcionesNumeros = null;
    /**
     * The value the tapped button stands for, compared as text with respuestaCorrecta.
     */
    public String respuestaUsuario = "";
    /**
     * Correct answer as text, either a number or the operator from RESPUESTA_OPERACION; also
     * appended to the error and timeout messages.
     */
    public String respuestaCorrecta = "";
    /**
     * Shows the question, then the feedback for the two seconds before the relaunch.
     */
    public TextView textoOpD = null;
    /**
     * Runs the delayed relaunch on the main thread; its queue is cleared on back and on destroy.
     */
    private Handler mHandler=new Handler();
    /**
     * Whole seconds left at the last tick; starts at 0 in every instance and is not read back from
     * the extras.
     */
    protected Integer puntuacion = 0;
    /**
     * Sum of the seconds left at each correct answer, carried from question to question in the
     * extras.
     */
    protected Integer puntuacionTotal = 0;
    /**
     * Life icons, lost in the order vida1, vida2, vida3.
     */
    protected ImageView vida1,vida2,vida3;
    /**
     * Number shown for this question; incremented once per instance after it is displayed.
     */
    protected Integer preguntaActual = 1;
    /**
     * Lives left; the 3 here is replaced by the extras whenever they exist, and 0 ends the game.
     */
    protected Integer numVidas = 3;
    public String color = "";
    /**
     * Player for the most recent sound; each new sound replaces the reference and onDestroy
     * releases the last one.
     */
    MediaPlayer mp = null;
    public Button respuesta1,respuesta2,respuesta3,respuesta4;
    public TextView numPregunta;
    /**
     * Holds the "color" and "sonido" settings read on this screen.
     */
    SharedPreferences prefs = null;
	
	/**
	 * What onCreate builds depends on the extras: none, zero lives, or a game still running.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features have to be requested before content is set, so this must stay above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_survival);
        
        Intent intentOrigen = getIntent();
        
        Bundle params = intentOrigen.getExtras();
        
        prefs = this.getApplicationContext().getSharedPreferences("MathMind",
                Context.MODE_PRIVATE);
        // Falls back to "blanco" when no colour is stored; any name not matched below also ends up
        // white.
        color = prefs.getString("color", "blanco");
        
        LinearLayout base = (LinearLayout) findViewById(R.id.clase);
        
        /*
         * MODIFICAMOS EL COLOR DEL BACKGROUND DEL LAYOUT DE FONDO:
         */
        if(color.equals("azul")){
        	
            base.setBackgroundResource(R.color.Azul);
            
        }else if(color.equals("negro")){
        	
        	base.setBackgroundResource(R.color.Negro);
        	
        }else if(color.equals("verde")){
        	
        	base.setBackgroundResource(R.color.Verde);
        	
        }else if(color.equals("rojo")){
        	
        	base.setBackgroundResource(R.color.Rojo);
        	
        }else{
        	
        	base.setBackgroundResource(R.color.Blanco);
        	
        }
        
        // Without extras only the background is set: no question is built and the buttons get no
        // listeners.
        if (params!=null)
        {
            
        	// Bundle.getInt returns 0 for a missing key, so a relaunch without "numVidas" lands on
        	// the end screen.
        	numVidas = params.getInt("numVidas");
        	puntuacionTotal = params.getInt("puntuacionTotal");
        	// Defaults to 1 so the first question of a game shows 1.
        	preguntaActual = params.getInt("preguntaActual",1);
        	
        	if ((numVidas != null) && (numVidas == 0)){
        		
                // The end screen gets the carried values, and finish drops this instance so going
                // back does not return to it.
                Intent i = new Intent(this, FinPartidaSurvival.class);
                puntuacionTotal = params.getInt("puntuacionTotal");
                i.putExtra("puntuacion", puntuacion);
                i.putExtra("nivel", params.getInt("nivel"));
                i.putExtra("puntuacionTotal", puntuacionTotal);
                i.putExtra("preguntaActual", preguntaActual);
                i.putExtra("numVidas", numVidas);
                startActivity(i);
                this.finish();
        		
        	}else{
        	
	            // Looked up before the countdown starts, since every tick writes into this view.
	            tiempo = (TextView) this.findViewById(R.id.tiempo);
	            
	            // 15000 equivale a decir 15 segundos y 1000 cada cuanto tiempo se actualiza el tiempo
	            time = new Tiempo(15000, 1000);
	            // From here puntuacion follows the ticks; a tap before the first tick adds the
	            // initial 0 to the total.
	            time.start();
        	
	            nivel = params.getInt("nivel");
	            OperacionesCifras op = new OperacionesCifras();
	            String textoOperacion = "";
	            
	            // Each level passes fixed arguments to getOperacion; levels 4 and 5 share them, as
	            // do 6 and 7. Any other level leaves textoOperacion empty, including the 0 that
	            // getInt returns when nivel is missing.
	            if (nivel==1){
	                
	                textoOperacion = op.getOperacion(2, 1);
	                
	            }else if (nivel==2){
	                
	            	textoOperacion = op.getOperacion(3, 1);
	            	
	            }else if (nivel==3){
	                
	            	textoOperacion = op.getOperacion(3, 2);
	                
	            }else if (nivel==4){
	                
	            	textoOperacion = op.getOperacion(4, 1);
	                
	            }else if (nivel==5){
	                
	            	textoOperacion = op.getOperacion(4, 1);
	                
	            }else if (nivel==6){
	                
	            	textoOperacion = op.getOperacion(4, 2);
	                
	            }else if (nivel==7){
	                
	            	textoOperacion = op.getOperacion(4, 2);
	                
	            }else if (nivel==8){
	                
	            	// Level 8 uses the largest arguments passed here.
	            	textoOperacion = op.getOperacion(4, 3);
	                
	            }
	            
	            // The return value is not used; what the screen needs is read from op's fields
	            // after this call.
	            op.getResultado(textoOperacion);
	                
	            operacionIncognita = op.opAux;
	                
	               // "numero" means a number is hidden and needs numeric choices; any other value
	               // is treated as a hidden operator.
	               if ( op.ELEMENTO_INCOGNITA.equals("numero") ){
	                   
	                   // Wrong choices are built around the right number; the buttons below read
	                   // entries 0 to 3 from this list.
	                   opcionesNumeros = op.getResultadosErroneos(op.RESPUESTA_NUMERO);
	                   
	                   // Turned into text so it compares with Integer.toString of a choice, e.g.
	                   // 12 becomes "12" on both sides.
	                   respuestaCorrecta = String.valueOf(op.RESPUESTA_NUMERO);
	                   
	               }else{
	                   
	            	   respuestaCorrecta = op.RESPUESTA_OPERACION;
	                   
	               }
                
	               vida1 = (ImageView) this.findViewById(R.id.vida1);
	               vida2 = (ImageView) this.findViewById(R.id.vida2);
	               vida3 = (ImageView) this.findViewById(R.id.vida3);
	               
	               numPregunta = (TextView) this.findViewById(R.id.numPreguntaSurvival);
	               // Shown before the increment below, so question 4 displays 4 and its relaunch
	               // carries 5.
	               numPregunta.setText(preguntaActual.toString());
	               
	               preguntaActual++;
	            
	            //TextView para mostrar la operación:
	            textoOpD = (TextView) this.findViewById(R.id.operacion);
	            
	            // The question replaces the layout's text here; the click handlers later overwrite
	            // it with feedback.
	            textoOpD.setText(operacionIncognita);
	            
	            //Boton RESPUESTA 1
	            respuesta1 = (Button) this.findViewById(R.id.respuesta1);
	            
	            // A non-empty list means numeric choices; otherwise this button stands for the "-"
	            // operator.
	            if ( (opcionesNumeros != null) && (opcionesNumeros.size() > 0) ){
	                respuesta1.setText( opcionesNumeros.get(0).toString() );
	            }else{
	                 respuesta1.setText("-");
	            }
	        
	            
	            // Runs only after onCreate returns, by which time respuesta2 to respuesta4 are
	            // assigned, so it can disable all four.
	            respuesta1.setOnClickListener(new View.OnClickListener() {
			 
	            	@Override
	            	public void onClick(View v) {
	            		
	            		// Stopping the countdown first keeps a timeout from also running for this
	            		// question.
	            		time.cancel();
	            		// All four are disabled so a second tap during the two-second pause cannot
	            		// repeat the check or post another relaunch.
	            		respuesta1.setEnabled(false);
         	            respuesta2.setEnabled(false);
         	            respuesta3.setEnabled(false);
         	            respuesta4.setEnabled(false);
	            		
		                // Reads the same entry the button was labelled with, so the compared value
		                // matches what the player saw.
		                if ( (opcionesNumeros!=null) && (opcionesNumeros.size() > 0) ){
		                
		                	respuestaUsuario = opcionesNumeros.get(0).toString();
		                
		                }else{
                     
		                	respuestaUsuario = "-";
                     
		                }
                     
                        /*
                    	 * Comprobamos si la respuesta es correcta o no:
                    	 */
                        if ( esCorrecta(respuestaUsuario) ){
	                     
                        	textoOpD.setText(R.string.correcto);
	                        
                        	// Adds the seconds left at the last tick, e.g. a tick at 9400 ms left
                        	// gives 9 and adds 9 to the total.
                        	puntuacionTotal += puntuacion;
	                        
	                        // Sound defaults to on when the "sonido" key was never stored.
	                        if(prefs.getBoolean("sonido", true) == true){
	                            
	                            mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
	                            // MediaPlayer.create returns null when the sound cannot be loaded,
	                            // hence the guard.
	                            if( mp != null ) mp.start();
	                            
	                            
	                        }
	                        
	                     
                        }else{
                    	 
                    	 // Respuesta error
                            
                    		String error = getApplicationContext().getResources().getString(R.string.error);
                    		
	                        // The correct answer is shown after the error text so the player sees
	                        // what they should have chosen.
	                        textoOpD.setText(error + respuestaCorrecta);
	                        
	                        if(prefs.getBoolean("sonido", true) == true){
	                            
	                            mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
	                            if( mp != null ) mp.start();
	                        
	                        }
	                        
	                        //Resto una vida:
	                        if ( (numVidas != null) && (numVidas > 0) ){
	                        	
	                        	// Lives map to icons as 3 to vida1, 2 to vida2 and 1 to vida3, so
	                        	// each loss hides the next icon in that order.
	                        	if (numVidas == 3){
	                        		
	                        		vida1.setVisibility(View.INVISIBLE);
	                        		
	                        	}else if(numVidas == 2){
	                        		
	                        		vida2.setVisibility(View.INVISIBLE);
	                        		
	                        	}else if(numVidas == 1){
	                        		
	                        		vida3.setVisibility(View.INVISIBLE);
	                        		
	                        	}
	                        	
	                        }
	                        
	                        // Decremented even past the icon check; going from 1 to 0 makes the
	                        // next instance open the end screen.
	                        numVidas--;
	                        
                    	}
	                   
                        // After the two-second pause a new instance of this screen takes the next
                        // question and this one finishes.
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                // Creación del Intent
                                Intent intent_1 = new Intent(MainActivitySurvival.this, MainActivitySurvival.class);
                                // Paso de parámetros a la siguiente pregunta
                                intent_1.putExtra("nivel", nivel);
                                // Carries the count after any decrement above, which the next
                                // onCreate uses both to end the game and to hide lost icons.
                                intent_1.putExtra("numVidas", numVidas);
                                // Sent along, though a new instance does not read it into
                                // puntuacion.
                                intent_1.putExtra("puntuacion", puntuacion);
                                intent_1.putExtra("puntuacionTotal", puntuacionTotal);
                                // Already incremented in onCreate, so the next screen shows the
                                // following number.
                                intent_1.putExtra("preguntaActual", preguntaActual);
                                
                                time.cancel();
                                
                                // Lanzamiento del Intent
                                startActivity(intent_1);
                                // Finishing keeps only one question screen on the back stack.
                                finish();
                             
                            }         
                    	}, 2 * 1000); // A los 2 segundos se muestra otra pregunta
	            
	            }
	        
            });
	            
	            //Boton RESPUESTA 2
	            respuesta2 = (Button) this.findViewById(R.id.respuesta2);
	            
	            // The size check only rules out an empty list; get(1) here, and up to get(3) on
	            // the other buttons, needs at least four choices.
	            if ( (opcionesNumeros!=null) && (opcionesNumeros.size() > 0) ){
	                respuesta2.setText(opcionesNumeros.get(1).toString());
	            }else{
	                 // In operator mode this button stands for "+".
	                 respuesta2.setText("+");
	            }
	            
	            // Same flow as the first button, but for the second choice or the "+" operator.
	            respuesta2.setOnClickListener(new View.OnClickListener() {
			 
	            	@Override
                 public void onClick(View v) {
                     
                     time.cancel();
                     respuesta1.setEnabled(false);
	 	             respuesta2.setEnabled(false);
	 	             respuesta3.setEnabled(false);
	 	             respuesta4.setEnabled(false);
	 	             
                     if ( (opcionesNumeros!=null) && (opcionesNumeros.size() > 0) ){
             		
                    	 // Must read index 1 to match the label set on this button.
                    	 respuestaUsuario = opcionesNumeros.get(1).toString();
                        
                     }else{
                        
                    	 respuestaUsuario = "+";
                        
                     }
                     
                   /*
                	* Comprobamos si la respuesta es correcta o no:
                	*/
                     if ( esCorrecta(respuestaUsuario) ){
                    	 
                    	 textoOpD.setText(R.string.correcto);
                         
                         // Same scoring as the first button: the seconds left at the last tick.
                         puntuacionTotal += puntuacion;
                         
                         if(prefs.getBoolean("sonido", true) == true){
                             mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
                             if( mp != null ) mp.start();
                             
                         }
                         
                     }else{
                         
                         String error = getApplicationContext().getResources().getString(R.string.error);
                    	
                    	 textoOpD.setText(error + respuestaCorrecta);
                         
                         if(prefs.getBoolean("sonido", true) == true){
                            
                        	 mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
                             if( mp != null ) mp.start();       
                         
                         }
	                        
                         //Resto una vida:
                         if ( (numVidas != null) && (numVidas > 0) ){
	                        	
	                        	// Same mapping of lives to icons as the first button's handler.
	                        	if (numVidas == 3){
	                        		
	                        		vida1.setVisibility(View.INVISIBLE);
	                        		
	                        	}else if(numVidas == 2){
	                        		
	                        		vida2.setVisibility(View.INVISIBLE);
	                        		
	                        	}else if(numVidas == 1){
	                        		
	                        		vida3.setVisibility(View.INVISIBLE);
	                        	}
	                        	
	                        }
	                        
	                        // A loss from 1 leaves 0, which ends the game on the next screen.
	                        numVidas--;
                	 }
                     // Two-second feedback pause before the next question opens.
                     mHandler.postDelayed(new Runnable() {
                         public void run() {
                             //Creación del Intent
                             Intent intent_2 = new Intent(MainActivitySurvival.this, MainActivitySurvival.class);
                             // Paso de parámetros a la siguiente pregunta
                             intent_2.putExtra("nivel", nivel);
                             // Lives after this answer, read by the next onCreate.
                             intent_2.putExtra("numVidas", numVidas);
                             intent_2.putExtra("puntuacion", puntuacion);
                             intent_2.putExtra("puntuacionTotal", puntuacionTotal);
                             intent_2.putExtra("preguntaActual", preguntaActual);
                             time.cancel();
                             //Lanzamiento del Intent
                             startActivity(intent_2);
                             finish();
                            }         
	                    }, 2 * 1000); // 2-second delay.

                 
                 }

            });
	            
	            //Boton RESPUESTA 3
	            respuesta3 = (Button) this.findViewById(R.id.respuesta3);
	            
	            if ( (opcionesNumeros!=null) && (opcionesNumeros.size() > 0) ){
	                // Third numeric choice when numbers are asked.
	                respuesta3.setText(opcionesNumeros.get(2).toString());
	            }else{
	                 // In operator mode this button is labelled for multiplication.
	                 respuesta3.setText("x");
	            }
	            
	            // Same flow as the other buttons, for the third choice.
	            respuesta3.setOnClickListener(new View.OnClickListener() {
			 
	            	@Override
                 public void onClick(View v) {
                     
                     time.cancel();
                     respuesta1.setEnabled(false);
	 	             respuesta2.setEnabled(false);
	 	             respuesta3.setEnabled(false);
	 	             respuesta4.setEnabled(false);
	 	             
                     if ( (opcionesNumeros!=null) && (opcionesNumeros.size() > 0) ){
             		
                    	 // Must read index 2 to match this button's label.
                    	 respuestaUsuario = opcionesNumeros.get(2).toString();
                        
                     }else{
                        
                    	 respuestaUsuario = "X";
                        
                     }
                     
                   /*
                	* Comprobamos si la respuesta es correcta o no:
                	*/
                     if ( esCorrecta(respuestaUsuario) ){
                    	 
                    	 textoOpD.setText(R.string.correcto);
                         
                         // Correct answers add the seconds left to the running total.
                         puntuacionTotal += puntuacion;
                         
                         if(prefs.getBoolean("sonido", true) == true){
                             mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
                             if( mp != null ) mp.start();
                             
                         }
                         
                     }else{
                         
                         String error = getApplicationContext().getResources().getString(R.string.error);
                    	
                    	 textoOpD.setText(error + respuestaCorrecta);
                         
                         if(prefs.getBoolean("sonido", true) == true){
                            
                        	 mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
                             if( mp != null ) mp.start();       
                         
                         }
	                        
                         //Resto una vida:
                         if ( (numVidas != null) && (numVidas > 0) ){
	                        	
	                        	if (numVidas == 3){
	                        		
	                        		vida1.setVisibility(View.INVISIBLE);
	                        		
	                        	}else if(numVidas == 2){
	                        		
	                        		vida2.setVisibility(View.INVISIBLE);
	                        		
	                        	}else if(numVidas == 1){
	                        		
	                        		vida3.setVisibility(View.INVISIBLE);
	                        	}
	                        	
	                        }
	                        
	                        // Wrong answers cost one life; icons and end of game follow from this
	                        // count.
	                        numVidas--;
                	 }
                     // The next question opens after two seconds with the updated extras.
                     mHandler.postDelayed(new Runnable() {
                         public void run() {
                             //Creación del Intent
                             Intent intent_2 = new Intent(MainActivitySurvival.this, MainActivitySurvival.class);
                             // Paso de parámetros a la siguiente pregunta
                             intent_2.putExtra("nivel", nivel);
                             intent_2.putExtra("numVidas", numVidas);
                             intent_2.putExtra("puntuacion", puntuacion);
                             intent_2.putExtra("puntuacionTotal", puntuacionTotal);
                             intent_2.putExtra("preguntaActual", preguntaActual);
                             time.cancel();
                             //Lanzamiento del Intent
                             startActivity(intent_2);
                             finish();
                            }         
	                    }, 2 * 1000); // 2 segundo delay.

                 
                 }

            });
	            
	            //Boton RESPUESTA 4
	            respuesta4 = (Button) this.findViewById(R.id.respuesta4);
	            
	            if ( (opcionesNumeros!=null) && (opcionesNumeros.size() > 0) ){
	                // Fourth numeric choice when numbers are asked.
	                respuesta4.setText(opcionesNumeros.get(3).toString());
	            }else{
	                 // In operator mode this button stands for division.
	                 respuesta4.setText("/");
	            }
	            
	            // Same flow as the other buttons, for the fourth choice.
	            respuesta4.setOnClickListener(new View.OnClickListener() {
			 
	            	@Override
                 public void onClick(View v) {
                     
                     time.cancel();
                     respuesta1.setEnabled(false);
	 	             respuesta2.setEnabled(false);
	 	             respuesta3.setEnabled(false);
	 	             respuesta4.setEnabled(false);
	 	             
                     if ( (opcionesNumeros!=null) && (opcionesNumeros.size() > 0) ){
             		
                    	 // Must read index 3 to match this button's label.
                    	 respuestaUsuario = opcionesNumeros.get(3).toString();
                        
                     }else{
                        
                    	 respuestaUsuario = "/";
                        
                     }
                     
                   /*
                	* Comprobamos si la respuesta es correcta o no:
                	*/
                     if ( esCorrecta(respuestaUsuario) ){
                    	 
                    	 textoOpD.setText(R.string.correcto);
                         
                         // Same scoring as the other buttons.
                         puntuacionTotal += puntuacion;
                         
                         if(prefs.getBoolean("sonido", true) == true){
                             mp = MediaPlayer.create(getApplicationContext(), R.raw.acierto);
                             if( mp != null ) mp.start();
                             
                         }
                         
                     }else{
                         
                         String error = getApplicationContext().getResources().getString(R.string.error);
                    	
                    	 textoOpD.setText(error + respuestaCorrecta);
                         
                         if(prefs.getBoolean("sonido", true) == true){
                            
                        	 mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
                             if( mp != null ) mp.start();       
                         
                         }
	                        
                         //Resto una vida:
                         if ( (numVidas != null) && (numVidas > 0) ){
	                        	
	                        	// Same mapping of lives to icons as the other handlers.
	                        	if (numVidas == 3){
	                        		
	                        		vida1.setVisibility(View.INVISIBLE);
	                        		
	                        	}else if(numVidas == 2){
	                        		
	                        		vida2.setVisibility(View.INVISIBLE);
	                        		
	                        	}else if(numVidas == 1){
	                        		
	                        		vida3.setVisibility(View.INVISIBLE);
	                        	}
	                        	
	                        }
	                        
	                        // The decremented count is what the relaunch below carries.
	                        numVidas--;
                	 }
                     // Two-second pause, then the next question replaces this screen.
                     mHandler.postDelayed(new Runnable() {
                         public void run() {
                             //Creación del Intent
                             Intent intent_2 = new Intent(MainActivitySurvival.this, MainActivitySurvival.class);
                             // Paso de parámetros a la siguiente pregunta
                             intent_2.putExtra("nivel", nivel);
                             intent_2.putExtra("numVidas", numVidas);
                             intent_2.putExtra("puntuacion", puntuacion);
                             intent_2.putExtra("puntuacionTotal", puntuacionTotal);
                             intent_2.putExtra("preguntaActual", preguntaActual);
                             time.cancel();
                             //Lanzamiento del Intent
                             startActivity(intent_2);
                             finish();
                            }         
	                    }, 2 * 1000); // 2 segundo delay.

                 
                 }

            });

	        // A new screen starts with every icon shown, so lives lost earlier are hidden again: 2
	        // hides vida1, 1 hides vida1 and vida2, 3 hides none.
	        if ( (numVidas != null) && (numVidas > 0) ){
	        	
	        	if (numVidas == 2){
	        		
	        		vida1.setVisibility(View.INVISIBLE);
	        		
	        	}else if(numVidas == 1){
	        		
	        		vida1.setVisibility(View.INVISIBLE);
	        		vida2.setVisibility(View.INVISIBLE);
	        		
	        	}
	        	
	        }
        
        	}
        }
        
	}
	
	/**
	 * Exact, case-sensitive text comparison with respuestaCorrecta; the argument must not be null,
	 * and every caller passes a button's value.
	 */
	public boolean esCorrecta(String respuesta){
		
		if ( respuesta.equals(respuestaCorrecta) ){
            
			return true;
			
        }else{
            
        	return false;
        	
        }
		
	}
	
	/**
	 * An inner class, so its callbacks reach the activity's views, counters and handler directly.
	 */
	public class Tiempo extends CountDownTimer {
	    /**
	     * startTime is the total length and interval the gap between ticks, both in milliseconds,
	     * as 15000 and 1000 in onCreate.
	     */
	    public Tiempo(long startTime, long interval)  {
	        super(startTime, interval);
	    }
	 
	    /**
	     * Runs when no answer was tapped in time and is handled like a wrong answer.
	     */
	    @Override
	    @SuppressLint("ResourceAsColor")
	    public void onFinish() {
	    	
	        // The timer view's seconds are replaced by the time-up label.
	        tiempo = (TextView) findViewById( R.id.tiempo);
	        tiempo.setText( R.string.tiempo );
            // Disabled so a late tap cannot score or cost a life after the timeout.
            respuesta1.setEnabled(false);
            respuesta2.setEnabled(false);
            respuesta3.setEnabled(false);
            respuesta4.setEnabled(false);
            
	        
	        // This local String shadows the field of the same name; the field still refers to the
	        // timer view.
	        String tiempo = getApplicationContext().getResources().getString(R.string.tiempoDesc);
	        textoOpD.setText(tiempo + respuestaCorrecta);
            
            if(prefs.getBoolean("sonido", true) == true){
               
               mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
               if( mp != null ) mp.start();       
            
            }
	                        
            // Takes a life without hiding an icon; the next screen hides it from the count, e.g. 3
            // becomes 2 and vida1 is hidden there.
            numVidas--;
            // Same two-second relaunch as after an answer, carrying the reduced lives.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    //Creación del Intent
                    Intent intent = new Intent(MainActivitySurvival.this, MainActivitySurvival.class);
                    // Paso de parámetros a la siguiente pregunta
                    intent.putExtra("nivel", nivel);
                    intent.putExtra("numVidas", numVidas);
                    intent.putExtra("puntuacion", puntuacion);
                    intent.putExtra("puntuacionTotal", puntuacionTotal);
                    intent.putExtra("preguntaActual", preguntaActual);
                    time.cancel();
                    //Lanzamiento del Intent
                    startActivity(intent);
                    finish();
                   }         
           }, 2 * 1000); // 2 segundo delay.
	    }
	    
	    /**
	     * Called at each interval while time remains.
	     */
	    @Override
	    public void onTick(long millisUntilFinished) {
	    	
	    	// Integer division drops the remainder, e.g. 9400 ms left displays 9.
	    	tiempo.setText("" + millisUntilFinished / 1000);
	        // This is the score a correct answer would add at this moment.
	        puntuacion = (int) (millisUntilFinished / 1000);
	        
	    }
	    
	}
    
	@Override
    public void onBackPressed(){
        
        // Cancelling the timer and the posted relaunch keeps either from opening this screen again
        // after the player has gone back to the menu. Without extras there is no timer.
        if (time != null) time.cancel();
        mHandler.removeCallbacksAndMessages(null);

        // Returns to the menu and finishes so this question does not stay behind it.
        Intent i = new Intent(this, Menu.class);
        startActivity(i);      
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen torn down, as on rotation, leaves no countdown, relaunch or sound behind.
        if (time != null) time.cancel();
        mHandler.removeCallbacksAndMessages(null);
        // Frees the last sound player created on this screen.
        if (mp != null) mp.release();
    }
    
}
