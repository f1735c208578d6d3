/*
 * Checks that each press of the add button appends a row that counts the presses from zero: two
 * presses give Clicked : 0 and Clicked : 1.
 */
package ir.lanveto.sheida;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentListTest {

    @Test
    public void eachTapOnTheButtonAddsACountedRow() {
        ContentListActivity screen = Robolectric.buildActivity(ContentListActivity.class).setup().get();
        // The same button is pressed twice, so the count has to grow with each press.
        screen.findViewById(R.id.addBtn).performClick();
        screen.findViewById(R.id.addBtn).performClick();
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("Clicked : 0", list.getItemAtPosition(0));
        assertEquals("Clicked : 1", list.getItemAtPosition(1));
    }
}
