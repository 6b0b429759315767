package com.brilatec.android.whitelabeled.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.ImageViewActivity;
import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.activities.SpeakersListActivity;
import com.brilatec.android.whitelabeled.fragments.SpeakersListFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * SP1 to SP3: the speakers list (opened as the home card's "see all" opens it) with search and the
 * tag filter, a speaker's profile with its sessions and photo, and bookmarking a speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakersTest {
    @Rule
    public AgendaBackend backend = new AgendaBackend();

    SpeakersListFragment list() throws Exception {
        Intent intent = new Intent(backend.context, SpeakersListActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        SpeakersListActivity activity = Robolectric.buildActivity(SpeakersListActivity.class, intent).setup().get();
        SpeakersListFragment fragment = activity.speakersListFragment;
        AgendaBackend.waitUntil(() -> fragment.adapter != null && fragment.adapter.speakers != null && fragment.adapter.speakers.size() == 2);
        return fragment;
    }

    SpeakerDetailsActivity profile(String speakerId) throws Exception {
        Intent intent = new Intent(backend.context, SpeakerDetailsActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("speaker", speakerId);
        SpeakerDetailsActivity activity = Robolectric.buildActivity(SpeakerDetailsActivity.class, intent).setup().get();
        AgendaBackend.waitUntil(() -> activity.speaker != null && activity.sessions != null && !activity.sessions.isEmpty());
        return activity;
    }

    @Test
    public void theListShowsTheSpeakersBySearchAndByTag() throws Exception {
        SpeakersListFragment fragment = list();
        assertEquals("Dana Diaz", fragment.adapter.speakers.get(0).getName());

        fragment.performSearch("evan");
        AgendaBackend.waitUntil(() -> fragment.adapter.speakers.size() == 1);
        assertEquals("Evan Evans", fragment.adapter.speakers.get(0).getName());

        fragment.performSearch("");
        AgendaBackend.waitUntil(() -> fragment.adapter.speakers.size() == 2);
        fragment.filterByTags(new ArrayList<>(Arrays.asList("Keynote")));
        AgendaBackend.waitUntil(() -> fragment.adapter.speakers.size() == 1);
        assertEquals("sp-1", fragment.adapter.speakers.get(0).getId());
    }

    @Test
    public void aProfileShowsTheSpeakerAndTheirSessions() throws Exception {
        SpeakerDetailsActivity activity = profile("sp-2");
        assertEquals("Evan Evans", activity.userName.getText().toString());
        assertEquals("Globex", activity.company.getText().toString());
        assertEquals(2, activity.sessions.size());

        activity.userImage.performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertNotNull(photo);
        assertEquals(ImageViewActivity.class.getName(), photo.getComponent().getClassName());
    }

    @Test
    public void anUnknownSpeakerLeavesTheProfileEmpty() throws Exception {
        Intent intent = new Intent(backend.context, SpeakerDetailsActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("speaker", "sp-missing");
        Activity activity = Robolectric.buildActivity(SpeakerDetailsActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) AgendaBackend.waitUntil(() -> true);
        assertEquals(null, ((SpeakerDetailsActivity) activity).speaker);
    }

    @Test
    public void theStarBookmarksTheSpeakerAndASecondTapRemovesIt() throws Exception {
        SpeakerDetailsActivity activity = profile("sp-1");
        assertFalse(activity.bookmarked);
        activity.bookmarkIcon.performClick();
        assertTrue(activity.bookmarked);
        AgendaBackend.waitUntil(() -> bookmarks().contains("\"sp-1\""));

        activity.bookmarkIcon.performClick();
        assertFalse(activity.bookmarked);
        AgendaBackend.waitUntil(() -> !bookmarks().contains("\"sp-1\""));
    }

    String bookmarks() throws Exception {
        return backend.getAs("u-1", "bookmarks?bookmarkable_type=SpeakerProfile");
    }
}
