/*
 * Checks that a bookmark created on the backend appears in the saved-items screen. The test posts
 * a speaker bookmark as u-1, starts SavedListActivity for ev-1, and finds the speaker tab by
 * scanning the fragment manager for a BookmarkFragment whose listType matches. Tabs and their
 * lists load asynchronously, so the test polls until the speaker list holds exactly one entry.
 */
package com.brilatec.android.whitelabeled.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;

import app.model.ItemType;
import app.ui.fragments.BookmarkFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My saved items, one tab a favourites entry of the configuration, each from the backend's bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class SavedListActivityTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    /**
     * Returns the first BookmarkFragment whose listType equals type, or null while that tab has
     * not been added; the wait below calls it repeatedly for that reason.
     */
    static BookmarkFragment tab(SavedListActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookmarkFragment && type.equals(((BookmarkFragment) f).listType)) return (BookmarkFragment) f;
        }
        return null;
    }

    @Test
    public void savedSpeakersAreListed() throws Exception {
        // Alice saved a speaker on the speaker's page
        backend.send("u-1", "POST", "api/bookmarks/bookmark", "bookmarkable_type=SpeakerProfile&bookmarkable_uid=sp-1");

        // opened as the menu's "favorites" item opens it
        Intent intent = new Intent(backend.context, SavedListActivity.class);
        // The event id goes under the key read from R.string.event_id, the same key the home
        // screen's intent uses.
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        final SavedListActivity activity = Robolectric.buildActivity(SavedListActivity.class, intent).setup().get();

        // favourites of the seeded configuration: sessions (no tab here), speakers, exhibitors
        EventsBackend.waitUntil(() -> tab(activity, ItemType.SPEAKERPROFILE.value) != null
                && tab(activity, ItemType.SPEAKERPROFILE.value).speakers != null
                && tab(activity, ItemType.SPEAKERPROFILE.value).speakers.size() == 1);
        // Each step of the wait reads only values the step before it proved non-null, and the
        // single listed speaker must be the one bookmarked as sp-1 above.
        assertEquals("Dana Diaz", tab(activity, ItemType.SPEAKERPROFILE.value).speakers.get(0).getName());
    }
}
