/*
 * Tests the feed as a signed-in user reaches it from the launcher's home: first the home's feed
 * card, then the Feed tab of the bottom navigation with its rows, poll results, photo and post
 * screens, reactions, filter and an offline pull. The static helpers are shared steps. feedTab
 * selects the tab and hands back its fragment, row scrolls a post into view and returns its row,
 * and menuOpensFrom and reactable check the size and content of a post's more and add-reaction
 * controls. Each test signs in through the access backend rule, drives the screens with taps, and
 * confirms writes by reading the backend back.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.PostImageActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaFromTheLauncherTest;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;
import com.brilatec.android.whitelabeled.widget.LinearListView;

import app.ui.fragments.EventTimelineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The feed as a signed-in user meets it from the launcher: the home's feed card, the feed tab's rows, filter, polls and post menus. */
@RunWith(RobolectricTestRunner.class)
public class FeedFromTheLauncherTest {
    @Rule
    public AccessBackend backend = new AccessBackend();

    @Test
    public void theHomesFeedCardShowsEachPostUnderTheOneBefore() throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        // A one-element array lets the waiting lambda store the fragment it finds, since a lambda
        // cannot assign a local variable.
        final EventTimelineFragment[] card = new EventTimelineFragment[1];
        // The card must exist and hold both seeded posts before their layout is checked.
        AccessBackend.waitUntil(() -> (card[0] = AgendaBackend.find(home.getSupportFragmentManager(), EventTimelineFragment.class)) != null
                && card[0].timelineList.getChildCount() == 2);
        LinearListView posts = card[0].timelineList;
        String[] texts = {"Which day are you coming?", "Welcome to the summit!"};
        for (int i = 0; i < texts.length; i++) {
            View post = posts.getChildAt(i);
            // Each post spans the card's full width.
            assertEquals(posts.getWidth(), post.getWidth());
            // Rows stack with no gap, so each row's top equals the previous row's bottom.
            if (i > 0) assertEquals(posts.getChildAt(i - 1).getBottom(), post.getTop());
            // true asks the parents to scroll at once, so the post can count as shown in the wait
            // below.
            post.requestRectangleOnScreen(new Rect(0, 0, post.getWidth(), post.getHeight()), true);
            String text = texts[i];
            AccessBackend.waitUntil(() -> AgendaBackend.shown(post, text) != null);
            TextView name = post.findViewById(R.id.display_name), time = post.findViewById(R.id.time);
            // The time must be non-empty, have a width and sit below the author's name.
            assertTrue(text, time.getText().length() > 0 && time.getWidth() > 0 && time.getTop() >= name.getBottom());
        }
    }

    /** The home's feed tab, selected. */
    static HomeFeedsFragment[] feedTab(HomeActivity home) throws Exception {
        // Walks the bottom navigation items until it finds the one titled Feed.
        int tab = 0;
        while (!"Feed".equals(home.bottomNavigation.getItem(tab).getTitle(home))) tab++;
        home.selectTab(tab);
        // Returned as a one-element array because the lambda fills it; callers take element 0.
        HomeFeedsFragment[] feed = new HomeFeedsFragment[1];
        // The wait also needs the All feed label shown, which means the tab's view has been built.
        AccessBackend.waitUntil(() -> (feed[0] = AgendaBackend.find(home.getSupportFragmentManager(), HomeFeedsFragment.class)) != null
                && AgendaBackend.shown(feed[0].getView(), "All feed") != null);
        return feed;
    }

    /** The feed's row that shows this text, scrolled into view. */
    static View row(HomeFeedsFragment feed, String text) throws Exception {
        // next counts scroll attempts across runs of the lambda. Taking it modulo the item count
        // cycles the selection, so with 3 items the list selects 0, 1, 2 and then 0 again.
        // Math.max keeps the modulo off zero while the list is empty.
        int[] next = {0};
        AccessBackend.waitUntil(() -> {
            if (AgendaBackend.shown(feed.feedList, text) != null) return true;
            feed.feedList.setSelection(next[0]++ % Math.max(1, feed.feedList.getCount()));
            return false;
        });
        // shown gives the matching text view inside a row, and the loop below climbs to the list's
        // direct child.
        View row = AgendaBackend.shown(feed.feedList, text);
        while (row.getParent() != feed.feedList) row = (View) row.getParent();
        // moved up to the list's top as far as it goes, whole when it fits
        int at = feed.feedList.getPositionForView(row);
        feed.feedList.setSelection(at);
        // The child index is the position minus the first visible position, so position 5 with
        // position 3 first visible is child 2. The wait covers the layout pass that follows the
        // selection.
        AccessBackend.waitUntil(() -> AgendaBackend.shown(feed.feedList.getChildAt(at - feed.feedList.getFirstVisiblePosition()), text) != null);
        return feed.feedList.getChildAt(at - feed.feedList.getFirstVisiblePosition());
    }

    /** The post's "more" shows its icon with a finger's size, and a tap opens the menu with Share and its icon. */
    static void menuOpensFrom(View more) {
        assertEquals(more.getContext().getString(R.string.icon_more), ((TextView) more).getText().toString());
        // A finger's size is 48 density-independent pixels turned into pixels by the screen
        // density, so 96 pixels at density 2.
        float finger = 48 * more.getResources().getDisplayMetrics().density;
        assertTrue(more.isShown() && more.getWidth() >= finger && more.getHeight() >= finger);
        AgendaFromTheLauncherTest.tap(more);
        // The menu is a PopupWindow, taken as the latest one recorded by the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        assertNotNull(AgendaBackend.shown(menu.getContentView(), "Share"));
        TextView shareIcon = menu.getContentView().findViewById(R.id.share_icon);
        assertTrue(shareIcon.isShown() && shareIcon.getWidth() > 0 && shareIcon.getText().length() > 0);
        // Dismissed so the screen is left with no menu showing for the caller's next step.
        menu.dismiss();
    }

    /** A post nobody reacted to shows the add-reaction icon with a finger's size and "React". */
    static TextView reactable(View post) {
        // The add control must be at least a finger's size both ways and show a glyph; the hint
        // beside it must read the add_reaction string.
        TextView add = post.findViewById(R.id.reactions_add);
        float finger = 48 * add.getResources().getDisplayMetrics().density;
        assertTrue(add.isShown() && add.getWidth() >= finger && add.getHeight() >= finger && add.getText().length() > 0);
        TextView hint = post.findViewById(R.id.reactions_add_text);
        assertTrue(hint.isShown() && hint.getWidth() > 0 && hint.getText().toString().equals(hint.getContext().getString(R.string.add_reaction)));
        return add;
    }

    @Test
    public void eachFeedRowShowsItsAuthorsLineAndItsMenuOpens() throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        HomeFeedsFragment feed = feedTab(home)[0];
        // Three seeded posts, each scrolled into view by row before its time and menu are checked.
        for (String text : new String[]{"Welcome to the summit!", "Which day are you coming?", "Doors open at 9:00 in Hall A."}) {
            View row = row(feed, text);
            TextView name = row.findViewById(R.id.display_name), time = row.findViewById(R.id.time);
            assertTrue(text, time.getText().length() > 0 && time.getWidth() > 0 && time.getTop() >= name.getBottom());
            // The time text must be visible inside the row, not only set.
            assertNotNull(AgendaBackend.shown(row, time.getText().toString()));
            menuOpensFrom(row.findViewById(R.id.more));
        }
    }

    @Test
    public void aVoteShowsEachAnswersShareAsItsTextAndAsABarOfThatShare() throws Exception {
        // Another user first votes for the answer with id po-2-1, so once the signed-in user votes
        // for Day two the two votes split evenly.
        backend.send("u-2", "POST", "posts/po-2/vote", "choice=po-2-1");
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        String question = "Which day are you coming?";
        // Tapping the question opens the poll screen, and the home records the intent it started.
        AgendaFromTheLauncherTest.tap(AgendaBackend.shown(row(feedTab(home)[0], question), question));
        TimelinePollActivity poll = FromTheLauncher.start(TimelinePollActivity.class, shadowOf(home).getNextStartedActivity());
        View screen = poll.getWindow().getDecorView();
        AccessBackend.waitUntil(() -> AgendaBackend.shown(screen, "Day two") != null);
        reactable(screen);
        // The answer's mark is a sibling of its label under the same parent.
        View mark = ((View) AgendaBackend.shown(screen, "Day two").getParent()).findViewById(R.id.option_icon);
        assertTrue(mark.isShown() && mark.getBackground() != null && mark.getWidth() > 0 && mark.getHeight() > 0);
        AgendaFromTheLauncherTest.tap(mark);
        // A 50% label appears once the vote has been counted.
        AccessBackend.waitUntil(() -> AgendaBackend.shown(screen, "50%") != null);
        // Two votes over two answers give each 50, and the third answer 0.
        String[][] shares = {{"Day one", "50"}, {"Day two", "50"}, {"Both", "0"}};
        for (String[] share : shares) {
            // Two parents up from the label is the whole option, which holds both its label and
            // its bar.
            View option = (View) AgendaBackend.shown(screen, share[0]).getParent().getParent();
            TextView hits = AgendaBackend.shown(option, share[1] + "%");
            assertTrue(share[0], hits != null && hits.getWidth() > 0);
            View bar = option.findViewById(R.id.poll_result_bar);
            // The bar's width is the option's width times the share, give or take one pixel, so a
            // 600 pixel option gets a 300 pixel bar at 50 and none at 0.
            assertEquals(share[0], option.getWidth() * Integer.parseInt(share[1]) / 100f, bar.getWidth(), 1);
        }
        menuOpensFrom(poll.findViewById(R.id.more));
    }

    @Test
    public void aPhotoPostAndItsPhotoOpenTheirMenus() throws Exception {
        // A photo post is sent first so the feed has a row with an image; in form encoding + is a
        // space, so the body reads Hall A.
        backend.send("u-1", "POST", "posts", "postable_type=Event&postable_id=ev-1&type=UserPost&body=Hall+A&image=http://127.0.0.1/img/hall.png");
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        View row = row(feedTab(home)[0], "Hall A");
        // The image opens the photo screen, while the text further down opens the post screen,
        // both started by the home.
        AgendaFromTheLauncherTest.tap(row.findViewById(R.id.post_poll_image));
        PostImageActivity photo = FromTheLauncher.start(PostImageActivity.class, shadowOf(home).getNextStartedActivity());
        // feedPost is set once the photo screen has loaded its post.
        AccessBackend.waitUntil(() -> photo.feedPost != null);
        reactable(photo.getWindow().getDecorView());
        menuOpensFrom(photo.findViewById(R.id.more));
        // The row still belongs to the home, so this tap's screen is read from the home's next
        // started intent as well.
        AgendaFromTheLauncherTest.tap(row.findViewById(R.id.post_text));
        TimelinePostDetails post = FromTheLauncher.start(TimelinePostDetails.class, shadowOf(home).getNextStartedActivity());
        AccessBackend.waitUntil(() -> post.post != null);
        reactable(post.getWindow().getDecorView());
        menuOpensFrom(post.findViewById(R.id.more));
    }

    @Test
    public void aPostNobodyReactedToTakesAReactionFromItsRow() throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        HomeFeedsFragment feed = feedTab(home)[0];
        // Both the poll and the welcome post start with no reactions.
        reactable(row(feed, "Which day are you coming?"));
        AgendaFromTheLauncherTest.tap(reactable(row(feed, "Welcome to the summit!")));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Taps the first reaction in the picker's list.
        AgendaFromTheLauncherTest.tap(((ViewGroup) picker.getContentView().findViewById(R.id.react_on_post_rv)).getChildAt(0));
        // The post read back must contain the reaction's code, which shows the server stored it.
        AccessBackend.waitUntil(() -> backend.getAs("u-1", "posts/po-1").contains("U+1F44D"));
    }

    @Test
    public void theFeedTabsFilterNamesEachChoiceAndMarksTheChosenOne() throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        HomeFeedsFragment[] feed = feedTab(home);
        TextView post = feed[0].getView().findViewById(R.id.add_post_icon);
        // The compose icon must be at least a finger's size wide.
        assertTrue(post.isShown() && post.getWidth() >= 48 * post.getResources().getDisplayMetrics().density);
        AgendaFromTheLauncherTest.tap(feed[0].toolbarDropdown);
        assertTrue(feed[0].filterPopup.isShowing());
        View filter = feed[0].filterView;
        for (String choice : new String[]{"All feed", "Posts", "Polls", "Images", "Check-ins"}) {
            assertNotNull(choice, AgendaBackend.shown(filter, choice));
            // Each choice's icon is the first child of the parent that holds the choice's label.
            TextView icon = (TextView) ((ViewGroup) AgendaBackend.shown(filter, choice).getParent()).getChildAt(0);
            assertTrue(choice, icon.getText().length() > 0 && icon.isShown() && icon.getWidth() > 0);
        }
        // The chosen choice carries the ic_accepted glyph, and at start that choice is All feed.
        String chosen = home.getString(R.string.ic_accepted);
        assertTrue(AgendaBackend.shown(filter.findViewById(R.id.all_feed_layout), chosen) != null);
        assertEquals(null, AgendaBackend.shown(filter.findViewById(R.id.polls_layout), chosen));

        // Picking Polls closes the popup and shows Polls in the tab; reopening the popup shows the
        // mark moved from All feed to Polls.
        AgendaFromTheLauncherTest.tap(AgendaBackend.shown(filter, "Polls"));
        assertTrue(!feed[0].filterPopup.isShowing());
        assertNotNull(AgendaBackend.shown(feed[0].getView(), "Polls"));
        AgendaFromTheLauncherTest.tap(feed[0].toolbarDropdown);
        assertNotNull(AgendaBackend.shown(filter.findViewById(R.id.polls_layout), chosen));
        assertEquals(null, AgendaBackend.shown(filter.findViewById(R.id.all_feed_layout), chosen));
    }

    @Test
    public void aPullOfflineStopsTheSpinnerAndSaysThereIsNoInternet() throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        HomeFeedsFragment feed = feedTab(home)[0];
        row(feed, "Welcome to the summit!");
        // The device goes offline only after a row has shown, so the first load has already
        // succeeded.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the user pulls the list down: its spinner shows and it tells its listener, as a pull does
        SwipeRefreshLayout pull = feed.getView().findViewById(R.id.swipeRefresh);
        // The listener field is private, so reflection reads it in order to call onRefresh the way
        // a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so the assertion below can see the offline path turn it
        // off.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AccessBackend.waitUntil(() -> AgendaBackend.shown(feed.getView(), home.getString(R.string.no_internet_msg)) != null);
        // Once the no internet message shows, the spinner must have stopped as well.
        assertFalse(pull.isRefreshing());
    }
}
