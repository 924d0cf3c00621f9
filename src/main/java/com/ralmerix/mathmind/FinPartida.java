package com.ralmerix.mathmind;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * End-of-game screen. It shows the score, advances the game counters, unlocks the next level and
 * keeps the top three scores per level. Every change in onCreate goes through one editor and is
 * written by the single commit at the end.
 */
public class FinPartida extends Activity{
	static final int DIALOG_PROGRESS = 0;
	static final int DIALOG_SUCCESS = 1;
	static final int DIALOG_FAILED = 2;
	@SuppressWarnings("unused")
	private String dialogSuccessMessage;
	private InterstitialAd interstitial;
	
	//Publicidad
	public void displayInterstitial() {
		// Shows the interstitial only once it has loaded. This method is also reached from
		// onAdLoaded.
		if (interstitial.isLoaded()) {
		 interstitial.show();
		}
	}
   
	protected TextView puntuacionTotal;
	public String color = "";
	protected TextView title;
	protected ImageView icon;
	private Integer contadorValorar;
	private AlertDialog alert;

	
	/*
	 * Nos muestra la puntuación que has obtenido en la partida.
	 * Nos desbloquea nuevos niveles para poder jugar
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fin_partida);
		
		
		// Leemos las sharedPreferences, archivo en donde guardamos el color de fondo
		// que el usuario ha elegido en el menú
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		// Nothing put on this editor is stored until the commit at the end of onCreate.
		SharedPreferences.Editor editor = prefs.edit();
		
		int contadorPubli=prefs.getInt("contadorPubli", 0);
		// Counts every finished game. The new value is written with the other edits at the final
		// commit.
		editor.putInt("contadorPubli", contadorPubli+1);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		 
		  // loadAd returns before the ad arrives, so the ad is shown from onAdLoaded. The isLoaded
		  // check right after loadAd only shows an ad that is already available.
		  interstitial.setAdListener(new AdListener() {
		  @Override
		  public void onAdLoaded() {
		   // Show ad
		   displayInterstitial();
		  }
		 });
		 
		 // Request ad
		 AdRequest adRequest = new AdRequest.Builder().build();
		 interstitial.loadAd(adRequest);
		 if (interstitial.isLoaded()) {
				 interstitial.show();
			}
		
		//Contador para mostrar la ventana de valorar cada 3 partidas completadas
		contadorValorar = prefs.getInt("contadorValora", 0);
		editor.putInt("contadorValora", contadorValorar+1);
		
		
		// Obtenemos el color de fondo que ha elegido el usuario y pintamos el fondo de la ventana fin de partida de ese color
		
		color = prefs.getString("color", "blanco");
		RelativeLayout base = (RelativeLayout) findViewById(R.id.base_fin);
		// An unknown or missing colour falls back to white.
		if (color.equals("azul")){base.setBackgroundResource(R.color.Azul);}
		else if (color.equals("negro")){base.setBackgroundResource(R.color.Negro);}
		else if (color.equals("verde")){base.setBackgroundResource(R.color.Verde);}
		else if (color.equals("rojo")){base.setBackgroundResource(R.color.Rojo);}
		else base.setBackgroundResource(R.color.Blanco);
		
		// Obtenemos los datos de la puntuación.
		Bundle params = getIntent().getExtras();

		// Leemos la puntuación final y la mostramos por pantalla
		puntuacionTotal = (TextView) findViewById(R.id.puntuacionTotal);
		// Expects the extras "puntuacionTotal", "nivel", "numVidas" and "preguntaActual". getInt
		// gives 0 for any key that is missing.
		puntuacionTotal.setText(String.valueOf(params.getInt("puntuacionTotal")));
		puntuacionTotal.setBackgroundResource(R.color.Blanco);
		
		
		// Botón Menú
		Button menu = (Button) findViewById(R.id.botonMenu);
		menu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
				// The menu button reads the stored counter, which already holds the value
				// committed in onCreate. The rating prompt appears only while "valora" is not
				// false and that stored value is 3.
				if(prefs.getBoolean("valora", true)&&prefs.getInt("contadorValora", 0)==3) {
					AlertDialog.Builder builder = new AlertDialog.Builder(FinPartida.this);
					builder.setMessage(R.string.valorar)
					       .setCancelable(false)
					       .setPositiveButton(R.string.irGooglePlay , new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					                final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
					        		SharedPreferences.Editor editor = prefs.edit();
					                // Accepting sets "valora" to false, so the prompt is never
					                // offered again. This editor commits on its own because
					                // onCreate's commit has already run.
					                editor.putBoolean("valora", false);
									editor.commit();
					                startActivity(new Intent(Intent.ACTION_VIEW,
				       				        Uri.parse("market://details?id=com.ralmerix.mathmind")));
					           }
					       })
					       .setNegativeButton(R.string.ahoraNo, new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                // Declining leaves "valora" true, so the prompt can return on
					                // a later cycle of the counter.
					                dialog.cancel();
					        		Intent i = new Intent(FinPartida.this, Menu.class);
									startActivity(i);
									finish();
									
					           }
					       });
					    alert = builder.create();
					    alert.show();
				}else{
					Intent i = new Intent(FinPartida.this, Menu.class);
					startActivity(i);
					finish();
				}
				
			}
		});
		// This put replaces the +1 written above, because the last put on a key wins at commit.
		// The stored counter therefore runs 0, 1, 2, 3, 0, for example reading 3 stores 0 instead
		// of 4.
		if(contadorValorar==3){
			editor.putInt("contadorValora", 0);
		}
		
		
		/*AQUI SE DESBLOQUEAN LOS NIVELES*/
		
