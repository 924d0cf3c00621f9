/*
 * Checks helper.OperacionesCifras, the helper JuegoMultiActivity uses: X binds tighter than m and
 * -, and getOperacion builds operations whose count of numbers depends on the level.
 */
package helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the other version's OperacionesCifras, which logs through android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class OperacionesCifrasTest {

	@Test
	public void multiplicaAntesDeSumarYRestar() {
		// 5 + 2×3 − 4 = 7, and 5 − 3×4 = 5 − 12 = −7.
		assertEquals(7, (int) OperacionesCifras.getResultado("5 m 2 X 3 - 4 "));
		assertEquals(-7, (int) OperacionesCifras.getResultado("5 - 3 X 4 "));
		assertEquals(3, (int) OperacionesCifras.getResultado("10 - 4 - 3 "));
	}

	@Test
	public void dosNumerosHastaElNivelSeisYTresDesdeElSiete() {
		for (int nivel = 1; nivel <= 20; nivel++) {
			// Numbers and operators alternate, so tokens / 2 + 1 counts the numbers: 3 tokens give
			// 2 and 5 give 3. Levels 1 to 6 must have two numbers, and 7 to 20 three.
			int numeros = OperacionesCifras.getOperacion(nivel).trim().split(" ").length / 2 + 1;
			assertEquals("nivel " + nivel, nivel <= 6 ? 2 : 3, numeros);
		}
	}
}
