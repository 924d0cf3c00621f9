/*
 * Runs the classic mode under Robolectric. Each test starts a screen through Pantallas.abre with
 * int extras and acts on its views. It advances the main looper with espera so that delayed steps
 * run, then reads with siguiente the Intent the screen started. Game state moves from question to
 * question as extras (nivel, numVidas, preguntaActual, puntuacionTotal), so the tests check those
 * Intents. Progress that outlasts a game is checked in the MathMind SharedPreferences. To follow a
 * chain of questions, a test reopens the started Intent, because each question is a new screen
 * instance.
 */
package com.ralmerix.mathmind;

import static com.ralmerix.mathmind.Pantallas.abre;
import static com.ralmerix.mathmind.Pantallas.boton;
import static com.ralmerix.mathmind.Pantallas.espera;
import static com.ralmerix.mathmind.Pantallas.prefs;
import static com.ralmerix.mathmind.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The classic mode: Dificultad, MainActivity and FinPartida. */
@RunWith(RobolectricTestRunner.class)
public class ClasicoTest {

	/**
	 * Level 1 needs no preference to be playable. getIntExtra defaults to 0, so a missing nivel or
	 * numVidas extra fails the check instead of passing by chance.
	 */
	@Test
	public void nivelUnoEmpiezaConTresVidas() {
		Dificultad dificultad = abre(Dificultad.class);
		dificultad.findViewById(R.id.botonNivel1).performClick();
		Intent i = siguiente(dificultad, MainActivity.class);
		assertEquals(1, i.getIntExtra("nivel", 0));
		assertEquals(3, i.getIntExtra("numVidas", 0));
	}

