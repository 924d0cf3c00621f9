/*
 * Builds random arithmetic puzzles as space-separated token strings and works out their answers,
 * with m standing for plus, X for times and - for minus. getOperacion writes the numbers and
 * operators. getResultado evaluates such a string, products first and then left to right, and as a
 * side effect calls getOperacionIncognita, which hides one random token behind ?? and records the
 * hidden value in the public static fields. getResultadosErroneos builds four answer choices
 * around a numeric answer. All of them share one Random, and the static answer fields hold
 * whatever the last call left.
 */
package helper;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class OperacionesCifras {
	
	private static final int MAX_DIGITOS = 5;
	private static final int TOT_OPERADORES = 3;
	private static final int SUMA = 1;
	private static final int RESTA = 2;
	private static final int MULTIPLICACION = 3;
	private static final int DIVISION = 4;
	
	/**
	 * Shared by every generator here; getResultadosErroneos also uses Math.random for its wrong
	 * values.
	 */
	private static Random random = new Random();
	
	/**
	 * Answer state written by getOperacionIncognita for the caller to read. ELEMENTO_INCOGNITA is
	 * numero or letra, and only the matching one of RESPUESTA_NUMERO or RESPUESTA_OPERACION is
	 * updated, so the other keeps its earlier value.
	 */
	public static String ELEMENTO_INCOGNITA = "numero";
	/**
	 * Set by getResultado to the masked puzzle plus " = " and the result, with m shown as +.
	 */
	public static String opAux = "";
	public static String RESPUESTA_OPERACION = "";
	public static int RESPUESTA_NUMERO = 0;
	public static boolean RESPUESTA_VERDADERO = false;
	
	public static String getOperacion(int nivel){
		
		// Terms per puzzle: 2 for levels 1 to 6 and 3 for level 7 and up. Zero or negative levels
		// keep 1, which yields a lone number with no operator.
		int numCifras = 1;
		
		if(nivel == 1 || nivel == 2 || nivel == 3 || nivel == 4 || nivel == 5 || nivel == 6){
		    numCifras = 2;						
		}else if(nivel == 7 || nivel == 8 || nivel == 9 || (nivel >= 10 && nivel < 16 ) || nivel >= 16){
		    numCifras = 3;						
		}

		int primerNumero = 0;
		int numero = 0;
		String operacion = "";
		int cont = 1;
		// Starts blank so the first getOperador call never sees a previous X.
		char operador = ' '; 
		
		while (cont <= numCifras){
				if(cont == 1){
					primerNumero = getCifra(nivel);
					operacion += primerNumero + " ";
				}
				if (cont > 1){
					// The second term, and any term after a minus, is drawn below primerNumero.
					// getCifra keeps primerNumero at 2 or more for levels 1 and up, so nextInt
					// never gets zero. Example: a first number of 7 gives a second term from 0 to
					// 6.
					if (cont == 2 || String.valueOf(operador).equals("-")){
						//numero siempre menor que primer numero
						numero = random.nextInt(primerNumero);
					}else{
						numero = getCifra(nivel);
					}
					if(String.valueOf(operador).equals("m")){
					}
					if(String.valueOf(operador).equals("-")){
					}
					if(String.valueOf(operador).equals("X")){
						if(numero == 2){
							numero = 3;
						}
					}
					
					operacion += numero + " ";
				}
			// An operator follows every term except the last, so a three-term puzzle reads like "9
			// X 4 - 3 ", with a trailing space that StringTokenizer ignores.
			if (cont != numCifras){
				operador = getOperador(operador, numero);
				operacion += operador + " ";
			}
			cont++;
		}
		
		return operacion;
	}
	
	/**
	 * Returns four options: three distinct wrong values from resultado minus 10 to resultado plus
	 * 10 inclusive, none equal to resultado, plus the right answer at a random index 0 to 3.
	 * Example: resultado 4 draws from -6 to 14, so negatives can appear. A null resultado fails on
	 * unboxing.
	 */
	public static ArrayList<Integer> getResultadosErroneos(Integer resultado){
		ArrayList<Integer> res = new ArrayList<Integer>(4);
		int limiteSuperior = resultado+10;
		int limiteInferior = resultado-10;
		int resErroneo;
		Boolean cont = false;

		// Draws repeat until three values are kept; 20 usable candidates lie in range, so the loop
		// ends.
		while(!cont){
			if(res.size() < 3){
				Log.d("mates", "MATES getOperacionIncognita getResultadosErroneos res.size(): " + res.size());
				//Genera un numero aleatorio
				resErroneo = (int) (Math.random() * ((limiteSuperior - limiteInferior) + 1)
			                + limiteInferior);
				Log.d("mates", "MATES getOperacionIncognita getResultadosErroneos resErroneo: " + resErroneo);

				//Comprueba que no coincida con el resultado correcto ni con otros llenados
				if(resErroneo != resultado && !res.contains(resErroneo)){
					res.add(resErroneo);
				}
			}else{
				cont = true;
			}
		}

		//Añado a la lista el resultado correcto
		res.add(random.nextInt(4), resultado);

		return res;
	}

	/**
	 * Picks one token index at random, hides that token behind ?? and stores what was hidden. A
	 * blank input has zero tokens, which makes nextInt throw.
	 */
	public static String getOperacionIncognita(String operacion){	
		StringTokenizer stk =new StringTokenizer(operacion);
		int limit = stk.countTokens();
		int contador = 0;
		String elemento = "";
		int posIncognita = random.nextInt(limit);
		Boolean encontrado = false;
		Log.d("mates", "MATES getOperacionIncognita");
		// Stops at the chosen index, so later tokens are never read.
		while(stk.hasMoreElements() && contador <= posIncognita && !encontrado){
			elemento = (String)stk.nextElement();
		
			if(contador == posIncognita){
				//Sustituye el elemento completo, no una parte de otro numero
				operacion = operacion.replaceFirst("(?<=^|\\s)" + Pattern.quote(elemento) + "(?=\\s|$)", "??");
				try{
					//Numero
					RESPUESTA_NUMERO = Integer.valueOf(elemento);
					
					ELEMENTO_INCOGNITA = "numero";
				}catch(Exception ex){
					//Letra
					if(elemento.equals("m")){
						RESPUESTA_OPERACION = "+";
					}else{
						RESPUESTA_OPERACION = elemento;
					}
					//De momento los tokens solo pueden ser operaciones.
					ELEMENTO_INCOGNITA = "letra";
				}
				encontrado = true;
			}
			
			contador++;
		}	
		// Converts m to + for display only after masking, so a hidden m is already ?? and its
		// stored answer is +.
		operacion = operacion.replaceAll("m", "+");
		return operacion;
	}
	
	/**
	 * Expects the raw form with m for plus; a + token would be parsed as a number and throw
	 * NumberFormatException.
	 */
	public static Integer getResultado(String operacion){		
		StringTokenizer stk =new StringTokenizer(operacion);
		ArrayList<Integer> numeros = new ArrayList<Integer>();
		ArrayList<String> operaciones = new ArrayList<String>();
		
		while(stk.hasMoreElements()){
			String elemento = (String)stk.nextElement();
			
			if(elemento.equals("m") || elemento.equals("-") || elemento.equals("X")){
				operaciones.add(elemento);
			}else{
				numeros.add(Integer.valueOf(elemento));
			}
		}
		int resultado = 0;
		
		//Primero se resuelven las multiplicaciones
		for(int cont = 1; cont < operaciones.size()+1; cont++){
			if(operaciones.get(cont-1).trim().equals("X")){
				resultado = numeros.get(cont-1) * numeros.get(cont);
				numeros.remove(cont);
				numeros.remove(cont-1);
				numeros.add(cont-1, resultado);
				operaciones.remove(cont-1);
				cont--;
			}
		}
		// Remaining m and - are applied strictly left to right, each step merging the first two
		// numbers into one.
		int contadorOperaciones = operaciones.size();
		while(contadorOperaciones > 0){
			if(operaciones.get(0).equals("m")){
				resultado = numeros.get(0) + numeros.get(1);
			}
			if(operaciones.get(0).equals("-")){
				resultado = numeros.get(0) - numeros.get(1);
			}
			numeros.remove(1);
			numeros.remove(0);
			numeros.add(0, resultado);
			operaciones.remove(0);
			contadorOperaciones--;
		}
		// Calling getOperacionIncognita here picks a new hidden token and overwrites the answer
		// fields, so opAux and those fields describe the same masked puzzle.
		opAux = (getOperacionIncognita(operacion) + " = "+resultado).replaceAll("m", "+");
		Log.d("mates", "MATES getResultado resultado: "+resultado);
		return resultado;
	}

	//Devuelve true si dividendo es múltiplo del divisor
	public static boolean esMultiplo(int dividendo, int divisor) {
		// A divisor of 0 throws ArithmeticException.
		return (dividendo % divisor == 0);
	}

	
	/**
	 * Returns 1 plus a draw of 1 to N, where N is 10, 20, 30, 50 or 100 by level band. So level 1
	 * gives 2 to 11 and level 16 gives 2 to 101; levels below 1 get 1.
	 */
	private static Integer getCifra(int nivel){
		Integer cifra = 1;
		
		if(nivel == 1 || nivel == 2 || nivel == 3){
			cifra += random.nextInt(10)+1;
	    }else if(nivel == 4 || nivel == 5 || nivel == 6){
		    cifra += random.nextInt(20)+1;	
		}else if(nivel == 7 || nivel == 8 || nivel == 9){
			cifra += random.nextInt(30)+1;
		}else if(nivel >= 10 && nivel < 16){
			cifra += random.nextInt(50)+1;	
		}else if(nivel >= 16){
			cifra += random.nextInt(100)+1;
		}
		
		return cifra;
	}
	
	private static Integer getCifraDivision(int numero){
        
    	// Collects every divisor of numero from 2 up to numero itself and returns one at random;
    	// for 12 the list is 2, 3, 4, 6, 12. Below 2 the list is empty and nextInt(0) throws.
    	ArrayList<Integer> lista = new ArrayList<Integer>();
    	
    	for (int primerNumero = 2; primerNumero <= numero; primerNumero++) {
		    if (esMultiplo(numero, primerNumero)) {
		    	lista.add(primerNumero);
		    }
    	}
    	
    	return lista.get(random.nextInt(lista.size()));
	}
	
	/**
	 * The draw gives 0..TOT_OPERADORES and 0 is redrawn, so only SUMA, RESTA or MULTIPLICACION
	 * come out. A second X in a row becomes m.
	 */
	private static char getOperador(char operadorAnterior, int segundoNumero){
		int numeroRnd = 0;

		//Sortea un operador entre 1 y 3
		while(numeroRnd == 0){
			numeroRnd = random.nextInt(TOT_OPERADORES+1);
		}
		switch (numeroRnd) {
			case SUMA:
				return 'm';
			case RESTA:
				
				return '-';
			case MULTIPLICACION:
				if(operadorAnterior == 'X'){
					return 'm';
				}else{
					return 'X';
				}
			case DIVISION:
				break;		
			default:
				break;
		}
		return ' ';
	}
	
	public static void main(String[] args) {
		// With the field defaults this draws three wrong values around 0, from -10 to 10, and
		// discards the list, leaving only the log lines.
		if(ELEMENTO_INCOGNITA.equals("numero")){
			getResultadosErroneos(RESPUESTA_NUMERO);
		}

	}
	
}
