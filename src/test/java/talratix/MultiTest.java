/*
 * Drives the two-player flow through Robolectric. The difficulty screen starts a game, and the
 * responde helper answers each question right or wrong and opens the game screen that follows.
 * Assertions track the alternating turns, each player's points, lives lost and the winner named on
 * the end screen. Every answer is followed by a 1500 ms wait before the next started activity is
 * taken, and the end screen is also checked for a tie and for its menu button.
 */
package talratix;

import static com.ralmerix.mathmind.Pantallas.abre;
import static com.ralmerix.mathmind.Pantallas.espera;
import static com.ralmerix.mathmind.Pantallas.siguiente;
import static com.ralmerix.mathmind.Pantallas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralmerix.mathmind.Menu;
import com.ralmerix.mathmind.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two players: DificultadMultiActivity, JuegoMultiActivity and FinPartidaMultiActivity. */
@RunWith(RobolectricTestRunner.class)
public class MultiTest {

	@Test
	public void turnosYPuntosHastaLaUltimaVida() throws Exception {
		// With tipo 0 the level 3 button is GONE; the game itself is then started from a tipo 1
		// difficulty screen.
		assertEquals(View.GONE, abre(DificultadMultiActivity.class, "tipo", 0).findViewById(R.id.botonNivel3).getVisibility());
		DificultadMultiActivity dificultad = abre(DificultadMultiActivity.class, "tipo", 1);
		dificultad.findViewById(R.id.botonLevel1).performClick();
		JuegoMultiActivity juego = (JuegoMultiActivity) abre(siguiente(dificultad, JuegoMultiActivity.class));
		assertEquals("PLAYER 1", texto(juego, R.id.numPregunta));

		// Turns alternate starting with player 1, so three right answers go P1, P2, P1 and leave
		// the scores at 2 and 1.
		juego = responde(juego, true);
		assertEquals("PLAYER 2", texto(juego, R.id.numPregunta));
		juego = responde(juego, true);
		juego = responde(juego, true);
		assertEquals(2, juego.puntosPlayer1);
		assertEquals(1, juego.puntosPlayer2);

		// A wrong answer adds no point and hides a life icon at once; after the third miss the
		// next game screen starts the end screen with the scores still 2 and 1.
		juego = responde(juego, false);
		assertEquals(View.INVISIBLE, juego.findViewById(R.id.vida1).getVisibility());
		juego = responde(juego, false);
		juego = responde(juego, false);
		Intent fin = siguiente(juego, FinPartidaMultiActivity.class);
		assertEquals(2, fin.getIntExtra("puntosPlayer1", 0));
		assertEquals(1, fin.getIntExtra("puntosPlayer2", 0));
		FinPartidaMultiActivity ganador = (FinPartidaMultiActivity) abre(fin);
		// Player 1 leads 2 to 1, so the result field names PLAYER 1.
		assertEquals("PLAYER 1", texto(ganador, R.id.puntuacionTotal));
	}

	@Test
	public void volverTrasContestarNoAbreOtraPregunta() {
		JuegoMultiActivity juego = abre(JuegoMultiActivity.class, "nivel", 1, "numVidas", 3);
		juego.respuestas[0].performClick();
		juego.onBackPressed();
		espera(1500);
		// Pressing back right after answering must leave nothing started, even after the same 1500
		// ms wait that the other flows use.
		assertNull(shadowOf(juego).getNextStartedActivity());
	}

	/** Answers the question on screen right or wrong and opens the next one. */
	private static JuegoMultiActivity responde(JuegoMultiActivity juego, boolean bien) throws Exception {
		// Takes the first of the four options whose text equals respuestaCorrecta when bien is
		// true, or differs from it when bien is false; if none fits, nothing is clicked.
		for (int n = 0; n < 4; n++) {
			if (juego.opcionesNumeros.get(n).toString().equals(juego.respuestaCorrecta) == bien) {
				juego.respuestas[n].performClick();
				break;
			}
		}
		// The next screen is only started after a delay, so the helper waits 1500 ms before taking
		// the started intent.
		espera(1500);
		return (JuegoMultiActivity) abre(siguiente(juego, JuegoMultiActivity.class));
	}

	@Test
	public void empateDaPlayer2YElMenuAbreMenu() {
		FinPartidaMultiActivity fin = abre(FinPartidaMultiActivity.class, "puntosPlayer1", 2, "puntosPlayer2", 2);
		// A 2 to 2 tie is reported as a win for player 2.
		assertEquals("PLAYER 2", texto(fin, R.id.puntuacionTotal));
		fin.findViewById(R.id.botonMenu).performClick();
		siguiente(fin, Menu.class);
	}
}
