/*
 * Opens the profile screen the way a user does, by clicking the avatar container on
 * EventsListActivity. It checks that the recorded intent targets MyProfileActivity and then builds
 * that activity from the same intent. The EventsBackend rule supplies the signed-in user and the
 * profile and order data. Both requests complete asynchronously, so each test polls the profile's
 * fields until loading ends.
 */
package com.brilatec.android.whitelabeled.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;
import com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity;

import app.navigation.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My account profile and my ticket orders, opened from the events list's avatar. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    private MyProfileActivity openFromAvatar() {
        EventsListActivity list = Robolectric.buildActivity(EventsListActivity.class,
                new Intent(backend.context, EventsListActivity.class)).setup().get();
        list.findViewById(R.id.userImageContainer).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MyProfileActivity.class, opened).setup().get();
    }

    @Test
    public void showsMyProfileAndMyTicketOrders() throws Exception {
        MyProfileActivity profile = openFromAvatar();
        // Loading counts as done only when the profile has arrived, the adapter exists and the
        // progress bar is gone. Checking fewer conditions could read the fields before the orders
        // are bound.
        EventsBackend.waitUntil(() -> profile.userProfile != null && profile.adapter != null
                && profile.eventCardProgressBar.getVisibility() == View.GONE);
        assertEquals("Alice Adams", profile.userName.getText().toString());
        assertEquals("Engineer", profile.titleView.getText().toString());
        assertEquals("Acme", profile.companyView.getText().toString());
        assertEquals(View.VISIBLE, profile.recentTicketsText.getVisibility());
        // Alice's one order, then the list's footer
        assertEquals(2, profile.tickets.size());
        assertEquals("ORD1", profile.tickets.get(0).getShortCode());
        // The footer is a null entry in tickets, so the size is the number of orders plus one; one
        // order gives 2.
        assertNull(profile.tickets.get(1));
    }

    @Test
    public void aUserWithoutOrdersSeesNoTicketList() throws Exception {
        // Bob (u-2) signed in instead of Alice; he has bought no tickets
        BrilatecApplication.currentUser = null;
        // The cached currentUser is reset first, so the user and token stored here are the ones
        // the screens run with.
        NetworkUtils.storeUser(new User("u-2", "Bob Brown", "bob", backend.url + "img/default.png"), backend.context);
        NetworkUtils.saveUserToken("token-u-2", backend.context);
        MyProfileActivity profile = openFromAvatar();
        EventsBackend.waitUntil(() -> profile.userProfile != null && profile.eventCardProgressBar.getVisibility() == View.GONE);
        assertEquals("Designer", profile.titleView.getText().toString());
        assertEquals(View.GONE, profile.recentTicketsText.getVisibility());
        // With no orders the adapter is never created and the recent-tickets heading stays hidden.
        assertNull(profile.adapter);
    }
}
