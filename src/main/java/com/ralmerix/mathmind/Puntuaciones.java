/*
 * Builds a read-only score screen: onCreate inflates the layout, adds two tabs to the TabHost,
 * then fills each score TextView with an integer read from one of two preference files.
 * "MathMindTrue" supplies nine values (Oro, Plata and Bronce for levels 1 to 3), and "MathMind"
 * supplies twenty-four (levels 1 to 8). Every key follows the pattern "puntos" + level +
 * Oro/Plata/Bronce, and a key that was never written shows as 0. Nothing is written back, and
 * values are read only once per creation, so scores saved later appear only when the activity is
 * created again.
 */
package com.ralmerix.mathmind;

import android.app.TabActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class Puntuaciones extends TabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before every findViewById below, because the tab content ids and
		// all score view ids are looked up in this layout; a missing id makes findViewById return
		// null and the following setText throw.
		setContentView(R.layout.puntuaciones);

		// TabActivity finds this TabHost in the content view just set, so the layout must contain
		// one with the framework's tabhost id.
		TabHost tabHost = getTabHost();
		
		String clasico = getResources().getString(R.string.clasico);
		String verdaderoFalso = getResources().getString(R.string.verdaderoFalso);
		String supervivencia = getResources().getString(R.string.supervivencia);
	
		//Tab for Clasico
        TabSpec clasicoTab = tabHost.newTabSpec("tabs");
        //setting Title and Icon for the Tab
        clasicoTab.setIndicator(clasico,null);
        // Giving a view id makes the tab show an existing child of the TabHost's content area
        // instead of inflating anything, and switching tabs toggles which of tab1Layout and
        // tab2Layout is visible.
        clasicoTab.setContent(R.id.tab1Layout);
         
        //adding clasicoTab to TabHost
        tabHost.addTab(clasicoTab);
		
		//Tab for verdaderoFalso
        TabSpec verdaderoFalsoTab = tabHost.newTabSpec("tabsVerdadero");
        // A null icon gives a text-only indicator, and the tag "tabsVerdadero" differs from "tabs"
        // so the two tabs can be told apart by tag.
        verdaderoFalsoTab.setIndicator(verdaderoFalso,null);
        verdaderoFalsoTab.setContent(R.id.tab2Layout);
        
        //adding verdaderoFalsoTab to TabHost
        tabHost.addTab(verdaderoFalsoTab);
		
        // This file uses the same key names as "MathMind", so only the file name keeps the two
        // game types' scores apart. Only levels 1 to 3 are read from it.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MathMindTrue", Context.MODE_PRIVATE);
        
        // findViewById searches the whole content view, not only one tab, so these lookups succeed
        // whichever tab is showing; the layout alone decides which tab each view appears in.
        TextView puntosNivel1OroTrue = (TextView) findViewById(R.id.puntosNivel1OroTrue);
        // getInt returns the default 0 when the key is absent, and adding the empty string turns
        // the int into its decimal text, so a stored 120 shows as "120"; a key saved with a
        // non-int type would make getInt throw ClassCastException.
        puntosNivel1OroTrue.setText(prefs.getInt("puntos1Oro", 0)+"");
        
        TextView puntosNivel1PlataTrue = (TextView) findViewById(R.id.puntosNivel1PlataTrue);
        puntosNivel1PlataTrue.setText(prefs.getInt("puntos1Plata", 0)+"");
        
        TextView puntosNivel1BronceTrue = (TextView) findViewById(R.id.puntosNivel1BronceTrue);
        puntosNivel1BronceTrue.setText(prefs.getInt("puntos1Bronce", 0)+"");
        
        TextView puntosNivel2OroTrue = (TextView) findViewById(R.id.puntosNivel2OroTrue);
        puntosNivel2OroTrue.setText(prefs.getInt("puntos2Oro", 0)+"");
        
        TextView puntosNivel2PlataTrue = (TextView) findViewById(R.id.puntosNivel2PlataTrue);
        puntosNivel2PlataTrue.setText(prefs.getInt("puntos2Plata", 0)+"");
        
        TextView puntosNivel2BronceTrue = (TextView) findViewById(R.id.puntosNivel2BronceTrue);
        puntosNivel2BronceTrue.setText(prefs.getInt("puntos2Bronce", 0)+"");
        
        TextView puntosNivel3OroTrue = (TextView) findViewById(R.id.puntosNivel3OroTrue);
        puntosNivel3OroTrue.setText(prefs.getInt("puntos3Oro", 0)+"");
        
        TextView puntosNivel3PlataTrue = (TextView) findViewById(R.id.puntosNivel3PlataTrue);
        puntosNivel3PlataTrue.setText(prefs.getInt("puntos3Plata", 0)+"");
        
        TextView puntosNivel3BronceTrue = (TextView) findViewById(R.id.puntosNivel3BronceTrue);
        puntosNivel3BronceTrue.setText(prefs.getInt("puntos3Bronce", 0)+"");
		
		
		
		
		// This file holds the other game type's scores under the same key pattern, and it is read
		// for levels 1 to 8, twenty-four values in all.
		SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		
		TextView puntosNivel1Oro = (TextView) findViewById(R.id.puntosNivel1Oro);
		puntosNivel1Oro.setText(prefs2.getInt("puntos1Oro", 0)+"");
		
		TextView puntosNivel1Plata = (TextView) findViewById(R.id.puntosNivel1Plata);
		puntosNivel1Plata.setText(prefs2.getInt("puntos1Plata", 0)+"");
		
		TextView puntosNivel1Bronce = (TextView) findViewById(R.id.puntosNivel1Bronce);
		puntosNivel1Bronce.setText(prefs2.getInt("puntos1Bronce", 0)+"");
		
		TextView puntosNivel2Oro = (TextView) findViewById(R.id.puntosNivel2Oro);
		puntosNivel2Oro.setText(prefs2.getInt("puntos2Oro", 0)+"");
		
		TextView puntosNivel2Plata = (TextView) findViewById(R.id.puntosNivel2Plata);
		puntosNivel2Plata.setText(prefs2.getInt("puntos2Plata", 0)+"");
		
		TextView puntosNivel2Bronce = (TextView) findViewById(R.id.puntosNivel2Bronce);
		puntosNivel2Bronce.setText(prefs2.getInt("puntos2Bronce", 0)+"");
		
		TextView puntosNivel3Oro = (TextView) findViewById(R.id.puntosNivel3Oro);
		puntosNivel3Oro.setText(prefs2.getInt("puntos3Oro", 0)+"");
		
		TextView puntosNivel3Plata = (TextView) findViewById(R.id.puntosNivel3Plata);
		puntosNivel3Plata.setText(prefs2.getInt("puntos3Plata", 0)+"");
		
		TextView puntosNivel3Bronce = (TextView) findViewById(R.id.puntosNivel3Bronce);
		puntosNivel3Bronce.setText(prefs2.getInt("puntos3Bronce", 0)+"");
		
		// Levels 4 to 8 have views only for this file; no view reads those levels from
		// "MathMindTrue".
		TextView puntosNivel4Oro = (TextView) findViewById(R.id.puntosNivel4Oro);
		puntosNivel4Oro.setText(prefs2.getInt("puntos4Oro", 0)+"");
		
		TextView puntosNivel4Plata = (TextView) findViewById(R.id.puntosNivel4Plata);
		puntosNivel4Plata.setText(prefs2.getInt("puntos4Plata", 0)+"");
		
		TextView puntosNivel4Bronce = (TextView) findViewById(R.id.puntosNivel4Bronce);
		puntosNivel4Bronce.setText(prefs2.getInt("puntos4Bronce", 0)+"");
		
		TextView puntosNivel5Oro = (TextView) findViewById(R.id.puntosNivel5Oro);
		puntosNivel5Oro.setText(prefs2.getInt("puntos5Oro", 0)+"");
		
		TextView puntosNivel5Plata = (TextView) findViewById(R.id.puntosNivel5Plata);
		puntosNivel5Plata.setText(prefs2.getInt("puntos5Plata", 0)+"");
		
		TextView puntosNivel5Bronce = (TextView) findViewById(R.id.puntosNivel5Bronce);
		puntosNivel5Bronce.setText(prefs2.getInt("puntos5Bronce", 0)+"");
		
		TextView puntosNivel6Oro = (TextView) findViewById(R.id.puntosNivel6Oro);
		puntosNivel6Oro.setText(prefs2.getInt("puntos6Oro", 0)+"");
		
		TextView puntosNivel6Plata = (TextView) findViewById(R.id.puntosNivel6Plata);
		puntosNivel6Plata.setText(prefs2.getInt("puntos6Plata", 0)+"");
		
		TextView puntosNivel6Bronce = (TextView) findViewById(R.id.puntosNivel6Bronce);
		puntosNivel6Bronce.setText(prefs2.getInt("puntos6Bronce", 0)+"");
		
		TextView puntosNivel7Oro = (TextView) findViewById(R.id.puntosNivel7Oro);
		puntosNivel7Oro.setText(prefs2.getInt("puntos7Oro", 0)+"");
		
		TextView puntosNivel7Plata = (TextView) findViewById(R.id.puntosNivel7Plata);
		puntosNivel7Plata.setText(prefs2.getInt("puntos7Plata", 0)+"");
		
		TextView puntosNivel7Bronce = (TextView) findViewById(R.id.puntosNivel7Bronce);
		puntosNivel7Bronce.setText(prefs2.getInt("puntos7Bronce", 0)+"");
		
		TextView puntosNivel8Oro = (TextView) findViewById(R.id.puntosNivel8Oro);
		puntosNivel8Oro.setText(prefs2.getInt("puntos8Oro", 0)+"");
		
		TextView puntosNivel8Plata = (TextView) findViewById(R.id.puntosNivel8Plata);
		puntosNivel8Plata.setText(prefs2.getInt("puntos8Plata", 0)+"");
		
		TextView puntosNivel8Bronce = (TextView) findViewById(R.id.puntosNivel8Bronce);
		// Adding a level takes three new views in the layout plus three matching lookups here,
		// with keys following "puntos" + level + Oro/Plata/Bronce.
		puntosNivel8Bronce.setText(prefs2.getInt("puntos8Bronce", 0)+"");
		
		
		
		
		
	}
}
