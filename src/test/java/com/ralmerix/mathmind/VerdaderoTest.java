/*
 * True/false mode tests. A question shows a comparison between two sides with < or >. The test
 * works out its truth itself with OperacionesCifras.getResultado and taps the matching button.
 * Unlocks and medals go to MathMindTrue, apart from the classic MathMind file, but the rating
 * counter is kept in MathMind.
 */
package com.ralmerix.mathmind;

import static com.ralmerix.mathmind.Pantallas.abre;
import static com.ralmerix.mathmind.Pantallas.espera;
import static com.ralmerix.mathmind.Pantallas.prefs;
import static com.ralmerix.mathmind.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The true/false mode: DificultadVerdadero, MainVerdadero and FinPartidaVerdadero. */
@RunWith(RobolectricTestRunner.class)
public class VerdaderoTest {

	@Test
	public void ciertoOFalsoSeJuzganPorLaComparacionMostrada() throws Exception {
		DificultadVerdadero dificultad = abre(DificultadVerdadero.class);
		dificultad.findViewById(R.id.botonNivel1).performClick();
		MainVerdadero juego = (MainVerdadero) abre(siguiente(dificultad, MainVerdadero.class));

		// The shown text uses +, so each side is turned back into m tokens before evaluating. The
		// direction is read from operacionIncognita.
		String[] lados = ((TextView) juego.findViewById(R.id.operacion)).getText().toString().split("[<>]");
		int izquierda = OperacionesCifras.getResultado(lados[0].replace("+", "m"));
		int derecha = OperacionesCifras.getResultado(lados[1].replace("+", "m"));
		boolean cierto = juego.operacionIncognita.contains("<") ? izquierda < derecha : izquierda > derecha;

		// A right answer keeps 3 lives. The second question taps the opposite of
		// respuestaCorrecta, which must cost one life and leave 2.
		juego.findViewById(cierto ? R.id.boton_verdadero : R.id.boton_falso).performClick();
		espera(2000);
		Intent i = siguiente(juego, MainVerdadero.class);
		assertEquals(3, i.getIntExtra("numVidas", 0));
		juego = (MainVerdadero) abre(i);
		juego.findViewById(juego.respuestaCorrecta ? R.id.boton_falso : R.id.boton_verdadero).performClick();
		espera(2000);
		assertEquals(2, siguiente(juego, MainVerdadero.class).getIntExtra("numVidas", 0));
	}

	@Test
	public void volverAlMenuTrasContestarNoAbreOtraPregunta() {
		// Back after answering must cancel the delayed next question, so Menu is the only screen
		// started.
		MainVerdadero juego = abre(MainVerdadero.class, "nivel", 1, "numVidas", 3);
		juego.findViewById(R.id.boton_verdadero).performClick();
		juego.onBackPressed();
		espera(2000);
		siguiente(juego, Menu.class);
		assertNull(shadowOf(juego).getNextStartedActivity());
	}

	@Test
	public void terminarDesbloqueaEnMathMindTrueYCuentaLaPartida() throws Exception {
		// Reaching question 21 of level 1 with 80 points must unlock level 2 in MathMindTrue only.
		// It must shift the old 50 and 30 down to silver and bronze, and raise the rating counter
		// to 1.
		prefs("MathMindTrue").edit().putInt("puntos1Oro", 50).putInt("puntos1Plata", 30).commit();
		MainVerdadero juego = abre(MainVerdadero.class, "nivel", 1, "numVidas", 2, "preguntaActual", 21, "puntuacionTotal", 80);
		abre(siguiente(juego, FinPartidaVerdadero.class));
		assertEquals("N", prefs("MathMindTrue").getString("nivel2Bloqueado", "S"));
		assertEquals("S", prefs("MathMind").getString("nivel2Bloqueado", "S"));
		assertEquals(80, prefs("MathMindTrue").getInt("puntos1Oro", 0));
		assertEquals(50, prefs("MathMindTrue").getInt("puntos1Plata", 0));
		assertEquals(30, prefs("MathMindTrue").getInt("puntos1Bronce", 0));
		assertEquals(1, prefs("MathMind").getInt("contadorValora", 0));

		DificultadVerdadero dificultad = abre(DificultadVerdadero.class);
		dificultad.findViewById(R.id.botonNivel2).performClick();
		assertEquals(2, siguiente(dificultad, MainVerdadero.class).getIntExtra("nivel", 0));
	}
}
