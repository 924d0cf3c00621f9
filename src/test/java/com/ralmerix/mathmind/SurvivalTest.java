/*
 * Survival mode tests. The three buttons start levels 2, 4 and 6 with one life each. A game
 * carries on past question 20 until that life is lost. Medals and the best game go to
 * MathMindSurvival, while the rating counter stays in MathMind.
 */
package com.ralmerix.mathmind;

import static com.ralmerix.mathmind.Pantallas.abre;
import static com.ralmerix.mathmind.Pantallas.boton;
import static com.ralmerix.mathmind.Pantallas.espera;
import static com.ralmerix.mathmind.Pantallas.prefs;
import static com.ralmerix.mathmind.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Survival: DificultadSurvival, MainActivitySurvival and FinPartidaSurvival. */
@RunWith(RobolectricTestRunner.class)
public class SurvivalTest {

	/**
	 * Each round opens a fresh DificultadSurvival, so the started Intent belongs only to that
	 * round's click.
	 */
	@Test
	public void losTresNivelesEmpiezanConUnaVida() {
		int[] botones = {R.id.botonNivel1, R.id.botonNivel2, R.id.botonNivel3};
		int[] niveles = {2, 4, 6};
		for (int n = 0; n < 3; n++) {
			DificultadSurvival dificultad = abre(DificultadSurvival.class);
			dificultad.findViewById(botones[n]).performClick();
			Intent i = siguiente(dificultad, MainActivitySurvival.class);
			assertEquals(niveles[n], i.getIntExtra("nivel", 0));
			assertEquals(1, i.getIntExtra("numVidas", 0));
		}
	}

	@Test
	public void sigueHastaPerderLaVida() throws Exception {
		// Question 21 would end a classic game, but here a right answer must lead to another
		// question. The new instance's preguntaActual minus one must be 22. A wrong answer then
		// takes the only life, so the next instance opens FinPartidaSurvival.
		MainActivitySurvival juego = abre(MainActivitySurvival.class, "nivel", 2, "numVidas", 1, "preguntaActual", 21);
		boton(juego, juego.respuestaCorrecta, true).performClick();
		espera(2000);
		juego = (MainActivitySurvival) abre(siguiente(juego, MainActivitySurvival.class));
		assertEquals(22, (int) juego.preguntaActual - 1);
		boton(juego, juego.respuestaCorrecta, false).performClick();
		espera(2000);
		juego = (MainActivitySurvival) abre(siguiente(juego, MainActivitySurvival.class));
		siguiente(juego, FinPartidaSurvival.class);
	}

	/**
	 * Back right after answering must cancel the pending next question: only Menu is started, and
	 * nothing more appears after 2 s.
	 */
	@Test
	public void salirDelJuegoNoAbreOtraPregunta() {
		MainActivitySurvival juego = abre(MainActivitySurvival.class, "nivel", 2, "numVidas", 1);
		boton(juego, juego.respuestaCorrecta, true).performClick();
		juego.onBackPressed();
		espera(2000);
		siguiente(juego, Menu.class);
		assertNull(shadowOf(juego).getNextStartedActivity());

		// A screen opened without extras must also answer back with Menu.
		abre(MainActivitySurvival.class).onBackPressed();
		siguiente(juego, Menu.class);

		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivitySurvival.class);
		i.putExtra("nivel", 2);
		i.putExtra("numVidas", 1);
		// A screen taken through destroy must start nothing, even after 17 s, which covers a 15 s
		// countdown plus the 2 s delay.
		Robolectric.buildActivity(MainActivitySurvival.class, i).setup().pause().stop().destroy();
		espera(17000);
		assertNull(shadowOf(juego).getNextStartedActivity());
	}

	@Test
	public void guardaMedallasYMejorPartida() {
		// A 60 over 50/30/10 gives 60/50/30 and also becomes mejorPartida. The rating counter in
		// MathMind goes from 0 to 1.
		prefs("MathMindSurvival").edit().putInt("puntos4Oro", 50).putInt("puntos4Plata", 30).putInt("puntos4Bronce", 10).commit();
		abre(FinPartidaSurvival.class, "nivel", 4, "numVidas", 0, "puntuacionTotal", 60);
		assertEquals(60, prefs("MathMindSurvival").getInt("puntos4Oro", 0));
		assertEquals(50, prefs("MathMindSurvival").getInt("puntos4Plata", 0));
		assertEquals(30, prefs("MathMindSurvival").getInt("puntos4Bronce", 0));
		assertEquals(60, prefs("MathMindSurvival").getInt("mejorPartida", 0));
		assertEquals(1, prefs("MathMind").getInt("contadorValora", 0));
	}
}
