/*
 * Tests that open a sponsor and a partner from their event lists, check the profile's name, level,
 * contact rows, social links and material, and toggle the bookmark, all against the events backend
 * rule. Each test builds the list activity from listIntent, waits until its fragment's adapter
 * holds one level row, and taps the first logo through tapFirstLogo to get the intent the list
 * started. That intent then builds the details activity, and the test reads its public views
 * directly. Each bookmark tap is confirmed by asking the backend for this user's bookmark state on
 * that id and type.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventPartnersActivity;
import com.brilatec.android.whitelabeled.activities.EventSponsorsActivity;
import com.brilatec.android.whitelabeled.activities.PartnerDetailsActivity;
import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;

import app.navigation.NetworkUtils;
import app.ui.fragments.PartnersFragment;
import app.ui.fragments.SponsorsListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A sponsor's and a partner's profile, opened from their lists, and bookmarking them. */
@RunWith(RobolectricTestRunner.class)
public class SponsorAndPartnerDetailsTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    /** Taps the first logo of the first level row, as the user does in the list; returns the screen it opens. */
    private static Intent tapFirstLogo(android.app.Activity list, android.widget.ListAdapter levels, android.view.ViewGroup parent) {
        // With no view to reuse, the adapter inflates a new row under the given parent; what the
        // test needs from it is the click listener on its first logo.
        View row = levels.getView(0, null, parent);
        ((android.view.ViewGroup) row.findViewById(R.id.sponsors_layout)).getChildAt(0).findViewById(R.id.sp1).performClick();
        // The click records the intent instead of opening a screen, and the intent is read back
        // from the list's shadow. It is null if the click started nothing.
        return shadowOf(list).getNextStartedActivity();
    }

    private Intent listIntent(Class<?> list) {
        // the splash switches the offline cache on at every start
        backend.context.getSharedPreferences(NetworkUtils.PREFS, Context.MODE_PRIVATE).edit().putBoolean("enable-cache", true).commit();
        Intent intent = new Intent(backend.context, list);
        // The extra's key comes from a string resource, so it must match the key the list screens
        // read the event id with.
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        return intent;
    }

    @Test
    public void aSponsorShowsItsProfileLinksAndMaterialAndIsBookmarked() throws Exception {
        EventSponsorsActivity list = Robolectric.buildActivity(EventSponsorsActivity.class, listIntent(EventSponsorsActivity.class)).setup().get();
        final SponsorsListFragment fragment = (SponsorsListFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapter is only set once loading ends, hence the null check before counting. The
        // seed gives a single level row.
        waitUntil(() -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        // The fragment's list view serves as the parent for the row the adapter builds.
        Intent open = tapFirstLogo(list, fragment.adapter, fragment.listView);

        final SponsorDetailsActivity sponsor = Robolectric.buildActivity(SponsorDetailsActivity.class, open).setup().get();
        waitUntil(() -> "Initech".equals(sponsor.nameView.getText().toString()));
        assertEquals("GOLD", sponsor.levelView.getText().toString());
        // find us: the address first, then the email and the website
        assertEquals(3, sponsor.container.getChildCount());
        assertEquals("1 Tahrir Square, Cairo, Egypt", ((TextView) sponsor.container.getChildAt(0).findViewById(R.id.link)).getText().toString());
        assertEquals("http://127.0.0.1/initech", ((TextView) sponsor.container.getChildAt(2).findViewById(R.id.link)).getText().toString());
        // tapping the email offers the mail apps, addressed to the sponsor
        sponsor.container.getChildAt(1).findViewById(R.id.link).performClick();
        // Tapping the email starts a chooser, not a mail app. The send intent inside is taken from
        // EXTRA_INTENT to check its recipients.
        Intent chooser = shadowOf(sponsor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"hello@initech.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // its links: the twitter one shows as the twitter icon
        waitUntil(() -> sponsor.linksContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sponsor.twitterView.getVisibility());
        assertEquals(View.GONE, sponsor.facebookView.getVisibility());
        waitUntil(() -> sponsor.materialButton.getVisibility() == View.VISIBLE);
        assertEquals("Material", sponsor.materialButton.getText().toString());
        sponsor.materialButton.performClick();
        // The material tap starts an intent whose data is the material's address.
        assertEquals("http://127.0.0.1/initech/material.pdf", shadowOf(sponsor).getNextStartedActivity().getDataString());

        // The icon may still be null until the details have loaded, so it is checked for null
        // before its visibility.
        waitUntil(() -> sponsor.bookmarkIcon != null && sponsor.bookmarkIcon.getVisibility() == View.VISIBLE);
        sponsor.bookmarkIcon.performClick();
        waitUntil(() -> sponsor.bookmarked);
        // The backend answers with the text true or false, so the check confirms that the tap
        // reached the server and not only the icon.
        assertEquals("true", backend.getAs("u-1", "bookmarks/so-1?bookmarkable_type=Sponsor"));
    }

    @Test
    public void aPartnerShowsItsProfileAndLinksAndIsBookmarked() throws Exception {
        EventPartnersActivity list = Robolectric.buildActivity(EventPartnersActivity.class, listIntent(EventPartnersActivity.class)).setup().get();
        final PartnersFragment fragment = (PartnersFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        Intent open = tapFirstLogo(list, fragment.adapter, fragment.partnersList);

        final PartnerDetailsActivity partner = Robolectric.buildActivity(PartnerDetailsActivity.class, open).setup().get();
        waitUntil(() -> "Daily News".equals(partner.nameView.getText().toString()));
        assertEquals("MEDIA PARTNER", partner.levelView.getText().toString());
        // Two rows for this partner, the address and then the website, with no email row.
        assertEquals(2, partner.container.getChildCount());
        assertEquals("7 Press Street, Giza, Egypt", ((TextView) partner.container.getChildAt(0).findViewById(R.id.link)).getText().toString());
        assertEquals("http://127.0.0.1/news", ((TextView) partner.container.getChildAt(1).findViewById(R.id.link)).getText().toString());
        // The links card becomes visible once the partner's links have arrived, and the LinkedIn
        // icon is checked only after that.
        waitUntil(() -> partner.linksCard.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, partner.linkedinView.getVisibility());
        // no material and no place on the venue map: no actions
        assertEquals(View.GONE, partner.materialButton.getVisibility());
        assertEquals(View.GONE, partner.actionsLayout.getVisibility());

        waitUntil(() -> partner.bookmarkIcon != null && partner.bookmarkIcon.getVisibility() == View.VISIBLE);
        partner.bookmarkIcon.performClick();
        waitUntil(() -> partner.bookmarked);
        assertEquals("true", backend.getAs("u-1", "bookmarks/pa-1?bookmarkable_type=Partner"));
        // a second tap takes the bookmark off again
        partner.bookmarkIcon.performClick();
        // The flag is waited on first, so the backend is read only after the screen has handled
        // the second tap.
        waitUntil(() -> !partner.bookmarked);
        assertEquals("false", backend.getAs("u-1", "bookmarks/pa-1?bookmarkable_type=Partner"));
        // The icon is a text glyph, and once the bookmark is off it holds the empty-star string.
        assertTrue(partner.bookmarkIcon.getText().toString().equals(partner.getString(R.string.icon_star_empty)));
    }
}
