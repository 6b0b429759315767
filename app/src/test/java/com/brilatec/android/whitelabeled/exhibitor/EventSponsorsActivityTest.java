/*
 * Opens the sponsors activity for ev-1 and checks the adapter's levels and its sponsorsByLevel map
 * once loaded. It then drops the network through Robolectric's ConnectivityManager shadow and
 * builds a second activity from the same intent. That second screen must still show "Initech",
 * which it can do only from what the first load left behind. The offline check passes the decor
 * view and the text to AgendaBackend.shown and waits for a non-null answer, so it looks at the
 * screen rather than at adapter fields.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventSponsorsActivity;
import com.brilatec.android.whitelabeled.data.SponsorV2;

import app.navigation.NetworkUtils;
import app.ui.fragments.SponsorsListFragment;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;
import backend.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sponsors of an event by level, as the home card opens them. */
@RunWith(RobolectricTestRunner.class)
public class EventSponsorsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        NetworkUtils.saveUserToken("token-u-1", RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsTheSponsorsUnderTheirLevelAndOfflineStillListsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, EventSponsorsActivity.class);
        intent.putExtra(context.getString(R.string.event_id), "ev-1");
        EventSponsorsActivity activity = Robolectric.buildActivity(EventSponsorsActivity.class, intent).setup().get();
        final SponsorsListFragment fragment = (SponsorsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // As in the partners list, a getCount() of 1 is one level row.
        waitUntil(() -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        assertEquals("Gold", fragment.adapter.levels.get(0).getName());
        // The lookup key is the level id "sl-1"; the level's displayed name is "Gold".
        SponsorV2 sponsor = fragment.adapter.sponsorsByLevel.get("sl-1").get(0);
        assertEquals("Initech", sponsor.getName());

        // the connection drops and the sponsors are opened again: the ones seen before are still listed
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The same intent is reused, so the offline screen asks for the same event id as the
        // online one.
        EventSponsorsActivity offline = Robolectric.buildActivity(EventSponsorsActivity.class, intent).setup().get();
        View screen = offline.getWindow().getDecorView();
        waitUntil(() -> AgendaBackend.shown(screen, "Initech") != null);
    }
}
