/*
 * Creates a poll through the app's compose screen, then checks it in the event feed.
 * FeedActionsActivity opens at position 2 with its pager on page 2, and the PollCreateFragment is
 * found by the tag FragmentPagerAdapter gives its pages. Filling the title, description and two
 * answers and pressing done sends the poll. The test polls the server until the event holds two
 * polls, then adds one vote and two reactions as other users. Finally it opens HomeFeedActivity
 * and lays out the fourth row to read the question and the vote count.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.HomeFeedActivity;
import com.brilatec.android.whitelabeled.feed.FeedBackend;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

import app.ui.actions.PollCreateFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A poll written in the app shows in the event feed with its title as the question and its votes counted. */
@RunWith(RobolectricTestRunner.class)
public class NewPollRowTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    @Test
    public void aNewPollShowsItsTitleAndItsVoteCount() throws Exception {
        Intent compose = new Intent(FeedBackend.context(), FeedActionsActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1").putExtra("position", 2);
        FeedActionsActivity actions = Robolectric.buildActivity(FeedActionsActivity.class, compose).setup().get();
        // The tag lookup below needs page 2's fragment to exist; moving the pager there creates it
        // if it was not created already.
        actions.pager.setCurrentItem(2);
        PollCreateFragment poll = (PollCreateFragment) actions.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":2");
        poll.titleEdit.setText("Lunch?");
        poll.descEdit.setText("Pick one for Friday");
        poll.firstAnswer.setText("Fish");
        poll.secondAnswer.setText("Pasta");
        actions.doneButton.performClick();
        // Two polls means the seed's poll plus the new one. Each check issues a fresh GET, since
        // the app sends the poll in the background.
        FeedBackend.waitUntil(() -> new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-1&post_type%5B%5D=Poll")).length() == 2);
        JSONArray polls = new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-1&post_type%5B%5D=Poll"));
        // Index 1 is taken as the poll just written, because the server lists it after the seed's
        // poll.
        JSONObject written = polls.getJSONObject(1);
        // Bob votes; Bob and Carol react, which are no votes
        backend.send("u-2", "POST", "posts/" + written.getString("id") + "/vote", "choice=" + written.getString("id") + "-1");
        // Reactions from u-2 and u-3 must leave the vote count unchanged, which the last assertion
        // checks.
        backend.send("u-2", "POST", "posts/" + written.getString("id") + "/react", "reaction=U%2B1F44D");
        backend.send("u-3", "POST", "posts/" + written.getString("id") + "/react", "reaction=U%2B1F44D");

        Intent intent = new Intent(FeedBackend.context(), HomeFeedActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.is_called_from_menu), true);
        HomeFeedActivity activity = Robolectric.buildActivity(HomeFeedActivity.class, intent).setup().visible().get();
        final HomeFeedsFragment fragment = (HomeFeedsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeFeedsFragment.class.getSimpleName());
        // Four rows: the seed's three posts and the new poll.
        FeedBackend.waitUntil(() -> fragment.adapter != null && fragment.posts != null && fragment.posts.size() == 4);

        // the seed's posts are dated 2030, so the new poll comes last
        View row = fragment.adapter.getView(3, null, fragment.feedList);
        // Without this measure and layout, the question label's height stays 0 and the height
        // assertion fails.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        TextView question = row.findViewById(R.id.questionText);
        assertEquals(View.VISIBLE, question.getVisibility());
        assertEquals("Lunch?", question.getText().toString());
        assertTrue(question.getHeight() > 0);
        // The count comes first, then the app's vote string; 1 comes from u-2's single vote.
        assertEquals("1 " + activity.getString(R.string.vote), ((TextView) row.findViewById(R.id.total_votes)).getText().toString());
    }
}
