/*
 * Tests the search screen. search() types into the field, gives the field the focus and presses
 * the button. openOnlyHit() checks that exactly one result comes back and that its row is an
 * excerpt around the match with the searched words coloured. It then opens the hit in the reader
 * and returns the reader's title. The tests also cover words that are too short or not found, and
 * back from a search that the reader opened.
 */
package ir.lanveto.sheida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Types the words into the search field, which then holds the focus, and presses search. */
    static ListView search(SearchActivity screen, String words) {
        EditText field = (EditText) screen.findViewById(R.id.txtsearch);
        field.setText(words);
        // Gives the field the focus, as typing into it on a device would.
        shadowOf(screen).setCurrentFocus(field);
        screen.findViewById(R.id.btnsearch).performClick();
        return (ListView) screen.findViewById(R.id.list_search_result);
    }

    /** Checks the one hit's excerpt and its highlight, opens it, and returns the reader's title. */
    static String openOnlyHit(SearchActivity screen, String words, String excerpt) {
        ListView hits = search(screen, words);
        assertEquals(1, hits.getCount());
        Spanned row = (Spanned) ((TextView) hits.getAdapter().getView(0, null, hits)).getText();
        // The excerpt is wrapped in ... on both sides, for example ...The migration came after the
        // hard ....
        assertEquals(excerpt, row.toString());
        // Only the first ForegroundColorSpan is checked, and it must cover exactly the searched
        // words.
        ForegroundColorSpan mark = row.getSpans(0, row.length(), ForegroundColorSpan.class)[0];
        assertEquals(words, row.subSequence(row.getSpanStart(mark), row.getSpanEnd(mark)).toString());

        hits.performItemClick(hits.getAdapter().getView(0, null, hits), 0, 0);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        return ReaderTest.title(Robolectric.buildActivity(FacebookSlider.class, shown).setup().get());
    }

    @Test
    public void tooShortOrUnknownWordsAreToldAndAHitOpensItsPage() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Two letters are too few: the screen shows the length toast and sets no adapter, so
        // getAdapter() stays null.
        search(screen, "ab");
        assertEquals(screen.getString(R.string.serch_length), ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) screen.findViewById(R.id.list_search_result)).getAdapter());
        // An unknown word gets an adapter with no rows and the not-found toast.
        assertEquals(0, search(screen, "zzzz").getCount());
        assertEquals(screen.getString(R.string.notfound), ShadowToast.getTextOfLatestToast());

        // The second section of page 8: its section id is not the page's id.
        assertEquals("تولد\nپدر و مادر", openOnlyHit(screen, "مهمانان", "...ه آنان همیشه به روی مهمانان باز بود...."));
    }

    @Test
    public void inEnglishAHitOpensItsPage() {
        ReaderTest.setLang("en_US");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hit opens under its section's title, Events, followed by the page's title.
        assertEquals("Events\nMigration", openOnlyHit(screen, "migration", "...The migration came after the hard ..."));
    }

    @Test
    public void backFromASearchOpenedInTheReaderReturnsToItsPage() {
        FacebookSlider reader = ReaderTest.open("pageid", 27);
        reader.findViewById(R.id.searchbtn).performClick();
        Intent opened = shadowOf(reader).getNextStartedActivity();
        // The reader's intent carries page 27, which back must hand on to the reader it starts.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        screen.onBackPressed();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(FacebookSlider.class.getName(), back.getComponent().getClassName());
        assertEquals(27, back.getIntExtra("pageid", -1));
    }
}
