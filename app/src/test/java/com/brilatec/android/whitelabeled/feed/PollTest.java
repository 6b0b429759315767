/*
 * Exercises the poll screen and the poll composer against the seeded backend. openPoll launches
 * TimelinePollActivity for post po-2 with empty option and reaction lists, so everything asserted
 * afterwards comes from the server's copy of the post. It waits until that post and its options
 * have loaded. The reaction tests call addReaction on the activity and wait on the post's or the
 * activity's reaction list. The last test first records another user's reactions through the rule,
 * so the counts have something to share.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;
import com.brilatec.android.whitelabeled.data.FeedReaction;
import com.brilatec.android.whitelabeled.data.PollOption;

import java.util.ArrayList;

import app.ui.actions.PollCreateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A poll opened from the feed takes a vote and shows the result; a reaction on it is counted. */
@RunWith(RobolectricTestRunner.class)
public class PollTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    private TimelinePollActivity openPoll() throws Exception {
        // The options and reactions passed here are empty lists, so the ones checked later can
        // only come from the server.
        Intent intent = new Intent(FeedBackend.context(), TimelinePollActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.post_id), "po-2")
                .putExtra("poll_ques", "Which day are you coming?")
                .putExtra("poll_options", new ArrayList<PollOption>())
                .putExtra("reaction-list", new ArrayList<FeedReaction>());
        final TimelinePollActivity activity = Robolectric.buildActivity(TimelinePollActivity.class, intent).setup().get();
        // Returns only once activity.post and its options are set, so callers may read them
        // without waiting.
        FeedBackend.waitUntil(() -> activity.post != null && activity.post.getOptions() != null);
        return activity;
    }

    @Test
    public void votingMarksMyChoiceWithItsShare() throws Exception {
        final TimelinePollActivity activity = openPoll();
        assertEquals(3, activity.post.getOptions().size());

        // po-2-2 is the second of the three options, matching index 1 in the checks below.
        activity.votePollOption("po-2-2");
        FeedBackend.waitUntil(() -> activity.pollOptions != null && activity.pollOptions.get(1).isChosen());
        // With this single vote counted, the chosen option holds 100 percent and the first option
        // holds 0.
        assertEquals(100, activity.pollOptions.get(1).getPercentage());
        assertEquals(0, activity.pollOptions.get(0).getPercentage());
    }

    @Test
    public void theComposerAsksForTheQuestionAndTheAnswers() throws Exception {
        // as the home menu's "add poll" opens it
        Intent intent = new Intent(FeedBackend.context(), FeedActionsActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra("position", 2);
        final FeedActionsActivity activity = Robolectric.buildActivity(FeedActionsActivity.class, intent).setup().get();
        // A one-element array lets the wait lambda store the fragment it finds, since a lambda
        // cannot assign to a local variable.
        final PollCreateFragment[] poll = new PollCreateFragment[1];
        // android:switcher:<container id>:<position> is the tag FragmentPagerAdapter gives its
        // pages, so this looks up page 2, the same index as the position extra. The wait also
        // requires the page's view to exist and its title field to be shown.
        FeedBackend.waitUntil(() -> (poll[0] = (PollCreateFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":2")) != null
                && poll[0].getView() != null && poll[0].titleEdit.isShown());
        assertEquals(activity.getString(R.string.poll_question_hint), poll[0].titleEdit.getHint().toString());
        assertTrue(poll[0].titleEdit.getHeight() > 0 && poll[0].descEdit.isShown());
        assertEquals(activity.getString(R.string.poll_description_hint), poll[0].descEdit.getHint().toString());

        int answers = poll[0].answersLayout.getChildCount();
        View screen = activity.getWindow().getDecorView();
        ((View) AgendaBackend.shown(screen, activity.getString(R.string.poll_add_answer)).getParent()).performClick();
        assertEquals(answers + 1, poll[0].answersLayout.getChildCount());
    }

    @Test
    public void aReactionIsCountedAndMarkedAsMine() throws Exception {
        final TimelinePollActivity activity = openPoll();
        activity.addReaction("U+1F44D");
        FeedBackend.waitUntil(() -> activity.post.getReactions() != null && !activity.post.getReactions().isEmpty());
        // Reading index 0 relies on po-2 having no earlier reaction, so the new one is counted
        // once and marked as the current user's.
        FeedReaction reaction = activity.post.getReactions().get(0);
        assertEquals("U+1F44D", reaction.getReaction_unicode());
        assertEquals(1, reaction.getReaction_count());
        assertTrue(reaction.is_chosen());
    }

    @Test
    public void switchingToAnotherReactionTakesBackMyFirstOne() throws Exception {
        // Bob has reacted with a thumbs up and a heart before Alice opens the poll
        backend.send("u-2", "POST", "api/posts/po-2/react", "reaction=U%2B1F44D");
        backend.send("u-2", "POST", "api/posts/po-2/react", "reaction=U%2B2764");
        final TimelinePollActivity activity = openPoll();
        // Both of u-2's reactions must be listed before the current user reacts, or the counts
        // below would not include them.
        FeedBackend.waitUntil(() -> activity.reactions != null && activity.reactions.size() == 2);
        activity.addReaction("U+1F44D");
        FeedBackend.waitUntil(() -> reaction(activity, "U+1F44D").is_chosen());
        activity.addReaction("U+2764");
        FeedBackend.waitUntil(() -> reaction(activity, "U+2764").is_chosen());
        // The count of 2 is u-2's reaction plus the current user's switched one.
        assertEquals(2, reaction(activity, "U+2764").getReaction_count());
        // only one reaction is Alice's: the thumbs up is Bob's alone again
        assertEquals(1, reaction(activity, "U+1F44D").getReaction_count());
        assertFalse(reaction(activity, "U+1F44D").is_chosen());
    }

    private static FeedReaction reaction(TimelinePollActivity activity, String unicode) {
        // Returns the first listed reaction with this code, or null if none is listed.
        for (FeedReaction r : activity.reactions) if (unicode.equals(r.getReaction_unicode())) return r;
        return null;
    }
}
