/*
 * Shows a menu of buttons; each one shakes when tapped and opens another screen once the shake
 * ends. The home button goes back to main3. Every other registered button builds a page key from
 * its own resource entry name, looks up the page id through MyDatabase.getPageId, and opens
 * FacebookSlider with that id under the "pageid" extra. onClick chooses where to go, and
 * startButtonAnimation runs the shake, the launch and the slide transition, so every navigation
 * from this screen passes through that one method.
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

public class HavadesActivity extends ActionBarActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_havades);
        // Every button registers this activity as its listener, so all taps arrive in onClick and
        // are told apart only by view id.
        Button btn_home = (Button)findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);
        Button btn_tajdid = (Button)findViewById(R.id.btn_tajdid);
        btn_tajdid.setOnClickListener(this);
        Button btn_meraj= (Button)findViewById(R.id.btn_meraj);
        btn_meraj.setOnClickListener(this);
        Button btn_davat = (Button)findViewById(R.id.btn_davat);
        btn_davat.setOnClickListener(this);
        Button btn_moshahedefereshte = (Button)findViewById(R.id.btn_moshahedefereshte);
        btn_moshahedefereshte.setOnClickListener(this);
        Button btn_havades = (Button)findViewById(R.id.btn_havades);
        btn_havades.setOnClickListener(this);
        Button btn_hejrat = (Button)findViewById(R.id.btn_hejrat);
        btn_hejrat.setOnClickListener(this);
        Button btn_sheb = (Button)findViewById(R.id.btn_sheb);
        btn_sheb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Button b=null;
        // Home skips the database lookup and goes straight back to main3.
        if (v.getId() == R.id.btn_home) {
            b = (Button) findViewById(R.id.btn_home);
            Intent i = new Intent(this, main3.class);
            startButtonAnimation(b, i);
        }
        else {
            // The switch only picks which Button to shake; the page itself comes from the entry
            // name below, so a new button needs both a case here and a registration in onCreate.
            switch (v.getId()) {
                case R.id.btn_havades:
                    b = (Button) findViewById(R.id.btn_havades);
                    break;
                case R.id.btn_meraj:
                    b = (Button) findViewById(R.id.btn_meraj);
                    break;
                case R.id.btn_davat:
                    b = (Button) findViewById(R.id.btn_davat);
                    break;
                case R.id.btn_moshahedefereshte:
                    b = (Button) findViewById(R.id.btn_moshahedefereshte);
                    break;
                case R.id.btn_tajdid:
                    b = (Button) findViewById(R.id.btn_tajdid);
                    break;
                case R.id.btn_hejrat:
                    b = (Button) findViewById(R.id.btn_hejrat);
                    break;
                case R.id.btn_sheb:
                    b = (Button) findViewById(R.id.btn_sheb);
                    break;
                default:
                    break;
            }
            // Page key is the resource entry name without the "btn_" prefix and any trailing "_suffix"
            String titlekey;
            // For "btn_meraj" the last underscore is at index 3, so the key is substring(4) =
            // "meraj". For a name such as "btn_abc_2" it is at index 7, so the key is substring(4,
            // 7) = "abc". This relies on every name starting with a four-character prefix.
            if(getResources().getResourceEntryName(v.getId()).lastIndexOf("_") != 3)
            {
                titlekey = getResources().getResourceEntryName(v.getId()).substring(4,getResources().getResourceEntryName(v.getId()).lastIndexOf("_"));
            }
            else
                titlekey = getResources().getResourceEntryName(v.getId()).substring(4);
            // A new MyDatabase is created on each tap, and the id it returns is passed unchanged
            // to FacebookSlider.
            MyDatabase db=new MyDatabase(this);
            int id=db.getPageId(titlekey);
            Intent i = new Intent(this, FacebookSlider.class);
            i.putExtra("pageid",id);
            startButtonAnimation(b, i);
        }

    }

    /**
     * Shakes the button with R.anim.shake and starts nextIntent only when that animation ends, so
     * the feedback is seen before the screen changes.
     */
    public	void startButtonAnimation(Button btn, final Intent nextIntent) {

        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.shake);
        btn.setAnimation(anim);
        btn.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {

                startActivity(nextIntent);
                // The Intent(Context, Class) constructor sets the component. Going to main3 slides
                // the new screen in from the right; going to any page slides it in from the left.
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
        // Returning true lets the menu inflated from R.menu.empty be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection falls through to the default behaviour.
        return super.onOptionsItemSelected(item);
    }
}
