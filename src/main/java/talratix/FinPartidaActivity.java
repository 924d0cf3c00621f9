/*
 * Ends a single-player game by turning the count of correct answers into a mark out of ten. It
 * also unlocks the next level when every question was played with lives left, and keeps the best
 * mark per level. All inputs arrive as extras from JuegoActivity. The unlock flag and the best
 * mark go through one editor of the "TalraTix" preferences, which is committed at the end of
 * onCreate.
 */
package talratix;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmerix.mathmind.R;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class FinPartidaActivity extends AppCompatActivity {
    static final int DIALOG_PROGRESS = 0, DIALOG_SUCCESS = 1, DIALOG_FAILED = 2;

    private InterstitialAd interstitial;

    private String dialogSuccessMessage;

    /** Muestra la nota final de la partida */
    protected TextView puntuacionTotal;


    protected ImageView icon;

    protected TextView title;


    public String color = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_partida);

        SharedPreferences prefs = this.getApplicationContext()
                .getSharedPreferences("TalraTix", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/AgentOrange.ttf");

        Bundle extras = getIntent().getExtras();

        puntuacionTotal = (TextView) findViewById(R.id.puntuacionTotal);
//calculo de la nota final
        double nota = extras.getInt("nota");
        double pregFinal =extras.getInt("numPreguntas");
        // Doubles keep the ratio from being cut to 0 by integer division: 7 correct of 10 gives
        // 7.0, and 2 of 3 gives 6.67, shown as 6.7.
        double puntuacion = ((nota/pregFinal)*10);
        // A perfect game is shown as a plain "10" rather than "10.0".
        if (puntuacion >= 10) {
            puntuacionTotal.setText("10");
        } else {
            puntuacionTotal.setText(String.format("%.1f",puntuacion));
        }

        puntuacionTotal.setTypeface(face);

        TextView texto = (TextView) findViewById(R.id.puntuacion);
        texto.setTypeface(face);

        Button boton = (Button) findViewById(R.id.botonMenu);
        boton.setTypeface(face);
        boton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }
        });

        Integer tipo = extras.getInt("tipo");
        Integer nivel = extras.getInt("nivel");
        Integer numVidas = extras.getInt("numVidas");
        Integer nivelSiguiente = nivel + 1;
        // This local Integer hides the TextView field of the same name for the rest of onCreate.
        Integer puntuacionTotal = extras.getInt("puntuacionTotal");
        Integer preguntaActual = extras.getInt("preguntaActual");
        Integer numPreguntas = extras.getInt("numPreguntas");


        // JuegoActivity sends the number after the last question played, so a 10-question game
        // played through arrives with preguntaActual 11. A game ended by losing every life unlocks
        // nothing.
        if (preguntaActual - 1 == numPreguntas && numVidas > 0) {

            editor.putString("nivel" + nivelSiguiente + "Bloqueado" + tipo, "N");
            String nivel_desbloqueado = getApplicationContext().getResources().getString(
                    R.string.nivel_desbloqueado);
            // For level 10 the key is still written; only the toast is left out.
            if (nivel != 10)
                Toast.makeText(
                        getApplicationContext(),
                        nivel_desbloqueado + " " + nivelSiguiente,
                        Toast.LENGTH_LONG).show();
        }


        // Ahora guardamos la puntuación si es más alta que la mejor que existe
        // o se actualiza:
        double puntos = Double
                .parseDouble(prefs.getString("puntos" + nivel, "0").replace(',', '.'));


        // The mark read back may carry a decimal comma, hence the replace above. A new mark is
        // saved only if strictly higher, with at most one decimal: 6.67 is stored as "6.7" and 8.0
        // as "8".
        if ((puntuacion) > puntos) {
           DecimalFormat formateador = new DecimalFormat("#.#");
           editor.putString("puntos"+nivel, ""+formateador.format(puntuacion));

        }

        editor.commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



}
