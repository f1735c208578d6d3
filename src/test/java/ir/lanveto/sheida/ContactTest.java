/*
 * Tests the contact screen's three links by clicking each view and reading the next intent the
 * activity started. The connected test checks that the phone, mail and site intents carry entries
 * 0, 1 and 2 of the contactus array. The second test clears the active network, so that mail and
 * site start nothing and show the not-connected toast instead.
 */
package ir.lanveto.sheida;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    static Intent click(contactActivity contact, int id) {
        contact.findViewById(id).performClick();
        // Returns null when the click started no activity, which the offline test relies on.
        return shadowOf(contact).getNextStartedActivity();
    }

    @Test
    public void phoneDialsAndMailAndSiteOpenWhenConnected() {
        contactActivity contact = Robolectric.buildActivity(contactActivity.class).setup().get();
        String[] contactus = contact.getResources().getStringArray(R.array.contactus);

        Intent dial = click(contact, R.id.txtphone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + contactus[0], dial.getDataString());

        // The mail click starts a chooser, and the send intent itself is inside it under
        // EXTRA_INTENT.
        Intent mail = click(contact, R.id.txtemaildetail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { contactus[1] }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent site = click(contact, R.id.txtwebsiteaddress);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://" + contactus[2], site.getDataString());
    }

    @Test
    public void mailAndSiteTellThatNoNetworkIsConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the activity is built, so the screen sees no active network from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        contactActivity contact = Robolectric.buildActivity(contactActivity.class).setup().get();
        for (int id : new int[] { R.id.txtemaildetail, R.id.txtwebsiteaddress }) {
            assertNull(click(contact, id));
            assertEquals(contact.getString(R.string.notconnected), ShadowToast.getTextOfLatestToast());
            // Reset, so that the next pass cannot pass on the previous link's toast.
            ShadowToast.reset();
        }
    }
}
