/*
 * Runs one question of a single-player level per activity instance. onCreate builds an arithmetic
 * question from OperacionesCifras for the current nivel, shows four numeric choices and starts a
 * per-question countdown. An answer (preguntaContestada) or a timeout (Tiempo.onFinish) updates
 * lives, correct count and question number. After a short delay it starts a fresh JuegoActivity
 * carrying all game state in extras and finishes the current one. When a new instance finds no
 * lives left or every question played, it forwards that state to FinPartidaActivity instead of
 * showing a question. The sound and colour settings come from the "MathMind" preferences.
 */
package talratix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmerix.mathmind.R;

import helper.OperacionesCifras;

import java.util.ArrayList;

public class JuegoActivity extends AppCompatActivity {
    /** Mantiene las vidas del usuario **/
    protected Integer numVidas;


    /** Mantiene el tiempo del nivel **/
    protected Integer tiempoTotal;

    /** Mantiene la pregunta actual del nivel **/
    protected Integer preguntaActual;

    /** Mantiene el número de preguntas del nivel **/
    protected Integer numPreguntas;


    /** Mantiene el nivel */
    public int nivel = 1;

    public TextView numPregunta;

    /** Contiene un vector con todas las opciones de los números */
    ArrayList<Integer> opcionesNumeros = null;

    /**
     * tiempo shows the remaining seconds; textoOpD shows the operation and, after an answer or
     * timeout, the feedback text.
     */
    public TextView tiempo, textoOpD;

    /** Respuesta seleccionada por el usuario **/
    public String respuestaUsuario = "";

    /** Respuesta correcta del nivel **/
    public String respuestaCorrecta = "";

    /** BOTONES DE RESPUESTAS **/
    public Button respuesta1, respuesta2, respuesta3, respuesta4;

    /** Mantiene las vidas del usuario **/
    protected ImageView vida1, vida2, vida3;

    /** Mantiene la puntuación del usuario **/
    protected Integer puntuacion = 0, puntuacionTotal = 0;


    /** Establecemos Tiempo, en milisegundos * */
    protected Tiempo time;

    /** Retrasa el paso a la siguiente pregunta **/
    private Handler mHandler = new Handler();

    /**
     * Count of correct answers so far, carried between instances as the "nota" extra;
     * FinPartidaActivity divides it by numPreguntas to get the mark.
     */
    protected int nota = 0;

    public String color = "";

    /**
     * Holds the player for the latest feedback sound; onPause releases it when the screen is left.
     */
    MediaPlayer mp = null;
    SharedPreferences prefs = null;

    /**
     * Passed unchanged through every question and on to FinPartidaActivity, where it is part of
     * the unlock key.
     */
    protected Integer tipo = 0;

    /**
     * Leaving the screen ends the game outright: the countdown, the posted next question and the
     * sound are dropped with it. Nothing is saved, since state lives only in extras.
     */
    protected void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Cancelling the timer and removing pending callbacks means a question left mid-countdown, or
     * during the feedback delay, neither charges a life later nor starts the next question.
     */
    protected void onPause() {
        super.onPause();
        if (time != null) {
            time.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mp != null) {
            mp.release();
        }
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, as window features can only be requested before content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.juego);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/EraserRegular.ttf");

        Bundle extras = getIntent().getExtras();

        tipo = extras.getInt("tipo");

        prefs = this.getApplicationContext()
                .getSharedPreferences("MathMind", MODE_PRIVATE);

        color = prefs.getString("color", "blanco");
        // Countdown length per question in milliseconds, handed unchanged to every following
        // question.
        tiempoTotal = extras.getInt("tiempo");
        numPreguntas = extras.getInt("numPreguntas");
        numVidas = extras.getInt("numVidas");
        puntuacionTotal = extras.getInt("puntuacionTotal");
        nota = extras.getInt("nota");


