/*
 * Tests FacebookSlider, the page reader, through its title, the HTML given to its WebView, its
 * background, its slide menu, its favourite and share buttons, and the favourites list. The
 * helpers store the language, open the reader on a page id and read what it shows. open() makes
 * the activity visible and drains the main looper, so the slide view has sized its children and
 * scrolled. menuOut is static on FacebookSlider, so the @Before method resets it to keep one
 * test's menu state out of the next.
 */
package ir.lanveto.sheida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import ir.lanveto.sheida.utility.MyDatabase;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Before
    public void menuStartsClosed() {
        FacebookSlider.menuOut = false;
    }

    static void setLang(String lang) {
        // Uses the same key the app reads; commit() makes the value stored before the next
        // activity is built.
        SettingTest.prefs().edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.pref_locale), lang).commit();
    }

    static FacebookSlider open(String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookSlider.class).putExtra(extra, value);
        // visible() attaches the window, which the layout pass that sizes the menu and page needs.
        FacebookSlider reader = Robolectric.buildActivity(FacebookSlider.class, intent).setup().visible().get();
        // Runs the posted layout work, including the slide view's global-layout callback and the
        // scroll it leaves for onLayout.
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    static String html(FacebookSlider reader) {
        return shadowOf((WebView) reader.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    static String title(FacebookSlider reader) {
        return ((TextView) reader.findViewById(R.id.title_container)).getText().toString();
    }

    static int background(FacebookSlider reader) {
        // Compares by the drawable's resource id, which the shadow records when the drawable is
        // created.
        return shadowOf(reader.findViewById(R.id.mainbg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aSubpageShowsItsTitlesSectionsSizeAndBackgroundAndItsReferencesWhole() throws Exception {
        // The stored font size must reach the page's CSS as 21px.
        SettingTest.prefs().edit().putFloat("KEY_FONT_SIZE", 21).commit();
        FacebookSlider reader = open("pageid", 8);

        // A subpage's title is its section's title, a newline, then the subpage's own title.
        assertEquals("تولد\nپدر و مادر", title(reader));
        String html = html(reader);
        assertTrue(html.contains("پدر بازرگانی درستکار و مادر بانویی مهربان بود."));
        assertTrue(html.contains("خانه آنان همیشه به روی مهمانان باز بود."));
        assertTrue(html.contains("font-size: 21px") && html.contains("dir=\"rtl\"") && html.contains("'byekan'"));
        assertEquals(R.drawable.birth, background(reader));

        // The references are in a single-quoted title attribute; the pattern takes the first one.
        Matcher ref = Pattern.compile("title='([^']*)'").matcher(html);
        assertTrue(ref.find());
        assertEquals("دفتر دوم، برگ ۳، دفتر سوم، برگ ۴۰", ref.group(1));

        // The page's JavaScript bridge is registered under the name ok; the test calls it as the
        // page's script would.
        Object bridge = shadowOf((WebView) reader.findViewById(R.id.webView)).getJavascriptInterface("ok");
        Method performClick = bridge.getClass().getMethod("performClick", String.class);
        // Lets the reflective call go through even if the bridge's class is not public.
        performClick.setAccessible(true);
        performClick.invoke(bridge, ref.group(1));
        // Tapping a reference shows the whole reference text in the dialog's alertmessage view.
        AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("دفتر دوم، برگ ۳، دفتر سوم، برگ ۴۰",
                ((TextView) popup.findViewById(R.id.alertmessage)).getText().toString());
    }

    @Test
    public void inEnglishAPageShowsItsOneSectionLeftToRight() {
        setLang("en_US");
        FacebookSlider reader = open("pageid", 39);
        assertEquals("Death\nWashing", title(reader));
        String html = html(reader);
        assertTrue(html.contains("The washing was done with clean water."));
        // With no stored size the page uses 15px; English gives left-to-right text and the times
        // font.
        assertTrue(html.contains("font-size: 15px") && html.contains("dir=\"ltr\"") && html.contains("'times'"));
        assertEquals(R.drawable.death, background(reader));
    }

    /** Presses the button and runs the scroll to its end, as the frames' draw passes would. */
    static void slide(FacebookSlideView slider, View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Called by hand because no frames are drawn in the test; it moves the scroll to where the
        // scroller ends.
        slider.computeScroll();
    }

    @Test
    public void slideMenuListsTheSectionAndScrollsInAndOut() {
        FacebookSlider reader = open("pageid", 1);
        assertEquals("تولد", title(reader));
        ListView list = (ListView) reader.findViewById(R.id.list);
        String[] titles = { "تولد", "پدر و مادر", "نیاکان", "لقب‌ها" };
        assertEquals(titles.length, list.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }

        // The list is the menu child itself: its parent is the slide view's inner row, and the
        // row's parent is the slide view.
        FacebookSlideView slider = (FacebookSlideView) list.getParent().getParent();
        int menuWidth = list.getMeasuredWidth();
        // The reader starts scrolled past the menu, so scrollX equals the menu's width and the
        // page fills the screen.
        assertEquals(menuWidth, slider.getScrollX());
        View btnSlide = reader.findViewById(R.id.BtnSlide);
        // The menu is as wide as the slide view less the slide button, so the button stays in view
        // while the menu is open.
        assertEquals(slider.getWidth() - btnSlide.getWidth(), menuWidth);
        slide(slider, btnSlide);
        // Opening leaves the scroll at 20px rather than 0, and a second press returns it to the
        // menu's width.
        assertEquals(20, slider.getScrollX());
        slide(slider, btnSlide);
        assertEquals(menuWidth, slider.getScrollX());
    }

    @Test
    public void pickingASubpageShowsItAndFavouriteAndShareActOnIt() {
        FacebookSlider reader = open("pageid", 1);
        ListView list = (ListView) reader.findViewById(R.id.list);
        // Item 2 of page 1's list is page 9, which the share and favourite checks below act on.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals("تولد\nنیاکان", title(reader));
        assertTrue(html(reader).contains("نیاکان این خاندان در شهر نامدار بودند."));

        reader.findViewById(R.id.sharebtn).performClick();
        // Share starts a chooser that wraps a send intent holding the shown section's text.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("نیاکان این خاندان در شهر نامدار بودند.", send.getStringExtra(Intent.EXTRA_TEXT));

        MyDatabase db = new MyDatabase(reader);
        View favourite = reader.findViewById(R.id.favimg);
        // Favourite toggles: the first click adds page 9 with the added toast and the rated icon,
        // and the second removes it with the opposite toast and icon.
        favourite.performClick();
        assertTrue(db.isfavorite(9));
        assertEquals(reader.getString(R.string.addedtofav), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.action_rated, shadowOf(favourite.getBackground()).getCreatedFromResId());
        favourite.performClick();
        assertFalse(db.isfavorite(9));
        assertEquals(reader.getString(R.string.removefromfav), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.action_notrated, shadowOf(favourite.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSubpageWithNoSectionsLeavesTheNextSubpagesSectionsLoaded() {
        // Deletes every section of page 9 (item 2 of page 1's list); picking item 3, which follows
        // it, must still show that subpage's own text.
        new MyDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .delete("Pages_Sections", "Page_Id=?", new String[] { "9" });
        FacebookSlider reader = open("pageid", 1);
        ListView list = (ListView) reader.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertEquals("تولد\nلقب‌ها", title(reader));
        assertTrue(html(reader).contains("مردم او را با لقب‌های نیک می‌خواندند."));
    }

    @Test
    public void favouritesListTheirPagesInTheLanguageAndBackReturnsToTheList() {
        // Marks page 12 as a favourite while the language is still Persian; the favourites list
        // must then show its title in English.
        open("pageid", 12).findViewById(R.id.favimg).performClick();
        setLang("en_US");
        FavoritAvtivity favourites = Robolectric.buildActivity(FavoritAvtivity.class).setup().get();
        ListView list = (ListView) favourites.findViewById(R.id.list_favorite);
        assertEquals(1, list.getCount());
        assertEquals("Trade with the Prophet",
                ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent shown = shadowOf(favourites).getNextStartedActivity();
        // Opening a favourite finishes the list, so back from the reader has to start the list
        // again.
        assertTrue(favourites.isFinishing());
        FacebookSlider reader = Robolectric.buildActivity(FacebookSlider.class, shown).setup().get();
        assertEquals("Trade\nTrade with the Prophet", title(reader));
        reader.onBackPressed();
        assertEquals(FavoritAvtivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }
}
