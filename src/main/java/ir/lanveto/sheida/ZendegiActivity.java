/*
 * Shows a menu of buttons; each one shakes when tapped and opens another screen once the shake
 * ends. The home button goes back to main3. The other eight registered buttons build a page key
 * from their resource entry names, look up the page id through MyDatabase.getPageId, and open
 * FacebookSlider with that id under the "pageid" extra. onClick chooses the target, and
 * startButtonAnimation performs the shake, the launch and the slide transition, so every
 * navigation from here passes through it.
 */
package ir.lanveto.sheida;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import ir.lanveto.sheida.utility.MyDatabase;

public class ZendegiActivity extends ActionBarActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_zendegi);
        // Every button registers this activity as its listener, so all taps reach onClick and are
        // told apart only by view id.
        Button btn_home = (Button)findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);
        Button btn_farzandan = (Button)findViewById(R.id.btn_farzandan);
        btn_farzandan.setOnClickListener(this);
        Button btn_sen= (Button)findViewById(R.id.btn_sen);
        btn_sen.setOnClickListener(this);
        Button btn_zendeg= (Button)findViewById(R.id.btn_zendeg);
        btn_zendeg.setOnClickListener(this);
        Button btn_ezdevajbapeyambar= (Button)findViewById(R.id.btn_ezdevajbapeyambar);
        btn_ezdevajbapeyambar.setOnClickListener(this);
        Button btn_modat= (Button)findViewById(R.id.btn_modat);
        btn_modat.setOnClickListener(this);
        Button btn_ejra= (Button)findViewById(R.id.btn_ejra);
        btn_ejra.setOnClickListener(this);
        Button btn_mahal= (Button)findViewById(R.id.btn_mahal);
        btn_mahal.setOnClickListener(this);
        Button btn_doori= (Button)findViewById(R.id.btn_doori);
        btn_doori.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Button b=null;
        // Home skips the database lookup and returns straight to main3.
        if (v.getId() == R.id.btn_home) {
            b = (Button) findViewById(R.id.btn_home);
            Intent i = new Intent(this, main3.class);
            startButtonAnimation(b, i);
        }
        else {
            // The switch only selects the Button to shake; the page is chosen from the entry name
            // below, so a new button needs both a case here and a registration in onCreate.
            switch (v.getId()) {
                case R.id.btn_zendeg:
                    b = (Button) findViewById(R.id.btn_zendeg);
                    break;
                case R.id.btn_farzandan:
                    b = (Button) findViewById(R.id.btn_farzandan);
                    break;
                case R.id.btn_sen:
                    b = (Button) findViewById(R.id.btn_sen);
                    break;
                case R.id.btn_ezdevajbapeyambar:
                    b = (Button) findViewById(R.id.btn_ezdevajbapeyambar);
                    break;
                case R.id.btn_modat:
                    b = (Button) findViewById(R.id.btn_modat);
                    break;
                case R.id.btn_ejra:
                    b = (Button) findViewById(R.id.btn_ejra);
                    break;
                case R.id.btn_mahal:
                    b = (Button) findViewById(R.id.btn_mahal);
                    break;
                case R.id.btn_doori:
                    b = (Button) findViewById(R.id.btn_doori);
                    break;
                default:
                    break;
            }
            // Page key is the resource entry name without the "btn_" prefix and any trailing "_suffix"
            String titlekey;
            // For "btn_ezdevajbapeyambar" the last underscore is at index 3, so the key is
            // substring(4) = "ezdevajbapeyambar". For a name such as "btn_abc_2" it is at index 7,
            // so the key is substring(4, 7) = "abc". Every name is assumed to start with a
            // four-character prefix.
            if(getResources().getResourceEntryName(v.getId()).lastIndexOf("_") != 3)
            {
                titlekey = getResources().getResourceEntryName(v.getId()).substring(4,getResources().getResourceEntryName(v.getId()).lastIndexOf("_"));
            }
            else
                titlekey = getResources().getResourceEntryName(v.getId()).substring(4);
            // A new MyDatabase is created on each tap, and the id it returns goes unchanged into
            // the intent.
            MyDatabase db=new MyDatabase(this);
            int id=db.getPageId(titlekey);
            Intent i = new Intent(this, FacebookSlider.class);
            i.putExtra("pageid",id);
            startButtonAnimation(b, i);
        }

    }

    /**
     * Shakes the button with R.anim.shake and starts nextIntent only when that animation ends, so
     * the user sees the feedback before the screen changes.
     */
    public	void startButtonAnimation(Button btn, final Intent nextIntent) {


        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.shake);
        btn.setAnimation(anim);
        btn.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {

                startActivity(nextIntent);
                // The Intent(Context, Class) constructor sets the component. A target of main3
                // slides in from the right, and any page slides in from the left.
                if(nextIntent.getComponent().getShortClassName().contains("main3"))
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                else
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_right);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty, menu);
        // Returning true lets the menu from R.menu.empty be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection falls through to the default behaviour.
        return super.onOptionsItemSelected(item);
    }

}
