/*
 * Holds app-wide constants: the edition label, the store link for sharing, and level-one
 * difficulty and lives.
 */
package helper;

public class Constantes {
	
	//VERSION
	public static final String version = "FREE";
	
	//URL para compartir app
	public static final String URL_SHARED = "https://play.google.com/store/apps/details?id=com.ralmerix.mathmind";
	
	//NIVEL 1
	public static final int dificultadNivel1 = 1;
	public static final int vidasNivel1 = 3;
}
