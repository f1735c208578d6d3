/*
 * Robolectric tests of the about screens that read the HTML each screen passes to its WebView's
 * loadDataWithBaseURL and check its text, direction and font. html() reads that last loaded data.
 * tab() switches the tab host, checks the tab's label and target class, and builds the target
 * screen itself, because the host does not start it. The language tests store the locale through
 * ReaderTest.setLang before building a screen, because the page is written while the activity is
 * created.
 */
package ir.lanveto.sheida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    static String html(Activity screen) {
        // Only the most recent loadDataWithBaseURL call is seen, so a screen that loaded twice
        // would show its second page here.
        return shadowOf((WebView) screen.findViewById(R.id.WebView_aboutap)).getLastLoadDataWithBaseURL().data;
    }

    /** Robolectric's TabHost keeps each tab's spec without starting it: this starts the tab's screen. */
    static String tab(TabHost host, int index, int label, Class<? extends Activity> screen) {
        host.setCurrentTab(index);
        // Two shadows are needed: the TabHost's shadow gives the current spec, and the spec's
        // shadow gives its label and content intent.
        ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(host).getCurrentTabSpec());
        assertEquals(host.getContext().getString(label), spec.getIndicatorLabel());
        Intent content = spec.getContentAsIntent();
        assertEquals(screen.getName(), content.getComponent().getClassName());
        // The spec's intent is passed in, so the screen gets the same extras the tab would give
        // it.
        return html(Robolectric.buildActivity(screen, content).setup().get());
    }

    @Test
    public void twoTabsEachLoadTheirTextRightToLeft() {
        aboutTabsActivity tabs = Robolectric.buildActivity(aboutTabsActivity.class).setup().get();
        TabHost host = tabs.getTabHost();

        String center = tab(host, 0, R.string.about_center, aboutCenterActivity.class);
        // The center tab's text is built from the detail string and its five parts, so each one
        // must appear in the page.
        int[] parts = { R.string.about_center_detail, R.string.about_center_detail_p1, R.string.about_center_detail_p2,
                R.string.about_center_detail_p3, R.string.about_center_detail_p4, R.string.about_center_detail_p5 };
        for (int part : parts) {
            assertTrue(center.contains(tabs.getString(part)));
        }
        // With the default fa_IR locale the page is right-to-left and uses the bdavat font.
        assertTrue(center.contains("dir=\"rtl\"") && center.contains("'bdavat'"));

        String manager = tab(host, 1, R.string.about_manager, AboutActivity.class);
        assertTrue(manager.contains(tabs.getString(R.string.aboutdetail)));
        assertTrue(manager.contains("dir=\"rtl\"") && manager.contains("'bdavat'"));
    }

    @Test
    public void aboutTheAppLoadsBothTitlesAndTheDetailInTheLanguage() {
        ReaderTest.setLang("en_US");
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        String html = html(about);
        assertTrue(html.contains("<h3>" + about.getString(R.string.about_app_title_1) + "</h3><h3>"
                + about.getString(R.string.about_app_title_2) + "</h3>" + about.getString(R.string.about_app_detail)));
        // English switches the page to left-to-right and the times font.
        assertTrue(html.contains("dir=\"ltr\"") && html.contains("'times'"));
    }

    @Test
    public void inAnotherLanguageTheAboutScreensLoadTheirTextWithNoDirection() {
        // A locale that is neither fa_IR nor en_US: each page keeps the bdavat font but has an
        // empty dir attribute.
        ReaderTest.setLang("de_DE");
        Class<?>[] screens = { aboutCenterActivity.class, AboutActivity.class, AboutAppActivity.class };
        int[] texts = { R.string.about_center_detail, R.string.aboutdetail, R.string.about_app_detail };
        for (int i = 0; i < screens.length; i++) {
            Activity about = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            String html = html(about);
            assertTrue(html.contains(about.getString(texts[i])));
            assertTrue(html.contains("dir=\"\"") && html.contains("'bdavat'"));
        }
    }
}
