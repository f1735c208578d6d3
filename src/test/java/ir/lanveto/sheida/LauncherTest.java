/*
 * Tests the app's entry point as a device reaches it. launch() asks the package manager for the
 * launch intent, loads the class it names and builds that activity. The first test checks that
 * this activity is main3 and that each button starts its screen, building every screen to show
 * that it opens. The second checks the language preference: fa_IR before any choice, then each
 * radio pick.
 */
package ir.lanveto.sheida;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import ir.lanveto.sheida.utility.utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the activity that the manifest names as MAIN/LAUNCHER, as the device's launcher does. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ir.lanveto.sheida");
        // The class is loaded by name, so the test follows whatever activity the manifest
        // declares.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void launcherShowsOneButtonForEachScreenAndOpensIt() throws Exception {
        Activity home = launch();
        assertEquals(main3.class, home.getClass());
        // These arrays match main3's BUTTONS and SCREENS index for index; a button wired to the
        // wrong screen fails at that index.
        int[] buttons = { R.id.open_tavalod, R.id.open_tejarat, R.id.open_ezdevaj, R.id.open_zendegi,
                R.id.open_havades, R.id.open_vafat, R.id.open_favorite, R.id.open_search, R.id.open_setting,
                R.id.open_about, R.id.open_aboutapp, R.id.open_contact, R.id.open_contentlist };
        Class<?>[] screens = { tavalodActivity.class, tejaratActivity.class, EzdevajActivity.class,
                ZendegiActivity.class, HavadesActivity.class, VafatActivity.class, FavoritAvtivity.class,
                SearchActivity.class, SettingActivity.class, aboutTabsActivity.class, AboutAppActivity.class,
                contactActivity.class, ContentListActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building each screen with the intent that was started makes a screen that throws
            // while being created fail the test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
    }

    @Test
    public void languageIsPersianUntilPickedAndThenThePick() throws Exception {
        // Read before anything is launched: the fa_IR default is stored by the application's
        // onCreate, not by main3.
        assertEquals("fa_IR", utility.getLang());
        Activity home = launch();
        home.findViewById(R.id.lang_en).performClick();
        assertEquals("en_US", utility.getLang());
        home.findViewById(R.id.lang_fa).performClick();
        assertEquals("fa_IR", utility.getLang());
    }
}
