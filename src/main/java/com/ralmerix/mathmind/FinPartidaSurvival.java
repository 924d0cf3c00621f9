/*
 * Shows the end-of-game screen for survival mode, with the final score from the launching intent,
 * a background colour from the saved theme, and an interstitial ad that shows itself once loaded.
 * During onCreate it also raises two shared counters in the "MathMind" preferences and fits the
 * score into a per-level top three in "MathMindSurvival". Both editors are committed together at
 * the very end of onCreate. The menu button and the back key both lead to Menu, but may first show
 * a non-cancelable rating prompt whose positive answer clears the "valora" flag and opens the
 * store page.
 */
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FinPartidaSurvival extends Activity {
	
	protected ImageView icon;
    protected TextView title;
    protected TextView puntuacionTotal;

    /**
     * Assigned in onCreate before the listener is attached; displayInterstitial dereferences it
     * without a null check.
     */
    private InterstitialAd interstitial;
    private AlertDialog alert;
	private String dialogSuccessMessage;
    public String color = "";
    
    static final int 	DIALOG_PROGRESS = 0, 
			    		DIALOG_SUCCESS 	= 1,
			    		DIALOG_FAILED 	= 2;
    
    /** Displays the interstitial if one is loaded. */
    public void displayInterstitial() {
      if (interstitial.isLoaded()) {
        interstitial.show();
      }
    }
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fin_partida);

		// Two preference files are used: "MathMind" holds app-wide counters, the colour and the
		// rating flag, while "MathMindSurvival" holds this mode's scores; each has its own editor,
		// and nothing is stored until the commits at the end of onCreate.
		SharedPreferences pref1 =  getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		// Return Shared Preferences
		SharedPreferences pref  = getApplicationContext().getSharedPreferences("MathMindSurvival", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		int contadorPubli = pref1.getInt("contadorPubli",0);
		// Both counters live in "MathMind", where the menu button reads "contadorValora".
		SharedPreferences.Editor editor1 = pref1.edit();
		editor1.putInt("contadorPubli",contadorPubli+1);	
		
		// Preparamos el anuncio intersticial
	    // Create and load an interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
  
	    // Loading is asynchronous, so the check right after loadAd only shows an ad that is
	    // already loaded at that instant; the listener shows it when onAdLoaded fires.
	    AdListener listener = new AdListener() {
		      public void onAdLoaded() {
		        // Display the interstitial when loaded
			  displayInterstitial();
		      }
	    };
	    interstitial.setAdListener(listener);
	    AdRequest adRequest = new AdRequest.Builder()
		    .build();
	    interstitial.loadAd(adRequest);
	    // Display the interstitial if available
	    if (interstitial.isLoaded()) {
	    	interstitial.show();
	    }
	     
		// Example: a stored 2 is committed as 3, so the next tap on the menu button shows the
		// rating prompt.
		int contadorValorar = pref1.getInt("contadorValora",0);
		editor1.putInt("contadorValora",contadorValorar+1);
		
	     // Obtenemos el color
		color = pref1.getString("color", "blanco");
		// An unset or unrecognised colour falls through to white.
		RelativeLayout base = (RelativeLayout) findViewById(R.id.base_fin); 
		  
		if (color.equals("azul"))  base.setBackgroundResource(R.color.Azul);
		else
		if (color.equals("negro")) base.setBackgroundResource(R.color.Negro);
		else
		if (color.equals("verde")) base.setBackgroundResource(R.color.Verde);
		else 
		if (color.equals("rojo"))  base.setBackgroundResource(R.color.Rojo);
		else  base.setBackgroundResource(R.color.Blanco);
				    
		//Get Values
		Bundle extras = getIntent().getExtras();	
		
		// The launching intent must carry extras, because they are dereferenced directly; an
		// absent int key reads as 0.
		puntuacionTotal = (TextView) findViewById(R.id.puntuacionTotal);
		puntuacionTotal.setText(String.valueOf(extras.getInt("puntuacionTotal")));
		// The score view stays white whatever theme the base uses.
		puntuacionTotal.setBackgroundResource(R.color.Blanco);
		
		Button menu = (Button) findViewById(R.id.botonMenu);
		menu.setOnClickListener(new View.OnClickListener() {                                    
			 public void onClick(View v) {
				 
				 // Read at click time, after onCreate has committed the updated counter.
				 SharedPreferences pref2 = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
					
				 // The prompt needs the rating flag, which is true when never set, and a counter
				 // of exactly 3; otherwise the tap goes straight to Menu.
				 if (pref2.getBoolean("valora", true) && (pref2.getInt("contadorValora",0)==3)){ 
				 
				 AlertDialog.Builder builder = new AlertDialog.Builder(FinPartidaSurvival.this);
				 // setCancelable(false) keeps the prompt up until one of its two buttons is
				 // chosen.
				 builder.setMessage(R.string.valorar)
				        .setCancelable(false)
				        .setPositiveButton(R.string.irGooglePlay, new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				                
				                SharedPreferences pref3 = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
					 			SharedPreferences.Editor editor = pref3.edit();	
					 				
								// Clearing valora stops both this prompt and the one in
								// onBackPressed from appearing again.
								editor.putBoolean("valora", false);
								editor.commit();
				                
				                startActivity(new Intent(
				        				Intent.ACTION_VIEW, 
				        				Uri.parse("market://details?id=com.ralmerix.mathmind")));
				       				     }
				        })
				        .setNegativeButton(R.string.ahoraNo, new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					                
									// Declining leaves valora true, so the prompt can come back
									// later; finish() removes this screen from the back stack.
									Intent i = new Intent(FinPartidaSurvival.this, Menu.class);
									startActivity(i);
									FinPartidaSurvival.this.finish();
					        }
				        });
				 alert = builder.create();
				 alert.show();
				 
				 }
				 else {
					 Intent i = new Intent(FinPartidaSurvival.this, Menu.class);
					 startActivity(i);
					 FinPartidaSurvival.this.finish();
				 }
			 }
		  }); 
		
	 	// This second put on the same key replaces the increment, because an editor keeps the last
	 	// value written for each key. Example: a stored 3 is written as 0 instead of 4, which
	 	// restarts the cycle.
	 	if (contadorValorar == 3) editor1.putInt("contadorValora", 0); 
		
		Integer nivel 			= extras.getInt("nivel");
		Integer numVidas 		= extras.getInt("numVidas");
		Integer nivelDesbloqueado	= nivel + 1;
		Integer puntosPartida 	= extras.getInt("puntuacionTotal");
		Integer preguntaActual  = extras.getInt("preguntaActual");
			    		
		// Scores are kept per level under keys built from nivel, e.g. nivel 2 reads "puntos2Oro",
		// "puntos2Plata" and "puntos2Bronce"; missing keys count as 0.
		Integer puntosGuardadosOro 		= pref.getInt("puntos"+nivel+"Oro", 0); 
		Integer puntosGuardadosPlata 	= pref.getInt("puntos"+nivel+"Plata", 0);
		Integer puntosGuardadosBronce 	= pref.getInt("puntos"+nivel+"Bronce", 0);
		
		// Lower ranks shift down to make room, and the comparisons are strict, so a tie is not
		// stored. Example: with stored 50/30/10 and a score of 40, gold fails and silver passes,
		// so bronze becomes 30 and silver 40, and the old 10 drops out.
		if (puntosGuardadosOro < puntosPartida) {											// nuevo record en Oro
					editor.putInt("puntos"+nivel+"Bronce",puntosGuardadosPlata); 
					editor.putInt("puntos"+nivel+"Plata",puntosGuardadosOro); 
					editor.putInt("puntos"+nivel+"Oro",puntosPartida);	
					// mejorPartida changes only when the score takes first place.
					editor.putInt("mejorPartida",puntosPartida);										// Guardamos nuevo record en mejor partida
				}
		else if (puntosGuardadosPlata < puntosPartida)	{ 									// nuevo record en Plata
					editor.putInt("puntos"+nivel+"Bronce",puntosGuardadosPlata); 
					editor.putInt("puntos"+nivel+"Plata",puntosPartida);						
				}
		else if (puntosGuardadosBronce < puntosPartida)	{										// nuevo record en Bronce
					editor.putInt("puntos"+nivel+"Bronce",puntosPartida);	
				} 
		
		// Commit changes
		editor1.commit();
		// commit() writes synchronously, after every put above, including the counter reset.
		editor.commit();			     
  }
			

	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			return super.onOptionsItemSelected(item);
		}
		

	
	@Override
	public void onBackPressed() {

		
		 // Unlike the menu button, the back key ignores the counter and prompts whenever valora is
		 // true or unset.
		 SharedPreferences pref2 = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
			
		 if (pref2.getBoolean("valora", true)){ 
		 
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setMessage(R.string.valorar)
		        .setCancelable(false)
		        .setPositiveButton(R.string.irGooglePlay, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		                
		                SharedPreferences pref3 = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
			 			SharedPreferences.Editor editor = pref3.edit();	
			 				
						editor.putBoolean("valora", false);
						editor.commit();
		                
		               
		                startActivity(new Intent(
		        				Intent.ACTION_VIEW, 
		        				Uri.parse("market://details?id=com.ralmerix.mathmind")));

		       				     }
		        })
		        .setNegativeButton(R.string.ahoraNo, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			                
							Intent i = new Intent(FinPartidaSurvival.this, Menu.class);
							startActivity(i);
							FinPartidaSurvival.this.finish();
			        }
		        });
		 alert = builder.create();
		 alert.show();
		 
		 }
		 else {
			 Intent i = new Intent(FinPartidaSurvival.this, Menu.class);
			 startActivity(i);
			 FinPartidaSurvival.this.finish();
		 }
	    }
    	
	
	}
