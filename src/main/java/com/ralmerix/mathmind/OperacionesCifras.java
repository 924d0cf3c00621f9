/*
 * Generates random integer expressions and the answers the game screens check against. Expressions
 * are strings of space-separated tokens in which "m" stands for addition and is the only plus
 * token getResultado recognises; callers turn "m" into "+" only for display. Answers are not
 * returned with the text but left in public static fields (RESPUESTA_VERDADERO, RESPUESTA_NUMERO,
 * RESPUESTA_OPERACION, ELEMENTO_INCOGNITA, opAux), which each call overwrites, so they must be
 * read right after the call that sets them. getResultado itself calls getOperacionIncognita, so
 * evaluating an expression also replaces the masked-element answers.
 */
package com.ralmerix.mathmind;

import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class OperacionesCifras {

	// max dígitos de los números usados
	private static final int MAX_DIGITOS = 5; 
	private static final int SUMA = 1;
	private static final int RESTA = 2;
	private static final int MULTIPLICACION = 3;
	private static final int DIVISION = 4;
	/**
	 * Operator codes 1 to 4 are drawn by getOperador, which uses TOT_OPERADORES+1 as the bound of
	 * that draw.
	 */
	private static final int TOT_OPERADORES = 4;
	private static Random random = new Random();

	/**
	 * Set by getOperacionIncognita to "numero" when the masked token is a number and "letra" when
	 * it is an operator.
	 */
	public static String ELEMENTO_INCOGNITA = "numero";
	public static String opAux = "";
	public static String RESPUESTA_OPERACION = "";
	public static int RESPUESTA_NUMERO = 0;
	public static boolean RESPUESTA_VERDADERO = false;

	public static String getOperacion(int numCifras) {
		return getOperacion(numCifras, 0);
	}
	
	
	public static String getOperacionVerdadero(int numCifras, int numDigitos) {
		//generamos dos operaciones aleatorias
		String opIzq = getOperacion(numCifras, numDigitos);
		// Each side is evaluated before "m" is rewritten, since getResultado counts only "m" as
		// addition. Example: left 12 m 5 gives 17, right 20 - 4 gives 16; with '<' drawn the real
		// relation is '>', so RESPUESTA_VERDADERO becomes false.
		int resIzq =  getResultado(opIzq);
		String opDer = getOperacion(numCifras, numDigitos);
		int resDer = getResultado(opDer);
		
		opIzq = opIzq.replaceAll("m", "+");
		opDer = opDer.replaceAll("m", "+");
		
		//obtenemos el operador verdadero aleatoreamente
		char opVerdadero = getOperadorVerdadero();
		String resultado = opIzq + opVerdadero + opDer;
		
		// '=' is never drawn as the operator, so equal sides always make the statement false.
		RESPUESTA_VERDADERO = getResultadoVerdadero (resIzq, resDer, opVerdadero);
		
		return resultado;
	}
	
	private static boolean getResultadoVerdadero(int op1, int op2, char opverdadero) {
		char respuesta;
		if(op1 > op2) {
			respuesta = '>';
		} else if(op1 < op2) {
			respuesta = '<';
		} else {
			respuesta = '=';
		}
		
		return (respuesta == opverdadero);
	}


	private static char getOperadorVerdadero() {
		ArrayList<Character> operadores = new ArrayList<Character>();
		operadores.add('<');
		operadores.add('>');
		int numOperador = random.nextInt(2);
		return operadores.get(numOperador);
	}
	
	/**
	 * Genera aleatoriamente una operacion de numCifras numeros separados por
	 * operadores ('m' representa la suma). Con numDigitos 0 el tamaño de cada
	 * numero es aleatorio.
	 */
	public static String getOperacion(int numCifras, int numDigitos) {
		String operacion = "";
		int resultado = 0;
		int resultadoAux = 0;
		char opera = ' ';
		
		
		// The first number goes only into resultado, so resultadoAux is still 0 when the first
		// operator is chosen, and getOperador then never returns '/' for it.
		for (int i=1; i<=numCifras; i++) {
			if (i == 1) {
				resultado = getCifra(numDigitos);
				operacion += resultado + " ";
			}
			if (i > 1) {
				// numero anterior, usado como dividendo si el operador es una division
				int cifraAnt = resultadoAux;
				resultadoAux = getCifra(numDigitos);
				if (String.valueOf(opera).equals("m")) 	  resultado += resultadoAux;
				if (String.valueOf(opera).equals("-"))	  resultado -= resultadoAux;
				if (String.valueOf(opera).equals("X")) 	{
					// A multiplier drawn as 2 is shown and used as 3.
					if (resultadoAux == 2) resultadoAux = 3;
					resultado *= resultadoAux;
				}
				if (String.valueOf(opera).equals("/")) 	  resultadoAux = getCifraDivision(cifraAnt);
				operacion += resultadoAux + " ";
			}
			if (i != numCifras) {
				opera = getOperador(opera, resultadoAux);
				operacion += opera + " ";
			}
		}

		return operacion;
	}
	
	public static ArrayList<Integer> getResultadosErroneos(Integer resultado) {
		ArrayList<Integer> res = new ArrayList<Integer>(4);
		
		// Wrong answers lie within 10 of the right one: for 7 they come from -3 to 17, distinct
		// and never 7.
		int hasta = resultado + 10;
		int desde = resultado - 10;
		Boolean completo = false;
		
		while (!completo){
			if(res.size() < 3){ // 3 respuestas incorrectas
				int resErroneo = (int)(Math.random()*(hasta-desde+1)+desde);
				if (resErroneo != resultado && !res.contains(resErroneo))
					res.add(resErroneo);
			} else {
				completo = true;
			}
		}
		// Inserting at index 0 to 3 of the three wrong values puts the right one at any of the
		// four positions.
		int posicionAleatoria = random.nextInt(4);
		res.add(posicionAleatoria, resultado);
		return res;
	}
	
	/**
	 * Sustituye un elemento aleatorio de la operacion por "??"
	 */
	public static String getOperacionIncognita(String op) {
		String resultado = op;
		StringTokenizer st = new StringTokenizer(op);
		int numElementos = st.countTokens();
		// The expression must have at least one token, since nextInt needs a positive bound.
		int posicionElementoIncognita = random.nextInt(numElementos); // elemento a sustituir por "desconocido" en la operacion

		int cont = 0;
		boolean encontrado = false;
		while (st.hasMoreElements() && (cont <= posicionElementoIncognita) && !encontrado) {
			String elemento = (String) st.nextElement();
			if( cont == posicionElementoIncognita ) {
				encontrado = true;
	            // The lookarounds match only a whole token, so masking "1" leaves "12" intact; the
	            // first token with the same text is the one replaced.
	            resultado = resultado.replaceFirst("(?<=^|\\s)" + Pattern.quote(elemento) + "(?=\\s|$)","??");
				try {
					// es un numero
					RESPUESTA_NUMERO = Integer.valueOf(elemento);
					ELEMENTO_INCOGNITA = "numero";
				} catch( Exception e ) {
					// es un operador
					if (elemento.equals("m")) {
						RESPUESTA_OPERACION = "+";
					} else {
						RESPUESTA_OPERACION = elemento;
					}
					ELEMENTO_INCOGNITA = "letra";
				}
			}
			cont++;
		}
		
		resultado = resultado.replaceAll("m", "+");

		return resultado;
	}
	
	
	public static Integer getResultado(String operacion) {
		StringTokenizer st = new StringTokenizer(operacion);
		ArrayList<Integer> cifras = new ArrayList<Integer>();
		ArrayList<String> operadores = new ArrayList<String>();
		int resultado = 0;
		
		while (st.hasMoreElements()) {
			String elemento = (String) st.nextElement();
			if( elemento.equals("m") || 
				elemento.equals("-") || 
				elemento.equals("X") || 
				elemento.equals("/") )
				operadores.add(elemento);
			else {
				cifras.add(Integer.valueOf(elemento));
			}
		}
		
		// primero se resuelven las multiplicaciones y divisiones
		for( int i=1; i<(operadores.size()+1); i++ ) {
			if( operadores.get(i-1).trim().equals("X") || operadores.get(i-1).trim().equals("/")) {
				if( operadores.get(i-1).trim().equals("X") )
					resultado = cifras.get(i-1) * cifras.get(i);
				else
					resultado = cifras.get(i-1) / cifras.get(i);

				// The pair collapses into one number at i-1 and its operator is dropped; i--
				// re-checks the same index, which now holds the next operator. Example: 3 m 4 X 5
				// becomes [3, 20] with [m], then 23 below.
				cifras.remove(i); cifras.remove(i-1); cifras.add(i-1, resultado);
				operadores.remove(i-1);
				i--;
			}
		}
		
		// despues las sumas y restas de izquierda a derecha
		int i = 1;
		// Each step folds the first two numbers, so i stays 1 and evaluation runs left to right:
		// 10 - 4 m 2 gives 6, then 8.
		while (operadores.size() > 0) {
			if( operadores.get(0).equals("m") ) resultado = cifras.get(0) + cifras.get(i);
			if( operadores.get(0).equals("-") ) resultado = cifras.get(0) - cifras.get(i);
			cifras.remove(i); cifras.remove(0); cifras.add(0, resultado);
			operadores.remove(0);
		}
		
		// opAux ends up as the masked expression followed by " = " and the result, with every "m"
		// shown as "+".
		opAux = getOperacionIncognita(operacion) + " = " + resultado;
		opAux = opAux.replaceAll("m", "+");

		return resultado;
	}
	
	public static boolean esMultiplo(int n1, int n2) {
	    return n1%n2 == 0;
	}

	/**
	 * Returns 1 plus totDig draws of 1 to 10, so never less than 2; with numDigitos 2 the value
	 * lies in 3 to 21. With numDigitos 0, totDig is drawn from 0 to 5 and 0 is raised to 1.
	 */
	private static Integer getCifra(int numDigitos) {
		Integer cifra = 1;
		int totDig;
		if(numDigitos == 0){
			totDig = random.nextInt(6); // cifras
		} else {
			totDig = numDigitos;
		}

		if(totDig == 0)
			totDig++; // minimo de una cifra

		for (int i=1; i<=totDig; i++) {
			cifra += (random.nextInt(10)+1); // minimo en cada digito un 1
		}
		return cifra;
	}

	private static Integer getCifraDivision(int numDigitos){
		Integer cifra = 0;
		ArrayList<Integer> listaDivisores = new ArrayList<Integer>();
		
		// Every dividend passed here is at least 2, so the number itself is always in the list and
		// the draw below always has a choice.
		for (int x=2; x<=numDigitos; x++){
			if (esMultiplo(numDigitos, x)) {
				listaDivisores.add(x);
			}
		}
		int indice = random.nextInt(listaDivisores.size());
		cifra = listaDivisores.get(indice);
		
		return cifra;
	}
	
	private static char getOperador(char operadorAnt, int cifra) {
		char operador = ' ';
		int numOperador = 0;

		// Redraws on 0 so the code is always 1 to 4.
		while( numOperador == 0 ) {
			numOperador = random.nextInt(TOT_OPERADORES+1);
		}
		// A drawn operator equal to the previous one is shifted to the next in the cycle m, -, X,
		// /, m, so two equal operators never follow each other; code 4 gives m only after '/' or
		// when the last number is 0, which happens only for the first operator.
		switch (numOperador) {
		case SUMA 		: 	{
								operador = 'm';
								if(operadorAnt == 'm')	operador = '-';
							}
							break;

		case RESTA 		:  	{
								operador = '-';
								if(operadorAnt == '-')	operador = 'X';
							}
							break;

		case MULTIPLICACION: {
								operador = 'X';
								if(operadorAnt == 'X')	operador = '/';
							}	
							break;
		case DIVISION	 : {
								operador = 'm';								
								if((operadorAnt == '/') || (cifra == 0))	operador = 'm';
								else 										operador = '/';
							}
							break;
		}	
		
		return operador;
	}

	public static void main(String[] args) {

		// Runs one generation cycle: build an expression, evaluate it (which also masks one
		// element), and produce wrong answers when a number was masked.
		String operacion2 = getOperacion(3, 1);
		
		getResultado(operacion2);

		
		if(ELEMENTO_INCOGNITA.equals("numero")){
			getResultadosErroneos(RESPUESTA_NUMERO);
		}
	}

}
