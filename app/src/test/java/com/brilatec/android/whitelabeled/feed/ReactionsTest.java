/*
 * Checks the reactions on a feed post from four entry points: the reactors screen opened with a
 * post id, event id and reaction list; the event home's feed; the post details screen with its
 * picker; and the reactors screen with no network. Reactions are first sent to the backend as
 * other users, then the screens are built with Robolectric and polled with waitUntil until their
 * loads show. The helpers read the app's own state: reactorsOf finds the loaded ReactorsFragment
 * for a tab, and strip flattens the details screen's reaction row into one string that can be
 * compared whole.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeFeedActivity;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

import com.brilatec.android.whitelabeled.activities.ShowReactionsActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.data.FeedReaction;

import java.util.ArrayList;

import app.ui.fragments.ReactorsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Who reacted to a post, all together and per emoji, as a post's reaction counts open it. */
@RunWith(RobolectricTestRunner.class)
public class ReactionsTest {
    /**
     * Each test's feed data lives behind this rule; send issues a request as the given user id.
     */
    @Rule
    public final FeedBackend backend = new FeedBackend();

    @Test
    public void listsTheReactorsOfThePost() throws Exception {
        // The body is form-encoded, so %2B stands for the plus sign and the backend receives
        // U+1F44D.
        backend.send("u-2", "POST", "posts/po-1/react", "reaction=U%2B1F44D");
        backend.send("u-3", "POST", "posts/po-1/react", "reaction=U%2B2764");
        ArrayList<FeedReaction> reactions = new ArrayList<>();
        // The list given to the screen mirrors the two reactions just sent, one entry per emoji.
        reactions.add(new FeedReaction("U+1F44D", 1, false));
        reactions.add(new FeedReaction("U+2764", 1, false));
        final ShowReactionsActivity activity = reactorsScreen(reactions);
        // Two reactions give three tabs: one per emoji, plus the tab whose reactionType is null,
        // which lists everyone.
        assertEquals(3, activity.tabLayout.getTabCount());

        // Each tab's fragment loads its own page, so both adapters must exist before any count is
        // read.
        FeedBackend.waitUntil(() -> reactorsOf(activity, null) != null && reactorsOf(activity, "U+1F44D") != null);
        // u-2 and u-3 both reacted, so the all tab holds two reactors, while the thumb tab holds
        // only u-2.
        assertEquals(2, reactorsOf(activity, null).adapter.reactors.size());
        assertEquals(1, reactorsOf(activity, "U+1F44D").adapter.reactors.size());
        assertEquals("Bob Brown", reactorsOf(activity, "U+1F44D").adapter.reactors.get(0).getName());
    }

    @Test
    public void theFeedShowsAPostsReactionsUnderTheComposeRow() throws Exception {
        backend.send("u-2", "POST", "posts/po-1/react", "reaction=U%2B1F44D");
        // as the event home's feed card opens it
        Intent intent = new Intent(FeedBackend.context(), HomeFeedActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.is_called_from_menu), true);
        HomeFeedActivity activity = Robolectric.buildActivity(HomeFeedActivity.class, intent).setup().get();
        final HomeFeedsFragment fragment = (HomeFeedsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeFeedsFragment.class.getSimpleName());
        // Three posts are expected from the backend's feed for ev-1 before any rows are inspected.
        FeedBackend.waitUntil(() -> fragment.posts != null && fragment.posts.size() == 3);
        View screen = activity.getWindow().getDecorView();
        // the compose row: a prompt, and gallery and camera to tap
        FeedBackend.waitUntil(() -> AgendaBackend.shown(screen, activity.getString(R.string.text)) != null);
        // Both compose actions must carry click listeners, not just be shown.
        assertTrue(AgendaBackend.shown(screen, activity.getString(R.string.gallery)).hasOnClickListeners());
        assertTrue(AgendaBackend.shown(screen, activity.getString(R.string.camera)).hasOnClickListeners());

