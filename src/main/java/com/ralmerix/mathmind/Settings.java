/*
 * Lets the user pick a color and switch sound on or off, saving each choice at once in the
 * "MathMind" preference file. onCreate first shows the stored values in the radio group and the
 * checkbox. It then attaches click listeners that write through one shared Editor and commit on
 * every click, so no save step is needed on exit. TipoJuego reads the same "color" and "sonido"
 * keys.
 */
package com.ralmerix.mathmind;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Settings extends Activity {
	
	/**
	 * Created once in onCreate and shared by every listener; each commit writes only the keys put
	 * since the previous commit.
	 */
	public SharedPreferences.Editor editor = null;
	SharedPreferences prefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings);
		
		prefs = getApplicationContext().getSharedPreferences("MathMind", Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		RadioGroup radioGrupo = (RadioGroup) findViewById(R.id.radioColors);
		// Defaults to "blanco" when unset; a stored value matching none of the five checks leaves
		// the group as the layout defines it.
		String colorPrefs = prefs.getString("color", "blanco");
		
		if(colorPrefs.equals("blanco")) {
			radioGrupo.check(R.id.radioBlanco);
		}
		if(colorPrefs.equals("negro")) {
			radioGrupo.check(R.id.radioNegro);
		}
		if(colorPrefs.equals("verde")) {
			radioGrupo.check(R.id.radioVerde);
		}
		if(colorPrefs.equals("rojo")) {
			radioGrupo.check(R.id.radioRojo);
		}
		if(colorPrefs.equals("azul")) {
			radioGrupo.check(R.id.radioAzul);
		}
		

		
		//Click radioBlanco
		RadioButton radioBlanco = (RadioButton) findViewById(R.id.radioBlanco);
		radioBlanco.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
				
				editor.putString("color", "blanco");
				// commit writes to storage synchronously, on the UI thread, before the click
				// handler returns.
				editor.commit();
		    }
		});
		
		//Click radioNegro
		RadioButton radioNegro = (RadioButton) findViewById(R.id.radioNegro);
		radioNegro.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	
				editor.putString("color", "negro");
				editor.commit();
		    }
		});
		
		//Click radioAzul
		RadioButton radioAzul = (RadioButton) findViewById(R.id.radioAzul);
		radioAzul.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	
				editor.putString("color", "azul");
				editor.commit();
		    }
		});
		
		//Click radioRojo
		RadioButton radioRojo = (RadioButton) findViewById(R.id.radioRojo);
		radioRojo.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
				
				editor.putString("color", "rojo");
				editor.commit();
		    }
		});
		
		//Click radioVerde
		RadioButton radioVerde = (RadioButton) findViewById(R.id.radioVerde);
		radioVerde.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
				
				editor.putString("color", "verde");
				editor.commit();
		    }
		});
		
		
		
		CheckBox checkSound = (CheckBox) findViewById(R.id.checkSonido);
		
		// Sound defaults to on when the key was never written, the same default TipoJuego uses.
		if(prefs.getBoolean("sonido", true) == true) {
			checkSound.setChecked(true);
		} else {
			checkSound.setChecked(false);
		}
		
		//Click checkSonido
		checkSound.setOnClickListener(new View.OnClickListener() {
		    // By the time onClick runs, the CheckBox has already toggled, so isChecked gives the
		    // new state to store.
		    public void onClick(View v) {
		        //is checkSonido checked?
		        if (((CheckBox) v).isChecked()) {
					editor.putBoolean("sonido", true);
		        }
		        else {
		        	editor.putBoolean("sonido", false);
		        }
				editor.commit();
		    }
		});
	}
}
