package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.brilatec.android.elaraby.R;

import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaFromTheLauncherTest;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;
import com.brilatec.android.whitelabeled.widget.LinearListView;

import app.ui.fragments.EventTimelineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F1: the feed as a signed-in user meets it from the launcher: the event home's feed card and the feed tab's filter. */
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

    @Test
    public void theFeedTabsFilterNamesEachChoiceAndMarksTheChosenOne() throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        int tab = 0;
        while (!"Feed".equals(home.bottomNavigation.getItem(tab).getTitle(home))) tab++;
        home.selectTab(tab);
        HomeFeedsFragment[] feed = new HomeFeedsFragment[1];
        AccessBackend.waitUntil(() -> (feed[0] = AgendaBackend.find(home.getSupportFragmentManager(), HomeFeedsFragment.class)) != null
                && AgendaBackend.shown(feed[0].getView(), "All feed") != null);
        AgendaFromTheLauncherTest.tap(feed[0].toolbarDropdown);
        assertTrue(feed[0].filterPopup.isShowing());
        View filter = feed[0].filterView;
        for (String choice : new String[]{"All feed", "Posts", "Polls", "Images", "Check-ins"}) {
            assertNotNull(choice, AgendaBackend.shown(filter, choice));
        }
        String chosen = home.getString(R.string.ic_accepted);
        assertTrue(AgendaBackend.shown(filter.findViewById(R.id.all_feed_layout), chosen) != null);
        assertEquals(null, AgendaBackend.shown(filter.findViewById(R.id.polls_layout), chosen));

        AgendaFromTheLauncherTest.tap(AgendaBackend.shown(filter, "Polls"));
        assertTrue(!feed[0].filterPopup.isShowing());
        assertNotNull(AgendaBackend.shown(feed[0].getView(), "Polls"));
        AgendaFromTheLauncherTest.tap(feed[0].toolbarDropdown);
        assertNotNull(AgendaBackend.shown(filter.findViewById(R.id.polls_layout), chosen));
        assertEquals(null, AgendaBackend.shown(filter.findViewById(R.id.all_feed_layout), chosen));
    }
}
