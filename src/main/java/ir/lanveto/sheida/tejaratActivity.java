/*
 * Shows a menu of buttons: home shakes and then returns to main3, while each of the other four
 * buttons looks up a page id from its own resource name and opens FacebookSlider with it as
 * "pageid". onClick picks the tapped button and builds the Intent. startButtonAnimation starts the
 * next activity only once the shake ends, and picks the slide direction from the target class
 * name.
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

public class tejaratActivity extends ActionBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tejarat);
		
		Button btn_home = (Button) findViewById(R.id.btn_home);
		btn_home.setOnClickListener(this);
		
		Button btn_faaliat = (Button) findViewById(R.id.btn_faaliat);
		btn_faaliat.setOnClickListener(this);
		
		Button btn_tejaratpeyamber = (Button) findViewById(R.id.btn_tejaratpeyamber);
		btn_tejaratpeyamber.setOnClickListener(this);
				
		Button btn_vijegi = (Button) findViewById(R.id.btn_vijegi);
		btn_vijegi.setOnClickListener(this);
		
		Button btn_darkhast = (Button) findViewById(R.id.btn_darkhast);
		btn_darkhast.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Button b = null;
		if (v.getId() == R.id.btn_home) {
			b = (Button) findViewById(R.id.btn_home);
			Intent intent = new Intent(tejaratActivity.this, main3.class);
			startButtonAnimation(b, intent);
		} 
		
		else {

			

			// Finds the button to shake; these four ids are the only other buttons registered with
			// this listener in onCreate.
			switch (v.getId()) {
			case R.id.btn_faaliat:
				b = (Button) findViewById(R.id.btn_faaliat);
				break;
			case R.id.btn_tejaratpeyamber:
				b = (Button) findViewById(R.id.btn_tejaratpeyamber);
				break;
			case R.id.btn_vijegi:
				b = (Button) findViewById(R.id.btn_vijegi);
				break;
			case R.id.btn_darkhast:
				b = (Button) findViewById(R.id.btn_darkhast);
				break;			
			
			}
			// page key: resource name without the "btn_" prefix and any trailing "_suffix"
			String titlekey="";
			// Index 3 is the underscore of "btn_". Every button wired here has no later
			// underscore, so each takes the else branch; for example, "btn_vijegi" gives "vijegi".
			if (getResources().getResourceEntryName(v.getId())
					.lastIndexOf("_") != 3)
			{
				
				titlekey = getResources().getResourceEntryName(v.getId()).substring(
						4,
						getResources().getResourceEntryName(v.getId())
								.lastIndexOf("_")
						);
				
			}
			else
			{
				titlekey=getResources().getResourceEntryName(v.getId()).substring(4);
			}

			// A new MyDatabase is made on each click to turn the key into a page id.
			MyDatabase db=new MyDatabase(this);			
			int id=db.getPageId(titlekey);	
			
			Intent intent = new Intent(tejaratActivity.this, FacebookSlider.class);
			intent.putExtra("pageid", id);
			startButtonAnimation(b, intent);
		} 
	}
	
	/**
	 * The listener holds startActivity back until onAnimationEnd, so the shake finishes before the
	 * screen changes.
	 */
	public void startButtonAnimation(Button btn, final Intent nextIntent) {
		Animation shake = AnimationUtils
				.loadAnimation(this, R.anim.shake);
		btn.setAnimation(shake);
		btn.startAnimation(shake);
		shake.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				startActivity(nextIntent);
				// Going to main3 slides in from the right and every other target slides in from
				// the left, so home and content pages move in opposite directions.
				if (nextIntent.getComponent().getShortClassName()
						.contains("main3")) {
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} else {
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_right);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.empty, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