        // Defaults to 1 when the extra is absent; later questions receive the value the previous
        // instance put.
        preguntaActual = extras.getInt("preguntaActual", 1);
        nivel = extras.getInt("nivel");
        // && binds tighter than ||, so this reads (no lives left) or (all questions played); with
        // 10 questions the game ends once preguntaActual arrives as 11. This branch returns before
        // any view is set up or the timer started.
        if (numVidas != null && numVidas == 0 || preguntaActual == numPreguntas + 1) {
            final Intent i = new Intent(JuegoActivity.this, FinPartidaActivity.class);
            // Envia información
            puntuacionTotal = extras.getInt("puntuacionTotal");
            i.putExtra("puntuacion", puntuacion);
            i.putExtra("nivel", extras.getInt("nivel"));
            i.putExtra("puntuacionTotal", puntuacionTotal);
            i.putExtra("nota", nota);
            i.putExtra("preguntaActual", preguntaActual);
            i.putExtra("numVidas", numVidas);
            i.putExtra("tipo", tipo);
            i.putExtra("numPreguntas", numPreguntas);
            startActivity(i);


            finish();
        } else {
            respuesta1 = (Button) findViewById(R.id.respuesta1);
            respuesta1.setTypeface(font);

            respuesta2 = (Button) findViewById(R.id.respuesta2);
            respuesta2.setTypeface(font);

            respuesta3 = (Button) findViewById(R.id.respuesta3);
            respuesta3.setTypeface(font);

            respuesta4 = (Button) findViewById(R.id.respuesta4);
            respuesta4.setTypeface(font);

            textoOpD = (TextView) findViewById(R.id.operacion);
            textoOpD.setTypeface(font);

            tiempo = (TextView) findViewById(R.id.tiempo);
            tiempo.setTypeface(font);

            // Ticks once per second to update the seconds shown; onFinish handles a question left
            // unanswered.
            time = new Tiempo(tiempoTotal, 1000);
            time.start();

            OperacionesCifras operaciones = new OperacionesCifras();
            String op = operaciones.getOperacion(nivel);

            // The result is computed from op before any 'm' in it is replaced by '+' for display.
            int resp = operaciones.getResultado(op);
            op = op.replaceAll("m", "+");


            textoOpD.setText(op + " = ?");

            opcionesNumeros = operaciones.getResultadosErroneos(resp);

            // Kept as text because the answer check compares the chosen option as a string, e.g.
            // 12 becomes "12".
            respuestaCorrecta = resp + "";

            vida1 = (ImageView) findViewById(R.id.vida1);
            vida2 = (ImageView) findViewById(R.id.vida2);
            vida3 = (ImageView) findViewById(R.id.vida3);


            numPregunta = (TextView) findViewById(R.id.numPregunta);
            numPregunta.setText(preguntaActual + "/" + numPreguntas);
            numPregunta.setTypeface(font);
            // Incremented after it is displayed, so the extras carry the next question: showing
            // 3/10 passes on 4.
            preguntaActual = preguntaActual + 1;

            // Each button shows the option at its own index, the same index preguntaContestada
            // reads back. Without options, the four buttons fall back to operator symbols.
            if (opcionesNumeros != null && opcionesNumeros.size() > 0) {
                respuesta1.setText(opcionesNumeros.get(0).toString());
            } else {
                respuesta1.setText("-");
            }

            respuesta1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    preguntaContestada(0);
                }

            });


            if (opcionesNumeros != null && opcionesNumeros.size() > 0) {
                respuesta2.setText(opcionesNumeros.get(1).toString());
            } else {
                respuesta2.setText("+");
            }

            respuesta2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    preguntaContestada(1);
                }

            });

            if (opcionesNumeros != null && opcionesNumeros.size() > 0) {
                respuesta3.setText(opcionesNumeros.get(2).toString());
            } else {
                respuesta3.setText("x");
            }

            respuesta3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    preguntaContestada(2);
                }

            });

            if (opcionesNumeros != null && opcionesNumeros.size() > 0) {
                respuesta4.setText(opcionesNumeros.get(3).toString());
            } else {
                respuesta4.setText("/");
            }

            respuesta4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    preguntaContestada(3);

                }

            });

            // Icons are hidden from vida1 onward to match lives already lost: 3 lives shows all
            // three, 2 hides vida1, and 1 hides vida1 and vida2.
            if (numVidas != null) {
                if (numVidas > 0) {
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
     * The up button cancels the countdown and closes the question without going through
     * FinPartidaActivity, so no mark is saved this way.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                time.cancel();
                finish();


                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles a tap on answer index resp (0–3). The timer is cancelled first so onFinish cannot
     * also charge a life for the same question, and all four buttons are disabled so only one
     * answer counts.
     */
    public void preguntaContestada(int resp) {
        time.cancel();
        respuesta1.setEnabled(false);
        respuesta2.setEnabled(false);
        respuesta3.setEnabled(false);
        respuesta4.setEnabled(false);

        if (opcionesNumeros != null && opcionesNumeros.size() > 0) {
            respuestaUsuario = opcionesNumeros.get(resp).toString();
        } else {
            respuestaUsuario = "/";
        }

        // A match raises nota by one and plays the success sound if the "sonido" preference,
        // default true, is on.
        if (respuestaUsuario.equals(respuestaCorrecta)) {
            textoOpD.setText(R.string.correcto);
            textoOpD.setTextSize(22);

            puntuacionTotal = puntuacionTotal + puntuacion;
            nota += 1;

            if (prefs.getBoolean("sonido", true)) {
                mp = MediaPlayer.create(getApplicationContext(),
                        R.raw.acierto);

                // MediaPlayer.create returns null when the sound cannot be created, so playback is
                // skipped then.
                if (mp != null) {
                    mp.start();
                }
            }
        } else {
            String error = this.getApplicationContext().getResources().getString(
                    R.string.error);
            textoOpD.setTextSize(22);
            textoOpD.setText(error + respuestaCorrecta);

            if (prefs.getBoolean("sonido", true)) {

                mp = MediaPlayer.create(getApplicationContext(),
                        R.raw.error);

                if (mp != null) {
                    mp.start();
                }
            }
            // The icon for the life being lost is hidden now, in the order vida1, vida2, vida3,
            // matching what the next instance hides in onCreate. numVidas is then decremented,
            // e.g. 3 becomes 2 with vida1 hidden.
            if (numVidas != null) {
                if (numVidas > 0) {
                    if (numVidas == 3) {
                        vida1.setVisibility(View.INVISIBLE);
                    } else if (numVidas == 2) {
                        vida2.setVisibility(View.INVISIBLE);
                    } else if (numVidas == 1) {
                        vida3.setVisibility(View.INVISIBLE);
                    }
                }
            }
            numVidas = numVidas - 1;
        }

        // After 1.5 seconds of feedback the next question starts as a new instance with the
        // updated state, and this one finishes. The transition animation follows startActivity so
        // it applies to that change.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                final Intent i = new Intent(JuegoActivity.this, JuegoActivity.class);
                i.putExtra("nivel", nivel);
                i.putExtra("numVidas", numVidas);
                i.putExtra("puntuacion", puntuacion);
                i.putExtra("puntuacionTotal", puntuacionTotal);
                i.putExtra("nota", nota);
                i.putExtra("preguntaActual", preguntaActual);
                i.putExtra("tipo", tipo);
                i.putExtra("numPreguntas", numPreguntas);
                i.putExtra("tiempo", tiempoTotal);

                time.cancel();

                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);

                finish();


            }
        }, 1500);
    }

    /**
     * Back quits the level the same way as the up button, without the end screen.
     */
    @Override
    public void onBackPressed() {

        time.cancel();
        finish();
    }

    /**
     * ------------------ CLASE TEMPORIZADOR -----
     */
    public class Tiempo extends CountDownTimer {

        /**
         * intervalo is the tick period in milliseconds; JuegoActivity passes 1000.
         */
        public Tiempo(long tiempoTotal, long intervalo) {
            super(tiempoTotal, intervalo);
        }

        /**
         * A timeout costs a life like a wrong answer, but no life icon is hidden here. The next
         * instance hides icons from the new numVidas in onCreate, and when numVidas reaches 0 that
         * instance goes straight to FinPartidaActivity.
         */
        public void onFinish() {
            tiempo.setText(R.string.tiempo);
            tiempo.setTextSize(15);

            respuesta1.setEnabled(false);
            respuesta2.setEnabled(false);
            respuesta3.setEnabled(false);
            respuesta4.setEnabled(false);

            String tiempoDesc = getApplicationContext().getResources().getString(R.string.tiempoDesc);
            textoOpD.setText(tiempoDesc + respuestaCorrecta);
            textoOpD.setTextSize(25);

            if (prefs.getBoolean("sonido", true)) {
                mp = MediaPlayer.create(getApplicationContext(),
                        R.raw.error);

                if (mp != null) {
                    mp.start();
                }

            }
            numVidas = numVidas - 1;

            // The 2-second delay keeps the timeout message with the correct answer on screen
            // before the next question.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    final Intent i = new Intent(JuegoActivity.this, JuegoActivity.class);
                    i.putExtra("nivel", nivel);
                    i.putExtra("numVidas", numVidas);
                    i.putExtra("puntuacion", puntuacion);
                    i.putExtra("puntuacionTotal", puntuacionTotal);
                    i.putExtra("nota", nota);
                    i.putExtra("preguntaActual", preguntaActual);
                    i.putExtra("tipo", tipo);
                    i.putExtra("numPreguntas", numPreguntas);
                    i.putExtra("tiempo", tiempoTotal);

                    time.cancel();


                    startActivity(i);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);

                    finish();


                }
            }, 2000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 9400 ms left shows "9".
            tiempo.setText(("" + millisUntilFinished / 1000));
        }
    }


}
