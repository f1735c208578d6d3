/*
 * Serves as a menu screen whose buttons all go through one click handler. The home button returns
 * to main3. Every other button derives a title key from its resource name, asks MyDatabase for the
 * matching page id and opens FacebookSlider with it in the "pageid" extra. In both cases the
 * tapped button first plays the shake animation, and the next activity starts only when that
 * animation ends, with the slide direction chosen from the target class.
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

public class EzdevajActivity extends ActionBarActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_ezdevaj);

        // A button must be registered here for onClick to receive it. Each non-home id registered
        // must also have a case in the switch below, or btn stays null when the animation is
        // started.
        Button btn_home = (Button)findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);
        Button btn_tamayol = (Button)findViewById(R.id.btn_tamayol);
        btn_tamayol.setOnClickListener(this);
        Button btn_khastegariaz = (Button)findViewById(R.id.btn_khastegariaz);
        btn_khastegariaz.setOnClickListener(this);
        Button btn_khaste=(Button)findViewById(R.id.btn_khaste);
        btn_khaste.setOnClickListener(this);
        Button btn_roya=(Button)findViewById(R.id.btn_roya);
        btn_roya.setOnClickListener(this);
        Button btn_ezde=(Button)findViewById(R.id.btn_ezde);
        btn_ezde.setOnClickListener(this);
        Button btn_alaghe=(Button)findViewById(R.id.btn_alaghe);
        btn_alaghe.setOnClickListener(this);
        Button btn_moshahede=(Button)findViewById(R.id.btn_moshahede);
        btn_moshahede.setOnClickListener(this);
        Button btn_javabrad=(Button)findViewById(R.id.btn_javabrad);
        btn_javabrad.setOnClickListener(this);
        Button btn_zaman=(Button)findViewById(R.id.btn_zaman);btn_zaman.setOnClickListener(this);
        Button btn_shenidan=(Button)findViewById(R.id.btn_shenidan);
        btn_shenidan.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_home) {
            Button btn_home = (Button) findViewById(R.id.btn_home);
            Intent intent = new Intent(this, main3.class);
            // در نظر گرفتن حیطه انیمیشن معکوس (معکوس باشه یا نه)
            startButtonAnimation(btn_home, intent);
        } else {
            Button btn = null;
            switch (v.getId()) {
                case R.id.btn_tamayol:
                    btn = (Button) findViewById(R.id.btn_tamayol);
                    break;
                case R.id.btn_khastegariaz:
                    btn = (Button) findViewById(R.id.btn_khastegariaz);
                    break;
                case R.id.btn_khaste:
                    btn = (Button) findViewById(R.id.btn_khaste);
                    break;
                case R.id.btn_roya:
                    btn = (Button) findViewById(R.id.btn_roya);
                    break;
                case R.id.btn_ezde:
                    btn = (Button) findViewById(R.id.btn_ezde);
                    break;
                case R.id.btn_alaghe:
                    btn = (Button) findViewById(R.id.btn_alaghe);
                    break;
                case R.id.btn_moshahede:
                    btn = (Button) findViewById(R.id.btn_moshahede);
                    break;
                case R.id.btn_javabrad:
                    btn = (Button) findViewById(R.id.btn_javabrad);
                    break;
                case R.id.btn_zaman:
                    btn = (Button) findViewById(R.id.btn_zaman);
                    break;
                case R.id.btn_shenidan:
                    btn = (Button) findViewById(R.id.btn_shenidan);
                    break;
            }
            // page key is the button's resource name without the "btn_" prefix and any trailing "_" suffix
            String titlekey;
            // Index 3 is the underscore of the "btn_" prefix. "btn_tamayol" has its last
            // underscore there, so substring(4) gives "tamayol", while a name such as "btn_roya_2"
            // would give "roya". A name with no underscore gives -1 here, and substring(4, -1)
            // then throws.
            if(getResources().getResourceEntryName(v.getId()).lastIndexOf("_")!=3)
            {
                titlekey = getResources().getResourceEntryName(v.getId()).substring(4, getResources().getResourceEntryName(v.getId()).lastIndexOf("_"));
            }else
            {
                titlekey = getResources().getResourceEntryName(v.getId()).substring(4);
            }

            MyDatabase m =new MyDatabase(this);
            // The key must match what getPageId looks up. The returned int is passed as it is in
            // the "pageid" extra read by the next screen.
            int i = m.getPageId(titlekey);
            Intent intent = new Intent(this, FacebookSlider.class);
            intent.putExtra("pageid", i);
            startButtonAnimation(btn,intent);

        }
    }

    /**
     * Plays the shake animation on btn and delays navigation until onAnimationEnd, so the whole
     * shake is seen before the screen changes. nextIntent is final because the anonymous listener
     * captures it.
     */
    public void startButtonAnimation(Button btn, final Intent nextIntent){
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        btn.setAnimation(animation);
        btn.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                startActivity(nextIntent);
                // getComponent() is set because every intent here is built with an explicit class.
                // Going to main3 slides in from the right, and anything else, such as
                // FacebookSlider, slides in from the left. overridePendingTransition has to come
                // right after startActivity to apply to this transition.
                if (nextIntent.getComponent().getShortClassName().contains("main3"))
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                else
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty, menu);
        // Returning true makes the menu inflated from R.menu.empty be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
