package ir.lanveto.sheida;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the application context for utility.getLang(), and stores fa_IR as the language until the
 * user picks one on main3, so that no screen reads an empty language.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String key = getString(R.string.pref_locale);
        if (!prefs.contains(key)) {
            prefs.edit().putString(key, "fa_IR").commit();
        }
    }

    public static Context getContext() {
        return context;
    }
}
