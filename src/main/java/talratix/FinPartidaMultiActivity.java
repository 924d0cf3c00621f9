/*
 * Shows the winner of a two-player game on the same layout as the single-player end screen. The
 * score caption is replaced with "GANADOR", and the score view shows the winning player's label in
 * a larger size. Only the two scores in the extras are read, and nothing is committed to
 * preferences.
 */
package talratix;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmerix.mathmind.Menu;
import com.ralmerix.mathmind.R;
import com.google.android.gms.ads.InterstitialAd;

public class FinPartidaMultiActivity extends AppCompatActivity {
    static final int DIALOG_PROGRESS = 0, DIALOG_SUCCESS = 1, DIALOG_FAILED = 2;

    private InterstitialAd interstitial;

    private String dialogSuccessMessage;

    /** Muestra el jugador ganador */
    protected TextView puntuacionTotal;

    protected TextView title;

    protected ImageView icon;

    public String color = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_partida);

        this.getApplicationContext()
                .getSharedPreferences("TalraTix", MODE_PRIVATE).edit();

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/AgentOrange.ttf");

        Bundle extras = getIntent().getExtras();

        puntuacionTotal = (TextView) findViewById(R.id.puntuacionTotal);

        // Bundle.getInt gives 0 for a missing key, so if no scores were sent both are 0 and the
        // comparison below falls to its else branch.
        int puntosPlayer1 = extras.getInt("puntosPlayer1");
        int puntosPlayer2= extras.getInt("puntosPlayer2");

        puntuacionTotal.setTypeface(face);
        puntuacionTotal.setTextSize(35);
        // Player 1 wins only with a strictly higher score, so equal scores are shown as a PLAYER 2
        // win; for example 4 to 4 displays PLAYER 2.
        if(puntosPlayer1 > puntosPlayer2)
           puntuacionTotal.setText("PLAYER 1");
        else
           puntuacionTotal.setText("PLAYER 2"); 

        // The caption view of the shared layout is relabelled here, while the larger view above
        // holds the winner.
        TextView texto = (TextView) findViewById(R.id.puntuacion);
        texto.setText("GANADOR");
        texto.setTypeface(face);


        Button boton = (Button) findViewById(R.id.botonMenu);
        boton.setTypeface(face);
        boton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the single-player end screen, this opens the main menu instead of just
                // finishing.
                final Intent i = new Intent(FinPartidaMultiActivity.this, Menu.class);
                startActivity(i);
                finish();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



}
