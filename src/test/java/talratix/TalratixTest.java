/*
 * Checks the single-player screens with Robolectric, using the TalraTix shared preferences as the
 * state they share. The end screen writes unlock flags keyed by level and tipo (nivelNBloqueadoT,
 * S or N) and best scores keyed by level only (puntosN). The difficulty screen reads these to make
 * level buttons clickable and to show records. The game screen is checked for the extras it passes
 * on, such as nota, lives and the question counter, and for starting nothing after it is paused.
 */
package talratix;

import static com.ralmerix.mathmind.Pantallas.abre;
import static com.ralmerix.mathmind.Pantallas.boton;
import static com.ralmerix.mathmind.Pantallas.espera;
import static com.ralmerix.mathmind.Pantallas.prefs;
import static com.ralmerix.mathmind.Pantallas.siguiente;
import static com.ralmerix.mathmind.Pantallas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralmerix.mathmind.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The other version's single-player screens: DificultadActivity, JuegoActivity and FinPartidaActivity. */
@RunWith(RobolectricTestRunner.class)
public class TalratixTest {

	@Test
	public void nivelesBloqueadosYRecordsPorTipo() {
		// Only level 2 of tipo 2 is unlocked here, with a stored record of 7.5 for level 2.
		prefs("TalraTix").edit().putString("nivel2Bloqueado2", "N").putString("puntos2", "7.5").commit();
		DificultadActivity tipo2 = abre(DificultadActivity.class, "tipo", 2);
		assertTrue(tipo2.findViewById(R.id.botonNivel2).isClickable());
		assertEquals(tipo2.getString(R.string.record) + " 7.5", texto(tipo2, R.id.recordLevel2));
		assertFalse(tipo2.findViewById(R.id.botonNivel3).isClickable());

		// For tipo 0, level 2 stays locked and its record text is empty, although puntos2 is set
		// and carries no tipo.
		DificultadActivity tipo0 = abre(DificultadActivity.class, "tipo", 0);
		assertFalse(tipo0.findViewById(R.id.botonNivel2).isClickable());
		assertEquals("", texto(tipo0, R.id.recordLevel2));
	}

	@Test
	public void cadaNivelPasaSusAjustesYElTipo() {
		// Level 1 passes 3 lives, 10 questions and a tiempo of 20000, along with the tipo it was
		// opened with; level 20 asks 100 questions.
		DificultadActivity dificultad = abre(DificultadActivity.class, "tipo", 2);
		dificultad.findViewById(R.id.botonLevel1).performClick();
		Intent i = siguiente(dificultad, JuegoActivity.class);
		assertEquals(1, i.getIntExtra("nivel", 0));
		assertEquals(3, i.getIntExtra("numVidas", 0));
		assertEquals(10, i.getIntExtra("numPreguntas", 0));
		assertEquals(20000, i.getIntExtra("tiempo", 0));
		assertEquals(2, i.getIntExtra("tipo", 0));

		dificultad = abre(DificultadActivity.class, "tipo", 2);
		dificultad.findViewById(R.id.botonNivel20).performClick();
		i = siguiente(dificultad, JuegoActivity.class);
		assertEquals(20, i.getIntExtra("nivel", 0));
		assertEquals(100, i.getIntExtra("numPreguntas", 0));
	}

	@Test
	public void aciertosSubenLaNotaYFallosCuestanVidas() throws Exception {
		JuegoActivity juego = abre(JuegoActivity.class, "nivel", 1, "numVidas", 3, "numPreguntas", 2, "tiempo", 10000, "tipo", 2);
		// A right answer on question 1 puts nota 1 into the intent for the next game screen, and
		// tipo is carried over.
		boton(juego, juego.respuestaCorrecta, true).performClick();
		espera(1500);
		Intent i = siguiente(juego, JuegoActivity.class);
		assertEquals(1, i.getIntExtra("nota", 0));
		assertEquals(2, i.getIntExtra("tipo", 0));

		juego = (JuegoActivity) abre(i);
		assertEquals("2/2", texto(juego, R.id.numPregunta));
		// A wrong answer hides the first life icon right away, before the wait.
		boton(juego, juego.respuestaCorrecta, false).performClick();
		assertEquals(View.INVISIBLE, juego.findViewById(R.id.vida1).getVisibility());
		espera(1500);
		juego = (JuegoActivity) abre(siguiente(juego, JuegoActivity.class));
		// With numPreguntas 2, the screen opened after question 2 goes straight to the end screen
		// with nota 1, 2 lives left and preguntaActual 3, one past the last question.
		i = siguiente(juego, FinPartidaActivity.class);
		assertEquals(1, i.getIntExtra("nota", 0));
		assertEquals(2, i.getIntExtra("numVidas", 0));
		assertEquals(3, i.getIntExtra("preguntaActual", 0));
	}

	@Test
	public void dejarLaPantallaTerminaLaPartida() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), JuegoActivity.class);
		i.putExtra("nivel", 1);
		i.putExtra("numVidas", 3);
		i.putExtra("numPreguntas", 10);
		i.putExtra("tiempo", 10000);
		// Two games are built from the same intent, and only one of them is answered. Both are
		// paused, and the 12000 wait runs past the tiempo of 10000. The answered game must start
		// nothing.
		ActivityController<JuegoActivity> contestada = Robolectric.buildActivity(JuegoActivity.class, i).setup();
		ActivityController<JuegoActivity> sinContestar = Robolectric.buildActivity(JuegoActivity.class, i).setup();
		boton(contestada.get(), contestada.get().respuestaCorrecta, true).performClick();
		contestada.pause();
		sinContestar.pause();
		espera(12000);
		assertNull(shadowOf(contestada.get()).getNextStartedActivity());
	}

	@Test
	public void laNotaDesbloqueaPorTipoYGuardaLaMejor() throws Exception {
		// A nota of 7 out of 10 shows as 7.0, unlocks level 2 for tipo 2 only (tipo 0 stays S) and
		// is stored as the level 1 record.
		FinPartidaActivity fin = abre(FinPartidaActivity.class, "nivel", 1, "tipo", 2, "nota", 7, "numPreguntas", 10, "preguntaActual", 11, "numVidas", 1);
		assertEquals("7.0", texto(fin, R.id.puntuacionTotal));
		assertEquals("N", prefs("TalraTix").getString("nivel2Bloqueado2", "S"));
		assertEquals("S", prefs("TalraTix").getString("nivel2Bloqueado0", "S"));
		assertEquals("7", prefs("TalraTix").getString("puntos1", "0"));

		DificultadActivity dificultad = abre(DificultadActivity.class, "tipo", 2);
		assertTrue(dificultad.findViewById(R.id.botonNivel2).isClickable());

		// A lower nota of 4 leaves the stored record at 7.
		abre(FinPartidaActivity.class, "nivel", 1, "tipo", 2, "nota", 4, "numPreguntas", 10, "preguntaActual", 11, "numVidas", 0);
		assertEquals("7", prefs("TalraTix").getString("puntos1", "0"));
		// A nota of 12 from 10 questions is shown as 10, and here level 4 of tipo 2 stays locked.
		fin = abre(FinPartidaActivity.class, "nivel", 3, "tipo", 2, "nota", 12, "numPreguntas", 10, "preguntaActual", 11, "numVidas", 0);
		assertEquals("10", texto(fin, R.id.puntuacionTotal));
		assertEquals("S", prefs("TalraTix").getString("nivel4Bloqueado2", "S"));
	}
}
