/*
 * Opens the partners activity for a given event id, switching on the offline-cache preference
 * first, and reads the PartnersFragment from the container. The fragment's adapter groups partners
 * by level: levels is a list, and partnersByLevel maps a level id to its partners. ev-1 must show
 * one level holding one partner, with the empty layout hidden. ev-2 must show the empty layout
 * with the no-partners message.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventPartnersActivity;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;

import app.navigation.NetworkUtils;
import app.ui.fragments.PartnersFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An event's partners under their levels, as the home card and the partners tab open them. */
@RunWith(RobolectricTestRunner.class)
public class EventPartnersActivityTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    private PartnersFragment open(String eventId) {
        // the splash switches the offline cache on at every start
        backend.context.getSharedPreferences(NetworkUtils.PREFS, Context.MODE_PRIVATE).edit().putBoolean("enable-cache", true).commit();
        Intent intent = new Intent(backend.context, EventPartnersActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), eventId);
        EventPartnersActivity activity = Robolectric.buildActivity(EventPartnersActivity.class, intent).setup().get();
        return (PartnersFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void listsThePartnersUnderTheirLevel() throws Exception {
        final PartnersFragment fragment = open("ev-1");
        // getCount() counts level rows, not partners, so 1 here means one level.
        waitUntil(() -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        assertEquals("Media partner", fragment.adapter.levels.get(0).getName());
        // The map is keyed by the level id "pl-1", not by the level's displayed name.
        Partner partner = fragment.adapter.partnersByLevel.get("pl-1").get(0);
        assertEquals("Daily News", partner.getName());
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
    }

    @Test
    public void anEventWithoutPartnersShowsTheEmptyMessage() throws Exception {
        final PartnersFragment fragment = open("ev-2");
        waitUntil(() -> fragment.emptyLayout.getVisibility() == View.VISIBLE);
        // The text is compared with the string resource rather than a literal, so rewording
        // no_partners_msg does not break this test.
        assertEquals(fragment.getString(R.string.no_partners_msg), fragment.messageView.getText().toString());
    }
}