	/**
	 * No preferences are written, so level 2 counts as locked. The click must only show the
	 * niv2bloqueado toast, and getNextStartedActivity must return null because nothing was
	 * started.
	 */
	@Test
	public void nivelBloqueadoSoloAvisa() {
		Dificultad dificultad = abre(Dificultad.class);
		dificultad.findViewById(R.id.botonNivel2).performClick();
		assertEquals(dificultad.getString(R.string.niv2bloqueado), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dificultad).getNextStartedActivity());
	}

	@Test
	public void nivelCincoDesbloqueadoEmpiezaConDosVidas() {
		// "N" under nivel5Bloqueado marks level 5 as unlocked. It is written before the screen
		// opens because the test expects Dificultad to pick the button icons while it is created.
		// Index 0 of getCompoundDrawables is the left drawable: it must be set on level 5 and
		// absent on the still-locked level 6.
		prefs("MathMind").edit().putString("nivel5Bloqueado", "N").commit();
		Dificultad dificultad = abre(Dificultad.class);
		Button nivel5 = (Button) dificultad.findViewById(R.id.botonNivel5);
		assertNotNull(nivel5.getCompoundDrawables()[0]);
		assertNull(((Button) dificultad.findViewById(R.id.botonNivel6)).getCompoundDrawables()[0]);
		nivel5.performClick();
		Intent i = siguiente(dificultad, MainActivity.class);
		assertEquals(5, i.getIntExtra("nivel", 0));
		assertEquals(2, i.getIntExtra("numVidas", 0));
	}

	/**
	 * Three seconds of idling let the countdown on R.id.tiempo drop. The right answer must add
	 * exactly the seconds shown at the tap, so showing 12 gives 10 + 12 = 22. No preguntaActual
	 * extra is passed, so the expected 2 means the first question counts as 1.
	 */
	@Test
	public void aciertoSumaLosSegundosQueQuedan() {
		MainActivity juego = abre(MainActivity.class, "nivel", 3, "numVidas", 3, "puntuacionTotal", 10);
		espera(3000);
		int segundos = Integer.parseInt(((TextView) juego.findViewById(R.id.tiempo)).getText().toString());
		boton(juego, juego.respuestaCorrecta, true).performClick();
		// The 2 s idle covers the delay between the feedback and the start of the next question.
		espera(2000);
		Intent i = siguiente(juego, MainActivity.class);
		assertEquals(10 + segundos, i.getIntExtra("puntuacionTotal", 0));
		assertEquals(2, i.getIntExtra("preguntaActual", 0));
		assertEquals(3, i.getIntExtra("numVidas", 0));
		assertEquals(3, i.getIntExtra("nivel", 0));
	}

	/**
	 * A wrong answer hides vida1 at once, before the delay. The next instance receives 2 lives and
	 * must redraw from that count: vida1 hidden and vida2 still visible.
	 */
	@Test
	public void falloEscondeUnaVidaYLaSiguientePreguntaLaPierde() throws Exception {
		MainActivity juego = abre(MainActivity.class, "nivel", 1, "numVidas", 3);
		boton(juego, juego.respuestaCorrecta, false).performClick();
		assertEquals(View.INVISIBLE, juego.findViewById(R.id.vida1).getVisibility());
		espera(2000);
		MainActivity otra = (MainActivity) abre(siguiente(juego, MainActivity.class));
		// The cast makes both sides primitive, so assertEquals compares numbers rather than
		// objects.
		assertEquals(2, (int) otra.numVidas);
		assertEquals(View.INVISIBLE, otra.findViewById(R.id.vida1).getVisibility());
		assertEquals(View.VISIBLE, otra.findViewById(R.id.vida2).getVisibility());
	}

	/**
	 * With no tap, 15 s must run the countdown out, showing the R.string.tiempo text. After a
	 * further 2 s the next question must carry 2 − 1 = 1 life.
	 */
	@Test
	public void agotarElTiempoCuestaUnaVida() {
		MainActivity juego = abre(MainActivity.class, "nivel", 2, "numVidas", 2);
		espera(15000);
		assertEquals(juego.getString(R.string.tiempo), ((TextView) juego.findViewById(R.id.tiempo)).getText().toString());
		espera(2000);
		assertEquals(1, siguiente(juego, MainActivity.class).getIntExtra("numVidas", 0));
	}

	/**
	 * Ending is decided in onCreate. With 0 lives the game opens FinPartida carrying the score, 30
	 * here. preguntaActual 21 also ends the game, while 20 is still played and starts nothing, so
	 * 20 is the last question.
	 */
	@Test
	public void sinVidasOTrasLaPregunta20SeAcaba() {
		MainActivity juego = abre(MainActivity.class, "nivel", 4, "numVidas", 0, "puntuacionTotal", 30);
		assertEquals(30, siguiente(juego, FinPartida.class).getIntExtra("puntuacionTotal", 0));
		juego = abre(MainActivity.class, "nivel", 4, "numVidas", 1, "preguntaActual", 21);
		assertEquals(21, siguiente(juego, FinPartida.class).getIntExtra("preguntaActual", 0));
		juego = abre(MainActivity.class, "nivel", 4, "numVidas", 1, "preguntaActual", 20);
		assertNull(shadowOf(juego).getNextStartedActivity());
	}

	@Test
	public void terminarElNivelDesbloqueaElSiguiente() {
		// A game that reached question 21 with a life left counts as finishing level 2. FinPartida
		// shows the score 90 and writes "N" under nivel3Bloqueado, after which Dificultad lets
		// level 3 start.
		FinPartida fin = abre(FinPartida.class, "nivel", 2, "numVidas", 1, "preguntaActual", 21, "puntuacionTotal", 90);
		assertEquals("90", ((TextView) fin.findViewById(R.id.puntuacionTotal)).getText().toString());
		assertEquals("N", prefs("MathMind").getString("nivel3Bloqueado", "S"));
		Dificultad dificultad = abre(Dificultad.class);
		dificultad.findViewById(R.id.botonNivel3).performClick();
		assertEquals(3, siguiente(dificultad, MainActivity.class).getIntExtra("nivel", 0));

		// Losing every life at question 9 of level 3 leaves nivel4Bloqueado unwritten, and the "S"
		// default reads a missing key as locked.
		abre(FinPartida.class, "nivel", 3, "numVidas", 0, "preguntaActual", 9, "puntuacionTotal", 90);
		assertEquals("S", prefs("MathMind").getString("nivel4Bloqueado", "S"));
	}

	/**
	 * The medals keep the best three scores in order. From 50/30/10, a 40 gives 50/40/30 and drops
	 * the 10. A 60 then gives 60/50/40, and a 45 gives 60/50/45. A repeated 45 must leave all
	 * three as they are.
	 */
	@Test
	public void lasPuntuacionesOcupanOroPlataYBronce() {
		prefs("MathMind").edit().putInt("puntos1Oro", 50).putInt("puntos1Plata", 30).putInt("puntos1Bronce", 10).commit();
		abre(FinPartida.class, "nivel", 1, "numVidas", 0, "puntuacionTotal", 40);
		assertMedallas(50, 40, 30);
		abre(FinPartida.class, "nivel", 1, "numVidas", 0, "puntuacionTotal", 60);
		assertMedallas(60, 50, 40);
		abre(FinPartida.class, "nivel", 1, "numVidas", 0, "puntuacionTotal", 45);
		assertMedallas(60, 50, 45);
		abre(FinPartida.class, "nivel", 1, "numVidas", 0, "puntuacionTotal", 45);
		assertMedallas(60, 50, 45);
	}

	/**
	 * Reads the level-1 medal keys from MathMind, with 0 for a key never written.
	 */
	private static void assertMedallas(int oro, int plata, int bronce) {
		assertEquals(oro, prefs("MathMind").getInt("puntos1Oro", 0));
		assertEquals(plata, prefs("MathMind").getInt("puntos1Plata", 0));
		assertEquals(bronce, prefs("MathMind").getInt("puntos1Bronce", 0));
	}

	/**
	 * FinPartida is opened three times, so the third game's screen is the one that must ask for a
	 * rating when Menu is pressed. Pressing the negative button and then idling with espera(0)
	 * runs the queued main-looper work that starts Menu. On the fourth game,
	 * ShadowAlertDialog.reset clears the dialog record, so the null check sees only this click. No
	 * dialog must appear, Menu must start directly, and FinPartida must be finishing.
	 */
	@Test
	public void laTerceraPartidaPideValorarYElMenuVuelveAlMenu() {
		FinPartida fin = null;
		for (int partida = 1; partida <= 3; partida++) {
			fin = abre(FinPartida.class, "nivel", 1, "numVidas", 0);
		}
		fin.findViewById(R.id.botonMenu).performClick();
		AlertDialog valorar = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(valorar);
		valorar.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		espera(0);
		siguiente(fin, Menu.class);

		fin = abre(FinPartida.class, "nivel", 1, "numVidas", 0);
		ShadowAlertDialog.reset();
		fin.findViewById(R.id.botonMenu).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		siguiente(fin, Menu.class);
		assertTrue(fin.isFinishing());
	}
}
