package talratix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmerix.mathmind.R;

import helper.OperacionesCifras;

import java.util.ArrayList;

/**
 * Two-player game. One question per instance, as in JuegoActivity: the turn, the game's lives and
 * both players' points travel in the extras. The players take turns, player 1 first. A correct
 * answer scores a point for the player whose turn it is, and a wrong one costs one of the shared
 * lives. At 0 lives the game goes to FinPartidaMultiActivity. There is no countdown.
 */
public class JuegoMultiActivity extends AppCompatActivity {

    /** Vidas de la partida, compartidas por los dos jugadores **/
    protected Integer numVidas;

    public int nivel = 1;

    protected Integer tipo = 0;

    /** Jugador que tiene el turno: 1 o 2 **/
    protected int jugador = 1;

    protected int puntosPlayer1 = 0, puntosPlayer2 = 0;

    public TextView numPregunta, textoOpD;

    /** Contiene las cuatro opciones, una de ellas la correcta **/
    ArrayList<Integer> opcionesNumeros = null;

    public String respuestaCorrecta = "";

    public Button[] respuestas = new Button[4];

    protected ImageView vida1, vida2, vida3;

    /** Retrasa el paso a la siguiente pregunta **/
    private Handler mHandler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.juego);

        Bundle extras = getIntent().getExtras();

        nivel = extras.getInt("nivel");
        numVidas = extras.getInt("numVidas");
        tipo = extras.getInt("tipo");
        jugador = extras.getInt("jugador", 1);
        puntosPlayer1 = extras.getInt("puntosPlayer1");
        puntosPlayer2 = extras.getInt("puntosPlayer2");

        if (numVidas == 0) {
            final Intent i = new Intent(JuegoMultiActivity.this, FinPartidaMultiActivity.class);
            i.putExtra("puntosPlayer1", puntosPlayer1);
            i.putExtra("puntosPlayer2", puntosPlayer2);
            startActivity(i);

            finish();
        } else {
            String op = OperacionesCifras.getOperacion(nivel);
            int resp = OperacionesCifras.getResultado(op);

            textoOpD = (TextView) findViewById(R.id.operacion);
            textoOpD.setText(op.replaceAll("m", "+") + " = ?");

            opcionesNumeros = OperacionesCifras.getResultadosErroneos(resp);
            respuestaCorrecta = resp + "";

            numPregunta = (TextView) findViewById(R.id.numPregunta);
            numPregunta.setText("PLAYER " + jugador);

            int[] ids = {R.id.respuesta1, R.id.respuesta2, R.id.respuesta3, R.id.respuesta4};
            for (int n = 0; n < 4; n++) {
                final int opcion = n;
                respuestas[n] = (Button) findViewById(ids[n]);
                respuestas[n].setText(opcionesNumeros.get(n).toString());
                respuestas[n].setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        preguntaContestada(opcion);
                    }
                });
            }

            vida1 = (ImageView) findViewById(R.id.vida1);
            vida2 = (ImageView) findViewById(R.id.vida2);
            vida3 = (ImageView) findViewById(R.id.vida3);

            // Lives are redrawn from the count: 2 hides vida1, 1 hides vida1 and vida2.
            if (numVidas == 2) {
                vida1.setVisibility(View.INVISIBLE);
            } else if (numVidas == 1) {
                vida1.setVisibility(View.INVISIBLE);
                vida2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * resp is a button index, 0–3. The buttons are disabled so a second tap cannot score again.
     */
    public void preguntaContestada(int resp) {
        for (Button respuesta : respuestas) {
            respuesta.setEnabled(false);
        }

        if (opcionesNumeros.get(resp).toString().equals(respuestaCorrecta)) {
            textoOpD.setText(R.string.correcto);

            if (jugador == 1) {
                puntosPlayer1++;
            } else {
                puntosPlayer2++;
            }
        } else {
            String error = getResources().getString(R.string.error);
            textoOpD.setText(error + respuestaCorrecta);

            // Hides the icon for the count before the decrement, as JuegoActivity does.
            if (numVidas == 3) {
                vida1.setVisibility(View.INVISIBLE);
            } else if (numVidas == 2) {
                vida2.setVisibility(View.INVISIBLE);
            } else if (numVidas == 1) {
                vida3.setVisibility(View.INVISIBLE);
            }
            numVidas = numVidas - 1;
        }

        // The 1.5 s delay leaves the feedback visible before the other player's question.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                final Intent i = new Intent(JuegoMultiActivity.this, JuegoMultiActivity.class);
                i.putExtra("nivel", nivel);
                i.putExtra("numVidas", numVidas);
                i.putExtra("tipo", tipo);
                i.putExtra("jugador", jugador == 1 ? 2 : 1);
                i.putExtra("puntosPlayer1", puntosPlayer1);
                i.putExtra("puntosPlayer2", puntosPlayer2);

                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);

                finish();
            }
        }, 1500);
    }

    @Override
    public void onBackPressed() {
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }
}
