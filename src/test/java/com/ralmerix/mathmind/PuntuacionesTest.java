/*
 * Checks the high-score screen and NetworkUtils.isOnline. Puntuaciones reads medals from two
 * preference files: MathMind for the classic mode and MathMindTrue for true/false, whose view ids
 * end in True.
 */
package com.ralmerix.mathmind;

import static com.ralmerix.mathmind.Pantallas.abre;
import static com.ralmerix.mathmind.Pantallas.prefs;
import static com.ralmerix.mathmind.Pantallas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Puntuaciones, and NetworkUtils beside it. */
@RunWith(RobolectricTestRunner.class)
public class PuntuacionesTest {

	@Test
	public void muestraLasMedallasDeCadaModo() {
		// Keys take the form puntos, then level, then medal. The level-2 gold written in
		// MathMindTrue must not appear in the classic puntosNivel2Oro, and any unwritten key shows
		// "0".
		prefs("MathMind").edit().putInt("puntos8Plata", 70).commit();
		prefs("MathMindTrue").edit().putInt("puntos2Oro", 40).commit();
		Puntuaciones puntos = abre(Puntuaciones.class);
		assertEquals("70", texto(puntos, R.id.puntosNivel8Plata));
		assertEquals("40", texto(puntos, R.id.puntosNivel2OroTrue));
		assertEquals("0", texto(puntos, R.id.puntosNivel2Oro));
		assertEquals("0", texto(puntos, R.id.puntosNivel8Bronce));
		assertEquals("0", texto(puntos, R.id.puntosNivel3BronceTrue));
	}

	@Test
	public void hayRedSoloConUnaRedConectada() {
		// isOnline must be true only for an active network in the CONNECTED state. A disconnected
		// network and no active network (null) must both give false.
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(NetworkUtils.isOnline(context));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(NetworkUtils.isOnline(context));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(NetworkUtils.isOnline(context));
	}
}
