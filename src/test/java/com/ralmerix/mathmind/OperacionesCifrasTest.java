/*
 * Plain JUnit tests of the static helpers in OperacionesCifras, with no Android runner. Operations
 * are strings of space-separated tokens ending in a space: m is addition, X multiplication and /
 * division. The generators are random, so their tests repeat many times.
 */
package com.ralmerix.mathmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;

/** The arithmetic rules that the classic, true/false and survival games rest on. */
public class OperacionesCifrasTest {

	@Test
	public void multiplicaYDivideAntesDeSumarYRestar() {
		// 2 + 3×4 − 6/2 = 2 + 12 − 3 = 11, and 10 − 4 − 3 = 3, which shows subtraction is applied
		// left to right. 12 / 6 X 2 = 4 holds only if X and / are applied left to right.
		assertEquals(11, (int) OperacionesCifras.getResultado("2 m 3 X 4 - 6 / 2 "));
		assertEquals(3, (int) OperacionesCifras.getResultado("10 - 4 - 3 "));
		assertEquals(4, (int) OperacionesCifras.getResultado("12 / 6 X 2 "));
	}

	@Test
	public void laDivisionGeneradaEsExacta() {
		for (int n = 0; n < 300; n++) {
			// Seven tokens means four numbers at even indexes and three operators at odd ones.
			// Each / must have a left number that its right number divides with no remainder.
			String[] t = OperacionesCifras.getOperacion(4, 3).trim().split(" ");
			assertEquals(7, t.length);
			for (int k = 1; k < t.length; k += 2) {
				if (t[k].equals("/")) {
					assertEquals(0, Integer.parseInt(t[k - 1]) % Integer.parseInt(t[k + 1]));
				}
			}
		}
	}

	/**
	 * Each call hides one of three elements of "25 m 5 ": the first number, the second number or
	 * the operator. The static fields say which element was hidden and hold its value, and a shown
	 * operator appears as +. All three variants must turn up in 200 calls.
	 */
	@Test
	public void laIncognitaEscondeUnElementoYGuardaSuRespuesta() {
		HashSet<String> vistas = new HashSet<String>();
		for (int n = 0; n < 200; n++) {
			String op = OperacionesCifras.getOperacionIncognita("25 m 5 ");
			vistas.add(op);
			if (OperacionesCifras.ELEMENTO_INCOGNITA.equals("numero")) {
				assertEquals(OperacionesCifras.RESPUESTA_NUMERO == 25 ? "?? + 5 " : "25 + ?? ", op);
			} else {
				assertEquals("25 ?? 5 ", op);
				assertEquals("+", OperacionesCifras.RESPUESTA_OPERACION);
			}
		}
		assertEquals(3, vistas.size());
	}

	@Test
	public void cuatroOpcionesDistintasCercaDeLaCorrecta() {
		// For an answer of 7, the four options must be distinct, must include 7 and must lie
		// within 10 of it, from −3 to 17.
		for (int n = 0; n < 100; n++) {
			ArrayList<Integer> opciones = OperacionesCifras.getResultadosErroneos(7);
			assertEquals(4, opciones.size());
			assertEquals(4, new HashSet<Integer>(opciones).size());
			assertTrue(opciones.contains(7));
			for (int opcion : opciones) {
				assertTrue(opcion >= -3 && opcion <= 17);
			}
		}
	}

	@Test
	public void laRespuestaVerdaderoCoincideConLosDosLados() {
		// The comparison is shown with +, so the test turns + back into m before evaluating each
		// side. RESPUESTA_VERDADERO must equal the truth of the < or > shown.
		for (int n = 0; n < 100; n++) {
			String op = OperacionesCifras.getOperacionVerdadero(3, 1);
			boolean respuesta = OperacionesCifras.RESPUESTA_VERDADERO;
			String[] lados = op.split("[<>]");
			int izquierda = OperacionesCifras.getResultado(lados[0].replace("+", "m"));
			int derecha = OperacionesCifras.getResultado(lados[1].replace("+", "m"));
			assertEquals(op, op.contains("<") ? izquierda < derecha : izquierda > derecha, respuesta);
		}
	}
}
