/*
 * Signs in u-3 by storing the user and token directly, opens the events list, and clicks the user
 * image to start the profile. MyProfileActivity is then built from the intent that click recorded.
 * Once the profile's adapter exists and its event-card progress bar is gone, the ticket list is
 * measured and laid out so the first view holder exists. The test then compares that holder's
 * price and status texts with the order the server holds.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.MyProfileActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;
import com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity;

import app.navigation.NetworkUtils;
import app.ui.adapters.TicketOrdersAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My profile's order line reads the order's count, total, currency and paid state as the stand-in answers them. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersLineTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    @Test
    public void aPaidOrderShowsItsTicketsTotalAndPaid() throws Exception {
        // Carol (u-3) signed in; her order ORD2 (one ticket, 100 EGP) is paid
        BrilatecApplication.currentUser = null;
        // The picture URL is built on the server's base address, so any image load goes to the
        // test server.
        NetworkUtils.storeUser(new User("u-3", "Carol Clark", "carol", backend.url + "img/default.png"), backend.context);
        NetworkUtils.saveUserToken("token-u-3", backend.context);
        EventsListActivity list = Robolectric.buildActivity(EventsListActivity.class,
                new Intent(backend.context, EventsListActivity.class)).setup().get();
        // Under Robolectric the click only records the start of the profile; the next line builds
        // the activity from that recorded intent.
        list.findViewById(R.id.userImageContainer).performClick();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        // A gone progress bar is taken as the end of the profile's load.
        EventsBackend.waitUntil(() -> profile.adapter != null && profile.eventCardProgressBar.getVisibility() == View.GONE);

        // RecyclerView creates holders only during layout. Measuring at 1080 wide, at most 1920
        // high, and laying out gives position 0 a holder; otherwise
        // findViewHolderForAdapterPosition returns null.
        profile.ticketList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        profile.ticketList.layout(0, 0, 1080, 1920);
        TicketOrdersAdapter.TicketViewHolder row = (TicketOrdersAdapter.TicketViewHolder) profile.ticketList.findViewHolderForAdapterPosition(0);
        // The count with a singular "ticket", then the currency code, then the total printed as a
        // decimal number.
        assertEquals("1 ticket - EGP 100.0", row.priceView.getText().toString());
        assertEquals("Paid", row.statusView.getText().toString());
        assertTrue(row.priceView.getHeight() > 0);
    }
}
