/*
 * Shows a menu of buttons: home shakes and then returns to main3, while each other wired button
 * looks up a page id from its own resource name and opens FacebookSlider with it. onClick picks
 * the tapped button and builds the Intent. startButtonAnimation starts the next screen only once
 * the shake ends, and picks the slide direction from the target class name.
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

public class tavalodActivity extends ActionBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tavalod2);
		
		Button btn_home = (Button) findViewById(R.id.btn_home);
		btn_home.setOnClickListener(this);
		
		Button btn_faaliat= (Button) findViewById(R.id.btn_faaliat);
		
		Button btn_tavalod_1= (Button) findViewById(R.id.btn_tavalod_1);
		btn_tavalod_1.setOnClickListener(this);
		
		Button btn_parrent = (Button) findViewById(R.id.btn_parrent);
		btn_parrent.setOnClickListener(this);
		
		Button btn_ajdad= (Button) findViewById(R.id.btn_ajdad);
		btn_ajdad.setOnClickListener(this);
		
		Button btn_alghab= (Button) findViewById(R.id.btn_alghab);
		btn_alghab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Button b = null;
		if (v.getId() == R.id.btn_home) {
			b = (Button) findViewById(R.id.btn_home);
			Intent intent = new Intent(tavalodActivity.this, main3.class);
			startButtonAnimation(b, intent);
		} 
		
		else {

			

			// Finds the button to shake; only these four ids reach here, since they are the only
			// other buttons given this listener in onCreate.
			switch (v.getId()) {
			case R.id.btn_parrent:
				b = (Button) findViewById(R.id.btn_parrent);
				break;
			case R.id.btn_tavalod_1:
				b = (Button) findViewById(R.id.btn_tavalod_1);
				break;
			case R.id.btn_alghab:
				b = (Button) findViewById(R.id.btn_alghab);
				break;
			case R.id.btn_ajdad:
				b = (Button) findViewById(R.id.btn_ajdad);
				break;			
			
			}
			// page key: resource name without the "btn_" prefix and any trailing "_suffix"
			String titlekey="";
			// Index 3 is the underscore of "btn_". For example, "btn_tavalod_1" has its last
			// underscore at 11, so substring(4, 11) gives "tavalod", while "btn_parrent" has no
			// later underscore and takes the else branch, giving "parrent".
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
			
			Intent intent = new Intent(tavalodActivity.this, FacebookSlider.class);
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