        // Header rows come first among a ListView's positions, so adding the header count to 2
        // selects the third post.
        fragment.feedList.setSelection(fragment.feedList.getHeaderViewsCount() + 2);
        FeedBackend.waitUntil(() -> AgendaBackend.shown(screen, "Welcome to the summit!") != null);
        // 0x1F44D lies above U+FFFF, so Character.toChars yields a surrogate pair, and the
        // resulting String matches the emoji as the text shows it.
        FeedBackend.waitUntil(() -> AgendaBackend.shown(screen, new String(Character.toChars(0x1F44D))) != null);
    }

    @Test
    public void pickingAnotherReactionOnAPostReleasesMyEarlierOne() throws Exception {
        backend.send("u-2", "POST", "posts/po-1/react", "reaction=U%2B1F44D");
        // This is the reaction the pick below gives up: afterwards the thumb count drops from two
        // to one.
        backend.send("u-1", "POST", "posts/po-1/react", "reaction=U%2B1F44D");
        backend.send("u-3", "POST", "posts/po-1/react", "reaction=U%2B2764");
        final TimelinePostDetails activity = Robolectric.buildActivity(TimelinePostDetails.class, PostDetailsTest.postIntent("po-1", "text")).setup().get();
        final String thumb = new String(Character.toChars(0x1F44D)), heart = new String(Character.toChars(0x2764));
        // strip joins each emoji to its count with no gap and separates items by one space, so a
        // thumb at 2 and a heart at 1 read as thumb2, a space, then heart1.
        final String before = thumb + "2 " + heart + "1";
        FeedBackend.waitUntil(() -> before.equals(strip(activity)));

        activity.findViewById(R.id.reactions_add).performClick();
        // The picker opens in a PopupWindow, so it is found through the application shadow rather
        // than among the activity's views.
        View picker = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        FeedBackend.waitUntil(() -> AgendaBackend.shown(picker, heart) != null);
        AgendaBackend.shown(picker, heart).performClick();
        // Requiring a non-empty strip skips the moment the container is empty while it is rebuilt,
        // so the comparison only sees a finished row.
        FeedBackend.waitUntil(() -> !strip(activity).isEmpty() && !before.equals(strip(activity)));
        // The user's pick moves from thumb to heart: the heart goes from one to two, the thumb
        // from two to one, and the heart is expected first.
        assertEquals(heart + "2 " + thumb + "1", strip(activity));
    }

    @Test
    public void offlineTheReactorsScreenStopsItsSpinner() throws Exception {
        // offline, a post's reaction counts open who reacted
        shadowOf((ConnectivityManager) FeedBackend.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ArrayList<FeedReaction> reactions = new ArrayList<>();
        reactions.add(new FeedReaction("U+1F44D", 1, false));
        final ShowReactionsActivity activity = reactorsScreen(reactions);
        FeedBackend.waitUntil(() -> activity.findViewById(R.id.list) != null);
        // the offline state: no spinner, no one listed
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
        // No rows are expected at all, not even a placeholder child.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.list)).getChildCount());
    }

    /** The post's reaction strip as shown: each emoji with its count, in order. */
    /** Who reacted to po-1, opened as its reaction counts open it. */
    private static ShowReactionsActivity reactorsScreen(ArrayList<FeedReaction> reactions) {
        // putExtra(String, Serializable) is the overload chosen here, since ArrayList is
        // Serializable.
        Intent intent = new Intent(FeedBackend.context(), ShowReactionsActivity.class)
                .putExtra("postId", "po-1")
                .putExtra("eventId", "ev-1")
                .putExtra("reactionsList", reactions);
        return Robolectric.buildActivity(ShowReactionsActivity.class, intent).setup().get();
    }

    /**
     * For each child of reactionsContainer, appends the icon text and then the counter text, with
     * a space before every item but the first.
     */
    private static String strip(TimelinePostDetails activity) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < activity.reactionsContainer.getChildCount(); i++) {
            View item = activity.reactionsContainer.getChildAt(i);
            shown.append(i > 0 ? " " : "")
                    .append(((TextView) item.findViewById(R.id.feed_reaction_item_icon)).getText())
                    .append(((TextView) item.findViewById(R.id.feed_reaction_item_counter)).getText());
        }
        return shown.toString();
    }

    /** The loaded page of the tab for this emoji (null: the "all" tab), or null while loading. */
    private static ReactorsFragment reactorsOf(ShowReactionsActivity activity, String unicode) {
        // Fragments are matched by reactionType, not by tab position.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReactorsFragment) {
                ReactorsFragment r = (ReactorsFragment) f;
                boolean same = unicode == null ? r.reactionType == null : unicode.equals(r.reactionType);
                // A fragment whose adapter is still null has not finished loading and is treated
                // as absent, so callers keep waiting.
                if (same && r.adapter != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
