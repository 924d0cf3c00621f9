package com.ralmerix.mathmind;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Helpers for the tests: start screens as the program does and follow what they start. */
public final class Pantallas {

	private Pantallas() {
	}

	/** Starts a screen with an Intent carrying int extras given as name, value pairs. */
	public static <T extends Activity> T abre(Class<T> pantalla, Object... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), pantalla);
		for (int n = 0; n < extras.length; n += 2) {
			i.putExtra((String) extras[n], (Integer) extras[n + 1]);
		}
		return Robolectric.buildActivity(pantalla, i).setup().get();
	}

	/** Starts the screen that an Intent names, as Android does with a startActivity. */
	public static Activity abre(Intent i) throws ClassNotFoundException {
		Class<? extends Activity> pantalla =
				Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(pantalla, i).setup().get();
	}

	/** The Intent that a screen started last, checked to name the expected screen. */
	public static Intent siguiente(Activity a, Class<?> esperada) {
		Intent i = shadowOf(a).getNextStartedActivity();
		org.junit.Assert.assertNotNull("nada se abrió", i);
		org.junit.Assert.assertEquals(esperada.getName(), i.getComponent().getClassName());
		return i;
	}

	public static void espera(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static SharedPreferences prefs(String nombre) {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(nombre, Context.MODE_PRIVATE);
	}

	/** The first answer button whose text is (or is not) the right answer; "x" stands for "X". */
	public static Button boton(Activity a, String correcta, boolean acierta) {
		int[] ids = {R.id.respuesta1, R.id.respuesta2, R.id.respuesta3, R.id.respuesta4};
		for (int id : ids) {
			Button b = (Button) a.findViewById(id);
			if (b.getText().toString().equalsIgnoreCase(correcta) == acierta) {
				return b;
			}
		}
		throw new AssertionError("ningún botón para " + correcta);
	}

	public static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
