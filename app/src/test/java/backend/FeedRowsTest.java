/*
 * Checks the event feed of ev-1 end to end. The test posts as u-4 on session se-1 directly to the
 * server, opens HomeFeedActivity for the event as if from the menu, and waits until the fragment
 * holds four posts. It then reads texts from single rows built through the fragment's adapter. The
 * row helper lays each row out by itself so its views get real sizes, which the height check on
 * the time label depends on. The device clock is set first because the relative-time text is
 * computed against it.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeFeedActivity;
import com.brilatec.android.whitelabeled.feed.FeedBackend;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The event feed's rows as the stand-in answers them: a post on one of the event's sessions
 * (by Erin, who has no picture of her own) is in the event feed with the session's name, and every
 * row shows its time in words rather than the raw date.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRowsTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    /**
     * Builds the row the adapter would show at position, with no view to recycle. It measures the
     * row at 1080 px wide with unbounded height, then lays it out at its measured height; without
     * the layout pass every child's getHeight stays 0.
     */
    static View row(HomeFeedsFragment fragment, int position) {
        View row = fragment.adapter.getView(position, null, fragment.feedList);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        return row;
    }

    @Test
    public void aSessionPostIsInTheEventFeedAndRowsShowTheirTimeInWords() throws Exception {
        // the device's clock shows the time the stand-in writes its dates by
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The form places the post on AgendaSession se-1 rather than on the event, so its presence
        // in the event feed shows that session posts are merged in. "+" is the form encoding of a
        // space, giving "Great keynote".
        backend.send("u-4", "POST", "posts", "postable_type=AgendaSession&postable_id=se-1&type=UserPost&body=Great+keynote");
        Intent intent = new Intent(FeedBackend.context(), HomeFeedActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.is_called_from_menu), true);
        HomeFeedActivity activity = Robolectric.buildActivity(HomeFeedActivity.class, intent).setup().visible().get();
        final HomeFeedsFragment fragment = (HomeFeedsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeFeedsFragment.class.getSimpleName());
        // Four posts means the seed's rows plus the one just sent. Waiting on the count also
        // ensures the new post was fetched before row 3 is read.
        FeedBackend.waitUntil(() -> fragment.adapter != null && fragment.posts != null && fragment.posts.size() == 4);

        // the seed's posts are dated 2030, so the one written now comes last
        View newest = row(fragment, 3);
        assertEquals("Great keynote", ((TextView) newest.findViewById(R.id.post_text)).getText().toString());
        // For a session post the type label carries the session's name, so it must be visible and
        // read the session's title.
        TextView session = newest.findViewById(R.id.type);
        assertEquals(View.VISIBLE, session.getVisibility());
        assertEquals("Opening keynote", session.getText().toString());
        String justNow = ((TextView) newest.findViewById(R.id.time)).getText().toString();
        // Allows 0 to 2 minutes in either direction, because the server's timestamp and the device
        // clock can differ slightly and the wording may land on the past or the future side.
        assertTrue(justNow, justNow.matches("(0|1|2) minutes? ago|In (0|1|2) minutes?"));
        // A positive height shows the label takes up space in the laid-out row, not just that it
        // holds text.
        assertTrue(newest.findViewById(R.id.time).getHeight() > 0);

        // the seed's welcome post of 1 May 2030
        assertEquals("May 1, 2030", ((TextView) row(fragment, 2).findViewById(R.id.time)).getText().toString());
    }
}
