package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;
import com.brilatec.android.whitelabeled.widget.LinearListView;

import app.ui.fragments.EventTimelineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F1: the feed as a signed-in user meets it from the launcher: the event home's feed card. */
@RunWith(RobolectricTestRunner.class)
public class FeedFromTheLauncherTest {
    @Rule
    public AccessBackend backend = new AccessBackend();

    @Test
    public void theHomesFeedCardShowsEachPostUnderTheOneBefore() throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        final EventTimelineFragment[] card = new EventTimelineFragment[1];
        AccessBackend.waitUntil(() -> (card[0] = AgendaBackend.find(home.getSupportFragmentManager(), EventTimelineFragment.class)) != null
                && card[0].timelineList.getChildCount() == 2);
        LinearListView posts = card[0].timelineList;
        String[] texts = {"Which day are you coming?", "Welcome to the summit!"};
        for (int i = 0; i < texts.length; i++) {
            View post = posts.getChildAt(i);
            assertEquals(posts.getWidth(), post.getWidth());
            if (i > 0) assertEquals(posts.getChildAt(i - 1).getBottom(), post.getTop());
            post.requestRectangleOnScreen(new Rect(0, 0, post.getWidth(), post.getHeight()), true);
            String text = texts[i];
            AccessBackend.waitUntil(() -> AgendaBackend.shown(post, text) != null);
        }
    }
}
