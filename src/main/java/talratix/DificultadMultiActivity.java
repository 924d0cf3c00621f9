/*
 * Lets the player pick a difficulty level for the multiplayer game, then hands over to
 * JuegoMultiActivity. The "tipo" extra from the caller is passed on unchanged. Each level button
 * starts the game with its own "nivel" (1, 2 or 3) and always three lives. Every button finishes
 * this screen after starting the game, so going back from the game does not return here.
 */
package talratix;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmerix.mathmind.R;

public class DificultadMultiActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dificultad_multi);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/AgentOrange.ttf");

		this.getApplicationContext()
				.getSharedPreferences("TalraTix", MODE_PRIVATE);

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras, since getExtras() is used without a null check.
		// tipo also decides below whether the third level is offered.
		final int tipo = extras.getInt("tipo");

		final Button boton = (Button) findViewById(R.id.botonLevel1);
		boton.setTypeface(face);
		boton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent i = new Intent(DificultadMultiActivity.this,
						JuegoMultiActivity.class);
				i.putExtra("nivel", 1);
				i.putExtra("numVidas", 3);
				i.putExtra("tipo", tipo);
				startActivity(i);
				finish();
			}
		});

		final Button botonNivel2 = (Button) findViewById(R.id.botonNivel2);
		botonNivel2.setTypeface(face);
		botonNivel2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent i = new Intent(DificultadMultiActivity.this,
						JuegoMultiActivity.class);
				i.putExtra("nivel", 2);

				i.putExtra("numVidas", 3);

				i.putExtra("tipo", tipo);
				startActivity(i);
				finish();
			}
		});
		final Button botonNivel3 = (Button) findViewById(R.id.botonNivel3);

		if (tipo == 0) {
			// GONE rather than INVISIBLE, so with tipo 0 the hidden third button takes no space
			// and only two level buttons are shown.
			botonNivel3.setVisibility(View.GONE);
		} else {
			botonNivel3.setTypeface(face);
			botonNivel3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final Intent i = new Intent(DificultadMultiActivity.this,
							JuegoMultiActivity.class);
					i.putExtra("nivel", 3);
					i.putExtra("numVidas", 3);
					i.putExtra("tipo", tipo);
					startActivity(i);
					finish();
				}
			});
		}
	}

}
