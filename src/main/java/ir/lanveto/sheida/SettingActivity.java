/*
 * Lets the user pick a reading font size from 15 to 23 with a seek bar, previews it on a sample
 * text and stores it as the float "KEY_FONT_SIZE" in the default shared preferences. The field p
 * holds the size chosen so far. The save button writes p and then navigates back the same way
 * onBackPressed does.
 */
package ir.lanveto.sheida;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class SettingActivity extends Activity {
	int p=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		TextView view = (TextView) findViewById(R.id.txtfontsize);
		SeekBar sk = (SeekBar) findViewById(R.id.seekBar1);
		final TextView txv=(TextView) findViewById(R.id.txtsample);
		SharedPreferences shrdPrs = PreferenceManager
                .getDefaultSharedPreferences(this);
		// 15 is used when no size has been saved yet, which gives progress 0.
		float prefval=shrdPrs.getFloat("KEY_FONT_SIZE", 15);
		p=(int)prefval;
		// Seek bar progress is the font size offset from 15
		sk.setProgress((int)prefval-15);
		txv.setTextSize((int)prefval);
		// With a maximum of 8, progress 0 to 8 maps to sizes 15 to 23.
		sk.setMax(8);
		sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Progress 3, for example, gives size 18, which is applied to the sample at once.
				p = progress+15;
				
				txv.setTextSize(p);
			}
		});
		Button button = (Button) findViewById(R.id.button1);
		final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = prefs.edit();
				// p starts as the stored size, so saving without moving the bar keeps that size;
				// commit writes synchronously before the screen closes.
				edit.putFloat("KEY_FONT_SIZE", p);
				edit.commit();
				Intent i=getIntent();
				String prevActivity = i.getStringExtra("prevActivity");
				int pageid = i.getIntExtra("pageid",-1);
				// As in onBackPressed, a caller that put FacebookSlider in "prevActivity" is
				// reopened on the same "pageid", or -1 if that extra is absent.
				if(prevActivity!=null&&prevActivity.contains("FacebookSlider")) {
					Intent iSlider = new Intent(SettingActivity.this, FacebookSlider.class);
					iSlider.putExtra("pageid",pageid);
					SettingActivity.this.finish();
					startActivity(iSlider);
				}
				else
					finish();
			}
		});
	}
	@Override
	public void onBackPressed() {
        Intent i=getIntent();
        String prevActivity = i.getStringExtra("prevActivity");
        int pageid = i.getIntExtra("pageid",-1);
        if(prevActivity!=null&&prevActivity.contains("FacebookSlider")) {
            Intent iSlider = new Intent(SettingActivity.this, FacebookSlider.class);
            iSlider.putExtra("pageid",pageid);
            SettingActivity.this.finish();
            startActivity(iSlider);
        }
        else
            finish();
	}
}
