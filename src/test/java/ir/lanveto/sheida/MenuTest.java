/*
 * Tests the six section menus. Every button with a click listener, except home, must start the
 * reader on a page of its own section, and home must start main3. Each click is followed by one
 * second of main-looper time, because the menu starts the next screen only after the button's
 * shake ends. The pages are read from the database so that each pageid can be traced to its
 * section.
 */
package ir.lanveto.sheida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ir.lanveto.sheida.classes.Page;
import ir.lanveto.sheida.utility.MyDatabase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Clicks the button and lets its shake end, after which the menu starts the next screen. */
    static Intent clickAndWait(Activity menu, View button) {
        button.performClick();
        // Advances the looper's clock by one second, so delayed work such as the end of the
        // animation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachPageButtonOpensItsSectionsPageAndHomeOpensMain3() {
        Class<?>[] menus = { tavalodActivity.class, tejaratActivity.class, EzdevajActivity.class,
                ZendegiActivity.class, HavadesActivity.class, VafatActivity.class };
        // Expected section page for each menu, in the order of menus.
        int[] sectionPage = { 1, 2, 4, 5, 6, 7 };
        // How many reader-opening buttons each menu must have.
        int[] pageButtons = { 4, 4, 10, 8, 7, 3 };
        for (int m = 0; m < menus.length; m++) {
            Activity menu = Robolectric.buildActivity(menus[m].asSubclass(Activity.class)).setup().get();
            List<Page> pages = new MyDatabase(menu).getAllPages(1);
            ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.btn_home).getParent();
            int opened = 0;
            for (int i = 0; i < buttons.getChildCount(); i++) {
                Button button = (Button) buttons.getChildAt(i);
                // Buttons with no listener are skipped, so buttons that are only for layout do not
                // count toward pageButtons.
                if (button.getId() == R.id.btn_home || !button.hasOnClickListeners()) {
                    continue;
                }
                Intent next = clickAndWait(menu, button);
                assertEquals(FacebookSlider.class.getName(), next.getComponent().getClassName());
                int pageid = next.getIntExtra("pageid", -1);
                assertTrue(menu.getResources().getResourceEntryName(button.getId()), pageid > 0);
                // Indexes by pageid - 1, so getAllPages(1) must return the pages in id order
                // starting at 1.
                Page page = pages.get(pageid - 1);
                // A top-level page has parent id 0 and stands for its own section; a subpage
                // belongs to its parent's section.
                assertEquals(sectionPage[m], page.getParentId() == 0 ? page.getId() : page.getParentId());
                Robolectric.buildActivity(FacebookSlider.class, next).setup();
                opened++;
            }
            assertEquals(pageButtons[m], opened);
            // Home also waits for the shake before starting main3.
            Intent home = clickAndWait(menu, menu.findViewById(R.id.btn_home));
            assertEquals(main3.class.getName(), home.getComponent().getClassName());
        }
    }
}
