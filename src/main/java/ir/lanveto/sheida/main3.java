/*
 * Launcher activity that sends each of its buttons to one screen and lets the user choose the
 * reading language. BUTTONS and SCREENS are parallel arrays: the button at index i opens the
 * screen at index i, so they must be edited together. The radio group starts on the stored
 * language and writes each new choice straight to the default shared preferences under
 * pref_locale.
 */
package ir.lanveto.sheida;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;

import ir.lanveto.sheida.utility.utility;

/**
 * The launcher, and the home of the six section menus: one button a screen, and the language
 * choice that utility.getLang() reads.
 */
public class main3 extends Activity implements View.OnClickListener {

	static final int[] BUTTONS = { R.id.open_tavalod, R.id.open_tejarat, R.id.open_ezdevaj,
			R.id.open_zendegi, R.id.open_havades, R.id.open_vafat, R.id.open_favorite, R.id.open_search,
			R.id.open_setting, R.id.open_about, R.id.open_aboutapp, R.id.open_contact,
			R.id.open_contentlist };
	static final Class<?>[] SCREENS = { tavalodActivity.class, tejaratActivity.class, EzdevajActivity.class,
			ZendegiActivity.class, HavadesActivity.class, VafatActivity.class, FavoritAvtivity.class,
			SearchActivity.class, SettingActivity.class, aboutTabsActivity.class, AboutAppActivity.class,
			contactActivity.class, ContentListActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main3);

		// Every id must exist in the main3 layout, or findViewById returns null and setting the
		// listener throws.
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}

		RadioGroup langGroup = (RadioGroup) findViewById(R.id.lang_group);
		// Any stored value other than en_US, fa_IR included, shows the Persian button as checked.
		langGroup.check("en_US".equals(utility.getLang()) ? R.id.lang_en : R.id.lang_fa);
		// Attached after check(), so setting the starting state does not fire the listener and
		// write the preference again.
		langGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than lang_en stores fa_IR; commit() writes synchronously, so a
				// screen started right after reads the new choice.
				String lang = checkedId == R.id.lang_en ? "en_US" : "fa_IR";
				PreferenceManager.getDefaultSharedPreferences(main3.this).edit()
						.putString(getString(R.string.pref_locale), lang).commit();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Finds the clicked id in BUTTONS and starts the screen at the same index; an id not in
		// the array starts nothing.
		for (int i = 0; i < BUTTONS.length; i++) {
			if (v.getId() == BUTTONS[i]) {
				startActivity(new Intent(this, SCREENS[i]));
			}
		}
	}
}
