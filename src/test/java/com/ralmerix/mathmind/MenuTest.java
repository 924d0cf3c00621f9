/*
 * Checks navigation between the menu screens. Each test clicks a view or calls an options-menu
 * callback, then confirms with siguiente which screen was started, reopening it with abre(Intent)
 * when that screen must also build. android.view.Menu is imported, so the program's own Menu class
 * is written with its full name.
 */
package com.ralmerix.mathmind;

import static com.ralmerix.mathmind.Pantallas.abre;
import static com.ralmerix.mathmind.Pantallas.prefs;
import static com.ralmerix.mathmind.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The menus: Menu, TipoJuego with its options menu, Settings, Ayuda and Puntuaciones. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Puntuaciones opens on top of Menu, which must stay alive, and back finishes only
	 * Puntuaciones. Jugar must start TipoJuego and finish Menu.
	 */
	@Test
	public void menuAbreElJuegoYLasPuntuaciones() throws Exception {
		com.ralmerix.mathmind.Menu menu = abre(com.ralmerix.mathmind.Menu.class);
		menu.findViewById(R.id.puntuaciones).performClick();
		Puntuaciones puntos = (Puntuaciones) abre(siguiente(menu, Puntuaciones.class));
		assertFalse(menu.isFinishing());
		puntos.onBackPressed();
		assertTrue(puntos.isFinishing());

		menu.findViewById(R.id.jugar).performClick();
		siguiente(menu, TipoJuego.class);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void tipoJuegoAbreModosAjustesAyudaYVuelveAlMenu() throws Exception {
		TipoJuego tipo = abre(TipoJuego.class);
		tipo.findViewById(R.id.clasico).performClick();
		abre(siguiente(tipo, Dificultad.class));

		tipo = abre(TipoJuego.class);
		tipo.findViewById(R.id.verdaderofalso).performClick();
		abre(siguiente(tipo, DificultadVerdadero.class));

		// RoboMenu lets onCreateOptionsMenu inflate its items outside a real window. The items are
		// then found by id and handed to onOptionsItemSelected.
		Menu opciones = new RoboMenu(tipo);
		assertTrue(tipo.onCreateOptionsMenu(opciones));
		tipo.onOptionsItemSelected(opciones.findItem(R.id.menu_settings));
		abre(siguiente(tipo, Settings.class));
		tipo.onOptionsItemSelected(opciones.findItem(R.id.menu_help));
		Ayuda ayuda = (Ayuda) abre(siguiente(tipo, Ayuda.class));
		// The Ayuda text is expected as the first child of the content view, and the check looks
		// for the phrase "20 preguntas".
		TextView texto = (TextView) ((ViewGroup) ayuda.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(texto.getText().toString().contains("20 preguntas"));

		tipo.onBackPressed();
		abre(siguiente(tipo, com.ralmerix.mathmind.Menu.class));
	}

	/**
	 * Clicking radioRojo must store "rojo" under color, and clicking checkSonido must store false
	 * under sonido. The true default in getBoolean means only a written false passes. A game
	 * opened afterwards must paint R.id.clase with R.color.Rojo.
	 */
	@Test
	public void ajustesGuardanColorYSonidoYElJuegoLosUsa() {
		Settings ajustes = abre(Settings.class);
		ajustes.findViewById(R.id.radioRojo).performClick();
		ajustes.findViewById(R.id.checkSonido).performClick();
		assertEquals("rojo", prefs("MathMind").getString("color", ""));
		assertFalse(prefs("MathMind").getBoolean("sonido", true));

		MainActivity juego = abre(MainActivity.class, "nivel", 1, "numVidas", 3);
		ColorDrawable fondo = (ColorDrawable) juego.findViewById(R.id.clase).getBackground();
		assertEquals(juego.getResources().getColor(R.color.Rojo), fondo.getColor());
	}
}