		// Obtenemos el nivel que se acaba de jugar y el número de vidas restantes al final de la partida
		Integer nivel = params.getInt("nivel");
		Integer numVidas = params.getInt("numVidas");
		
		// En caso de que la partida haya sido superada, desbloqueará el siguiente nivel.
		Integer nivelDesbloqueado = nivel+1;
		
		// Obtenemos la puntuación para comprobar si ha superado al record.
		Integer puntosPartida = params.getInt("puntuacionTotal");
		
		// Obtenemos la pregunta actual.
		int preguntaActual = params.getInt("preguntaActual");
		
		// Se ha completado la partida satisfactoriamente y el contador de vidas está en positivo. Se desbloquea el siguiente nivel de dificultad.
		if (preguntaActual == 21 && numVidas > 0) {
			// Unlocks only when "preguntaActual" is 21 and lives remain. The key is built as
			// "nivel" + (nivel + 1) + "Bloqueado", so finishing level 3 writes "nivel4Bloqueado",
			// the key Dificultad reads.
			editor.putString("nivel" + nivelDesbloqueado + "Bloqueado", "N");
			String desbloqueado = getApplicationContext().getResources().getString(R.string.nivel_desbloqueado);
			Toast toast_nivelDesbloqueado = Toast.makeText(getApplicationContext(), desbloqueado + " " + nivelDesbloqueado, Toast.LENGTH_LONG);
			toast_nivelDesbloqueado.show();
		}
		
		
		// Guardamos la puntuación solo si es una marca superior a la guardada.
		// Sino, no guardamos la marca para evitar que se pueda escribir una puntuación más baja
		Integer puntosGuardadosOro = prefs.getInt("puntos" + nivel + "Oro", 0);
		Integer puntosGuardadosPlata = prefs.getInt("puntos" + nivel + "Plata", 0);
		Integer puntosGuardadosBronce = prefs.getInt("puntos" + nivel + "Bronce", 0);
		
		// Top three per level. Only a score strictly greater than a saved one enters, and with
		// saved values defaulting to 0, a score of 0 never enters. For example, Oro 50, Plata 30,
		// Bronce 10 with a new score of 40 becomes Plata 40 and Bronce 30, and the old 10 is
		// dropped.
		if (puntosGuardadosOro < puntosPartida){
			// The shifts use values read before any put, so the order of these three puts does not
			// matter.
			editor.putInt("puntos" + nivel + "Bronce", puntosGuardadosPlata);
			editor.putInt("puntos" + nivel + "Plata", puntosGuardadosOro);
			editor.putInt("puntos" + nivel + "Oro", puntosPartida);
		}else if (puntosGuardadosPlata < puntosPartida){
			editor.putInt("puntos" + nivel + "Bronce", puntosGuardadosPlata);
			editor.putInt("puntos" + nivel + "Plata", puntosPartida);
		}else if (puntosGuardadosBronce < puntosPartida){
			editor.putInt("puntos" + nivel + "Bronce", puntosPartida);
		}
		
		// Writes the counters, the unlock and the records together in one synchronous write.
		editor.commit();
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
 	public void onBackPressed() {
		final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		// Back checks the counter value read at the start of onCreate, not the stored value,
		// together with "valora".
		if(prefs.getBoolean("valora", true)&&contadorValorar==3) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.valorar)
			       .setCancelable(false)
			       .setPositiveButton(R.string.irGooglePlay , new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			                final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
			        		SharedPreferences.Editor editor = prefs.edit();
			                editor.putBoolean("valora", false);
							editor.commit();
			                startActivity(new Intent(Intent.ACTION_VIEW,
		       				        Uri.parse("market://details?id=com.ralmerix.mathmind")));
			           }
			       })
			       .setNegativeButton(R.string.ahoraNo, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			        		Intent i = new Intent(FinPartida.this, Menu.class);
							startActivity(i);
							finish();
							
			           }
			       });
			    alert = builder.create();
			    alert.show();
		}else{
			Intent i = new Intent(this, Menu.class);
			startActivity(i);
			finish();
		}
 		
 	}
	
}
