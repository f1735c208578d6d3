/*
 * Tests the font-size settings screen, which is reached either from the reader's settings button
 * or directly. openFromReader() builds the settings from the intent the reader started, so that
 * intent carries the page id. assertReopensReader() checks that leaving the screen starts the
 * reader on that same page and finishes the settings. The stored size lives under KEY_FONT_SIZE in
 * the default preferences.
 */
package ir.lanveto.sheida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Opens the settings from the reader's button, at the given page. */
    static SettingActivity openFromReader(int pageid) {
        FacebookSlider reader = ReaderTest.open("pageid", pageid);
        reader.findViewById(R.id.btnsetting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
    }

    static void assertReopensReader(SettingActivity settings, int pageid) {
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FacebookSlider.class.getName(), next.getComponent().getClassName());
        assertEquals(pageid, next.getIntExtra("pageid", -1));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theBarPreviewsTheSizeAndSaveStoresItAndReopensTheReader() {
        SettingActivity settings = openFromReader(12);
        ((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(5);
        // The sample's text size is read in pixels, so the expected size in sp is scaled by
        // scaledDensity.
        float sp = settings.getResources().getDisplayMetrics().scaledDensity;
        // Progress 5 previews 20sp, so the size is 15 plus the progress.
        assertEquals(20 * sp, ((TextView) settings.findViewById(R.id.txtsample)).getTextSize(), 0.01);
        settings.findViewById(R.id.button1).performClick();
        assertEquals(20f, prefs().getFloat("KEY_FONT_SIZE", 0), 0);
        assertReopensReader(settings, 12);
    }

    @Test
    public void backReopensTheReaderUnsavedAndSaveFromHomeOnlyCloses() {
        SettingActivity settings = openFromReader(30);
        ((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(8);
        settings.onBackPressed();
        // Back leaves the preference unset, even though the bar was moved to 8.
        assertFalse(prefs().contains("KEY_FONT_SIZE"));
        assertReopensReader(settings, 30);

        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.button1).performClick();
        // Saving with the bar untouched stores the default of 15.
        assertEquals(15f, prefs().getFloat("KEY_FONT_SIZE", 0), 0);
        // Opened without a page id, save only finishes the screen and starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
    }
}
