/*
 * Shows the twenty level buttons for one exercise type and starts the game for the chosen level.
 * onCreate reads the type from the launching intent's tipo extra, styles every button and shows
 * level 1's record. For levels 2 to 20 it checks a per-type lock flag in the TalraTix preferences:
 * an unlocked level shows its stored record, and a locked one is made unclickable. onClick maps
 * the pressed button to lives, a question count and a time value, and hands them with the type to
 * JuegoActivity before closing this screen.
 */
package talratix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmerix.mathmind.R;

public class DificultadActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dificultad);
        // Needs the activity's theme to supply an action bar; without one, getSupportActionBar
        // returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both fonts load from the app's assets each time the screen is created, and a missing
        // file makes createFromAsset throw. The first font styles the level buttons and the second
        // the record labels that get filled in.
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/AgentOrange.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/DancingScript.otf");

        //Cargo preferencias de estado de los niveles
        SharedPreferences pref = getApplicationContext().getSharedPreferences("TalraTix", MODE_PRIVATE);
        // getExtras returns null when the starting intent carried no extras, so the launcher must
        // supply them. tipo becomes part of every lock key below, so each exercise type tracks its
        // unlocked levels separately.
        int operacion = getIntent().getExtras().getInt("tipo");


        // Button ids follow botonNivelN except level 1, whose id is botonLevel1; the record labels
        // all use recordLevelN.
        Button botonNivel1 = (Button)findViewById(R.id.botonLevel1);
        Button botonNivel2 = (Button)findViewById(R.id.botonNivel2);
        Button botonNivel3 = (Button)findViewById(R.id.botonNivel3);
        Button botonNivel4 = (Button)findViewById(R.id.botonNivel4);
        Button botonNivel5 = (Button)findViewById(R.id.botonNivel5);
        Button botonNivel6 = (Button)findViewById(R.id.botonNivel6);
        Button botonNivel7 = (Button)findViewById(R.id.botonNivel7);
        Button botonNivel8 = (Button)findViewById(R.id.botonNivel8);
        Button botonNivel9 = (Button)findViewById(R.id.botonNivel9);
        Button botonNivel10 = (Button)findViewById(R.id.botonNivel10);
        Button botonNivel11 = (Button)findViewById(R.id.botonNivel11);
        Button botonNivel12 = (Button)findViewById(R.id.botonNivel12);
        Button botonNivel13 = (Button)findViewById(R.id.botonNivel13);
        Button botonNivel14 = (Button)findViewById(R.id.botonNivel14);
        Button botonNivel15 = (Button)findViewById(R.id.botonNivel15);
        Button botonNivel16 = (Button)findViewById(R.id.botonNivel16);
        Button botonNivel17 = (Button)findViewById(R.id.botonNivel17);
        Button botonNivel18 = (Button)findViewById(R.id.botonNivel18);
        Button botonNivel19 = (Button)findViewById(R.id.botonNivel19);
        Button botonNivel20 = (Button)findViewById(R.id.botonNivel20);

        // For locked levels the labels keep whatever the layout defines, since only unlocked ones
        // are written below.
        TextView recordNivel1 = (TextView)findViewById(R.id.recordLevel1);
        TextView recordNivel2 = (TextView)findViewById(R.id.recordLevel2);
        TextView recordNivel3 = (TextView)findViewById(R.id.recordLevel3);
        TextView recordNivel4 = (TextView)findViewById(R.id.recordLevel4);
        TextView recordNivel5 = (TextView)findViewById(R.id.recordLevel5);
        TextView recordNivel6 = (TextView)findViewById(R.id.recordLevel6);
        TextView recordNivel7 = (TextView)findViewById(R.id.recordLevel7);
        TextView recordNivel8 = (TextView)findViewById(R.id.recordLevel8);
        TextView recordNivel9 = (TextView)findViewById(R.id.recordLevel9);
        TextView recordNivel10 = (TextView)findViewById(R.id.recordLevel10);
        TextView recordNivel11 = (TextView)findViewById(R.id.recordLevel11);
        TextView recordNivel12 = (TextView)findViewById(R.id.recordLevel12);
        TextView recordNivel13 = (TextView)findViewById(R.id.recordLevel13);
        TextView recordNivel14 = (TextView)findViewById(R.id.recordLevel14);
        TextView recordNivel15 = (TextView)findViewById(R.id.recordLevel15);
        TextView recordNivel16 = (TextView)findViewById(R.id.recordLevel16);
        TextView recordNivel17 = (TextView)findViewById(R.id.recordLevel17);
        TextView recordNivel18 = (TextView)findViewById(R.id.recordLevel18);
        TextView recordNivel19 = (TextView)findViewById(R.id.recordLevel19);
        TextView recordNivel20 = (TextView)findViewById(R.id.recordLevel20);


        // Every button gets the first font, locked or not.
        botonNivel1.setTypeface(typeface1);
        botonNivel2.setTypeface(typeface1);
        botonNivel3.setTypeface(typeface1);
        botonNivel4.setTypeface(typeface1);
        botonNivel5.setTypeface(typeface1);
        botonNivel6.setTypeface(typeface1);
        botonNivel7.setTypeface(typeface1);
        botonNivel8.setTypeface(typeface1);
        botonNivel9.setTypeface(typeface1);
        botonNivel10.setTypeface(typeface1);
        botonNivel11.setTypeface(typeface1);
        botonNivel12.setTypeface(typeface1);
        botonNivel13.setTypeface(typeface1);
        botonNivel14.setTypeface(typeface1);
        botonNivel15.setTypeface(typeface1);
        botonNivel16.setTypeface(typeface1);
        botonNivel17.setTypeface(typeface1);
        botonNivel18.setTypeface(typeface1);
        botonNivel19.setTypeface(typeface1);
        botonNivel20.setTypeface(typeface1);



        // Listeners go on all twenty buttons before the lock checks. setOnClickListener marks a
        // view clickable, so the setClickable(false) calls further down must come after it to keep
        // locked levels inert.
        botonNivel1.setOnClickListener(this);
        botonNivel2.setOnClickListener(this);
        botonNivel3.setOnClickListener(this);
        botonNivel4.setOnClickListener(this);
        botonNivel5.setOnClickListener(this);
        botonNivel6.setOnClickListener(this);
        botonNivel7.setOnClickListener(this);
        botonNivel8.setOnClickListener(this);
        botonNivel9.setOnClickListener(this);
        botonNivel10.setOnClickListener(this);
        botonNivel11.setOnClickListener(this);
        botonNivel12.setOnClickListener(this);
        botonNivel13.setOnClickListener(this);
        botonNivel14.setOnClickListener(this);
        botonNivel15.setOnClickListener(this);
        botonNivel16.setOnClickListener(this);
        botonNivel17.setOnClickListener(this);
        botonNivel18.setOnClickListener(this);
        botonNivel19.setOnClickListener(this);
        botonNivel20.setOnClickListener(this);


        // Reused for each level's record; 0 is shown when no record is saved.
        String puntos = "0";

        //Records

            puntos = pref.getString("puntos1", "0");
            recordNivel1.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel1.setTypeface(typeface2);


        // A level counts as unlocked only when its flag is the string N; a missing key defaults to
        // S and so stays locked. Example: with tipo 2 this reads nivel2Bloqueado2.
        if(pref.getString("nivel2Bloqueado" + operacion, "S").equals("N")){
            // Clears every compound drawable the layout puts on the button once the level is open.
            botonNivel2.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos2", "0");
            recordNivel2.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel2.setTypeface(typeface2);
        }else{
            // A locked button keeps its layout drawable and its unwritten record label, and stops
            // responding to taps.
            botonNivel2.setClickable(false);
        }
        if(pref.getString("nivel3Bloqueado" + operacion, "S").equals("N")){
            botonNivel3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos3", "0");
            recordNivel3.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel3.setTypeface(typeface2);
        }else{
            botonNivel3.setClickable(false);
        }
        if(pref.getString("nivel4Bloqueado" + operacion, "S").equals("N")){
            botonNivel4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos4", "0");
            recordNivel4.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel4.setTypeface(typeface2);
        }else{
            botonNivel4.setClickable(false);
        }
        if(pref.getString("nivel5Bloqueado" + operacion, "S").equals("N")){
            botonNivel5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos5", "0");
            recordNivel5.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel5.setTypeface(typeface2);
        }else{
            botonNivel5.setClickable(false);
        }
        // Each block reads only its own keys, so an open level does not imply the earlier ones are
        // open.
        if(pref.getString("nivel6Bloqueado" + operacion, "S").equals("N")){
            botonNivel6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos6", "0");
            recordNivel6.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel6.setTypeface(typeface2);
        }else{
            botonNivel6.setClickable(false);
        }
        if(pref.getString("nivel7Bloqueado" + operacion, "S").equals("N")){
            botonNivel7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos7", "0");
            recordNivel7.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel7.setTypeface(typeface2);
        }else{
            botonNivel7.setClickable(false);
        }
        if(pref.getString("nivel8Bloqueado" + operacion, "S").equals("N")){
            botonNivel8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos8", "0");
            recordNivel8.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel8.setTypeface(typeface2);
        }else{
            botonNivel8.setClickable(false);
        }
        if(pref.getString("nivel9Bloqueado" + operacion, "S").equals("N")){
            botonNivel9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos9", "0");
            recordNivel9.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel9.setTypeface(typeface2);
        }else{
            botonNivel9.setClickable(false);
        }
        // From level 10 the number in the key has two digits before tipo, so tipo 1 gives
        // nivel10Bloqueado1; keys are plain concatenation with no separator.
        if(pref.getString("nivel10Bloqueado" + operacion, "S").equals("N")){
            botonNivel10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos10", "0");
            recordNivel10.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel10.setTypeface(typeface2);
        }else{
            botonNivel10.setClickable(false);
        }
        if(pref.getString("nivel11Bloqueado" + operacion, "S").equals("N")){
            botonNivel11.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos11", "0");
            recordNivel11.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel11.setTypeface(typeface2);
        }else{
            botonNivel11.setClickable(false);
        }
        if(pref.getString("nivel12Bloqueado" + operacion, "S").equals("N")){
            botonNivel12.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos12", "0");
            recordNivel12.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel12.setTypeface(typeface2);
        }else{
            botonNivel12.setClickable(false);
        }
        if(pref.getString("nivel13Bloqueado" + operacion, "S").equals("N")){
            botonNivel13.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos13", "0");
            recordNivel13.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel13.setTypeface(typeface2);
        }else{
            botonNivel13.setClickable(false);
        }
        if(pref.getString("nivel14Bloqueado" + operacion, "S").equals("N")){
            botonNivel14.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos14", "0");
            recordNivel14.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel14.setTypeface(typeface2);
        }else{
            botonNivel14.setClickable(false);
        }
        if(pref.getString("nivel15Bloqueado" + operacion, "S").equals("N")){
            botonNivel15.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos15", "0");
            recordNivel15.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel15.setTypeface(typeface2);
        }else{
            botonNivel15.setClickable(false);
        }
        if(pref.getString("nivel16Bloqueado" + operacion, "S").equals("N")){
            botonNivel16.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos16", "0");
            recordNivel16.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel16.setTypeface(typeface2);
        }else{
            botonNivel16.setClickable(false);
        }
        if(pref.getString("nivel17Bloqueado" + operacion, "S").equals("N")){
            botonNivel17.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos17", "0");
            recordNivel17.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel17.setTypeface(typeface2);
        }else{
            botonNivel17.setClickable(false);
        }
        if(pref.getString("nivel18Bloqueado" + operacion, "S").equals("N")){
            botonNivel18.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos18", "0");
            recordNivel18.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel18.setTypeface(typeface2);
        }else{
            botonNivel18.setClickable(false);
        }
        if(pref.getString("nivel19Bloqueado" + operacion, "S").equals("N")){
            botonNivel19.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos19", "0");
            recordNivel19.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel19.setTypeface(typeface2);
        }else{
            botonNivel19.setClickable(false);
        }
        // Level 20 is the last lock checked. This class only reads preferences and writes none.
        if(pref.getString("nivel20Bloqueado" + operacion, "S").equals("N")){
            botonNivel20.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            puntos = pref.getString("puntos20", "0");
            recordNivel20.setText(getResources().getText(R.string.record) + " " + puntos);
            recordNivel20.setTypeface(typeface2);
        }else{
            botonNivel20.setClickable(false);
        }

    }

    @Override
    public void onClick(View v) {
        // These defaults matter only if an unlisted button reaches the default branch, which keeps
        // level 1, 3 lives and 10 questions but sets tiempo to 15000.
        int numVidas = 3;
        int numPreguntas = 10;
        int nivel = 1;
        int tiempo = 10000;

    	// The cast holds because only the twenty level buttons register this listener.
    	Button boton = (Button) v;
    	// Each case sets lives, level, question count and tiempo by hand; the levels share no
    	// formula, so changing one leaves the others as they are. Levels 3, 6, 10, 13, 15, 18, 19
    	// and 20 get one life each.
    	switch (boton.getId()) {
        // Level 1 has the largest tiempo of any case, 20000.
        case R.id.botonLevel1:
            numVidas = 3;
            nivel = 1;
            numPreguntas = 10;
            tiempo = 20000;
            break;
        case R.id.botonNivel2:
            numVidas = 3;
            nivel = 2;
            numPreguntas = 15;
            tiempo = 15000;
            break;
        case R.id.botonNivel3:
            numVidas = 1;
            nivel = 3;
            numPreguntas = 10;
            tiempo = 15000;
            break;
        // Level 4 doubles level 3's question count to 20 and goes back to three lives.
        case R.id.botonNivel4:
            numVidas = 3;
            nivel = 4;
            numPreguntas = 20;
            tiempo = 15000;
            break;
        case R.id.botonNivel5:
            numVidas = 3;
            nivel = 5;
            numPreguntas = 30;
            tiempo = 15000;
            break;
        case R.id.botonNivel6:
            numVidas = 1;
            nivel = 6;
            numPreguntas = 10;
            tiempo = 12000;
            break;
        // Level 7 keeps 3 lives and 15 questions but lowers tiempo to 10000, the value most later
        // levels use.
        case R.id.botonNivel7:
            numVidas = 3;
            nivel = 7;
            numPreguntas = 15;
            tiempo = 10000;
            break;
        // Level 8 is the first with two lives. Its tiempo of 8000 is shared only by levels 10 and
        // 13.
        case R.id.botonNivel8:
            numVidas = 2;
            nivel = 8;
            numPreguntas = 10;
            tiempo = 8000;
            break;
        case R.id.botonNivel9:
            numVidas = 3;
            nivel = 9;
            numPreguntas = 20;
            tiempo = 10000;
            break;
        case R.id.botonNivel10:
            numVidas = 1;
            nivel = 10;
            numPreguntas = 10;
            tiempo = 8000;
            break;

        case R.id.botonNivel11:
            numVidas = 2;
            nivel = 11;
            numPreguntas = 20;
            tiempo = 10000;
            break;

        case R.id.botonNivel12:
            numVidas = 2;
            nivel = 12;
            numPreguntas = 15;
            tiempo = 10000;
            break;

        case R.id.botonNivel13:
            numVidas = 1;
            nivel = 13;
            numPreguntas = 10;
            tiempo = 8000;
            break;

        case R.id.botonNivel14:

            numVidas = 2;
            nivel = 14;
            numPreguntas = 15;
            tiempo = 10000;
            break;
        // Level 15 is the shortest run: 5 questions, one life and the smallest tiempo, 6000.
        case R.id.botonNivel15:
            numVidas = 1;
            nivel = 15;
            numPreguntas = 5;
            tiempo = 6000;
            break;
        // Levels 16 and 17 return to three lives with longer runs of 20 and 25 questions.
        case R.id.botonNivel16:
            numVidas = 3;
            nivel = 16;
            numPreguntas = 20;
            tiempo = 10000;
            break;
        case R.id.botonNivel17:
            numVidas = 3;
            nivel = 17;
            numPreguntas = 25;
            tiempo = 10000;
            break;
        case R.id.botonNivel18:
            numVidas = 1;
            nivel = 18;
            numPreguntas = 15;
            tiempo = 10000;
            break;
        case R.id.botonNivel19:
            numVidas = 1;
            nivel = 19;
            numPreguntas = 20;
            tiempo = 10000;
            break;
        // Level 20 asks 100 questions on a single life.
        case R.id.botonNivel20:
            numVidas = 1;
            nivel = 20;
            numPreguntas = 100;
            tiempo = 10000;
            break;
        default:
            tiempo = 15000;
            break;
        }

    	Intent intent = new Intent(this, JuegoActivity.class);
    	intent.putExtra("nivel", nivel);
    	intent.putExtra("numVidas", numVidas);
    	intent.putExtra("numPreguntas", numPreguntas);
    	intent.putExtra("tiempo", tiempo);
    	// tipo is passed on from this screen's own intent, or 0 if absent, so the game keeps the
    	// same exercise type.
    	intent.putExtra("tipo", getIntent().getIntExtra("tipo", 0));
    	startActivity(intent);
    	// finish removes this screen from the back stack, so leaving the game goes back past the
    	// level list.
    	finish();
    }

}
