package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventInformationActivity;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.HTMLContentActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.PayOrderWebviewActivity;
import com.brilatec.android.whitelabeled.activities.WeatherActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;

import app.navigation.NetworkUtils;
import app.ui.fragments.GenericCardFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * E3 to E9 and T1: an event's home with the cards of the seeded configuration (quick actions,
 * information, weather, registration, a generic card), each card's action, and the ticket banner.
 */
@RunWith(RobolectricTestRunner.class)
public class EventHomeTicketBannerTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    HomeActivity activity;

    EventDetailsFragment home() throws Exception {
        // opened as NavigationHelper and the events list open an event
        Intent intent = new Intent(backend.context, HomeActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final EventDetailsFragment[] found = new EventDetailsFragment[1];
        EventsBackend.await(() -> (found[0] = find(activity.getSupportFragmentManager())) != null
                && found[0].event != null && found[0].weatherFragment != null && found[0].actionsFragment != null
                && found[0].actionsFragment.actionsLayout != null && found[0].actionsFragment.actionsLayout.getChildCount() > 0);
        return found[0];
    }

    static EventDetailsFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof EventDetailsFragment) return (EventDetailsFragment) f;
            if (f != null && f.isAdded()) {
                EventDetailsFragment inner = find(f.getChildFragmentManager());
                if (inner != null) return inner;
            }
        }
        return null;
    }

    Intent next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void anApprovedUnpaidOrderIsPaidOnTheWebCheckout() throws Exception {
        // ticketing on, and a ticket count saved by an earlier visit
        AppConfiguration.getInstance().getActiveConfiguration().getFeatures().getEnabled().ticketing = true;
        NetworkUtils.markTicketState(backend.context, "ev-1", 1);
        backend.cacheEvent("ev-1");
        final EventDetailsFragment home = home();
        EventsBackend.await(() -> home.actionsFragment.payNowButton != null && home.actionsFragment.payNowButton.getVisibility() == View.VISIBLE);
        assertTrue(home.actionsFragment.messageText.getText().toString().contains("Pay now"));
        home.actionsFragment.payNowButton.performClick();
        Intent pay = next();
        assertEquals(PayOrderWebviewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://ticketing.example/ev-1/pay/ord-1", pay.getStringExtra("linkUrl"));
    }

    @Test
    public void withoutOrdersTheBannerOffersTickets() throws Exception {
        AppConfiguration.getInstance().getActiveConfiguration().getFeatures().getEnabled().ticketing = true;
        NetworkUtils.markTicketState(backend.context, "ev-1", 1);
        backend.cacheEvent("ev-1");
        // Bob (u-2) has no orders
        NetworkUtils.storeUser(new com.brilatec.android.whitelabeled.data.User("u-2", "Bob Brown", "bob", null), backend.context);
        NetworkUtils.saveUserToken("token-u-2", backend.context);
        BrilatecApplication.currentUser = null;
        final EventDetailsFragment home = home();
        EventsBackend.await(() -> home.actionsFragment.button != null && home.actionsFragment.button.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.get_your_ticket), home.actionsFragment.button.getText().toString());
        assertEquals(false, NetworkUtils.hasTicketOrder(backend.context, "ev-1"));
        home.actionsFragment.button.performClick();
        assertEquals("https://ticketing.example/ev-1/tickets", next().getStringExtra("linkUrl"));
    }
}
