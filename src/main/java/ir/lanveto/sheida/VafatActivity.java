/*
 * Shows a menu of buttons; each one shakes when tapped and opens another screen once the shake
 * ends. The home button goes back to main3. The other registered buttons build a page key from
 * their resource entry names, look up the page id through MyDatabase.getPageId, and open
 * FacebookSlider with it under "pageid". onClick picks the target, and startButtonAnimation
 * performs the shake, the launch and the slide transition.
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

public class VafatActivity extends ActionBarActivity implements View.OnClickListener  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_vafat);
        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        Button btn_home = (Button)findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);
        Button btn_ghosl= (Button)findViewById(R.id.btn_ghosl);
        btn_ghosl.setOnClickListener(this);
        Button btn_darsoog = (Button)findViewById(R.id.btn_darsoog);
        btn_darsoog.setOnClickListener(this);
        Button btn_vafatk= (Button)findViewById(R.id.btn_vafatk);
        btn_vafatk.setOnClickListener(this);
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
            // The switch only picks which Button to shake; the page comes from the entry name
            // below, so a new button needs a case here and a registration in onCreate.
            switch (v.getId()) {
                case R.id.btn_ghosl:
                    b = (Button) findViewById(R.id.btn_ghosl);
                    break;
                case R.id.btn_vafatk:
                    b = (Button) findViewById(R.id.btn_vafatk);
                    break;
                case R.id.btn_darsoog:
                    b = (Button) findViewById(R.id.btn_darsoog);
                    break;
                default:
                    break;
            }
            // Page key is the resource entry name without the "btn_" prefix and any trailing "_suffix"
            String titlekey;
            // For "btn_ghosl" the last underscore is at index 3, so the key is substring(4) =
            // "ghosl". A name such as "btn_abc_2" would give substring(4, 7) = "abc".
            if(getResources().getResourceEntryName(v.getId()).lastIndexOf("_") != 3)
            {
                titlekey = getResources().getResourceEntryName(v.getId()).substring(4,getResources().getResourceEntryName(v.getId()).lastIndexOf("_"));
            }
            else
                titlekey = getResources().getResourceEntryName(v.getId()).substring(4);
            // A new MyDatabase is created on each tap, and its id is passed unchanged to
            // FacebookSlider.
            MyDatabase db=new MyDatabase(this);
            int id=db.getPageId(titlekey);
            Intent i = new Intent(this, FacebookSlider.class);
            i.putExtra("pageid",id);
            startButtonAnimation(b, i);
        }

    }

    /**
     * Shakes the button with R.anim.shake and starts nextIntent only in onAnimationEnd, so the
     * screen changes after the shake has played.
     */
    public	void startButtonAnimation(Button btn, final Intent nextIntent) {

        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.shake);
        btn.setAnimation(anim);
        btn.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {

                startActivity(nextIntent);
                // A target of main3 slides in from the right; any page slides in from the left.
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
