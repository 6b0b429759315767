/*
 * Verifies that the user's own attendee profile lists their posts. The test posts as u-1 on event
 * ev-1, saves at-1 as the attendee id for ev-1, and opens MyAttendeeProfileActivity through
 * Companion.createIntent. It checks that the skills and interests container is visible straight
 * after setup. It then waits for the feed layout to show children and inspects the single post
 * row.
 */
package backend;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;

import app.ids.ViewIds;
import app.navigation.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My attendee profile with the configuration the stand-in serves (its onboarding entry turns the
 * skills and interests section on) lists my own posts, which the profile asks for by my attendee id.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttendeePostsTest {
    @Rule
    public final EventsBackend backend = new EventsBackend();

    @Test
    public void myProfileListsMyPosts() throws Exception {
        // Posted on the Event itself as u-1; the form-encoded body decodes to the text asserted
        // below.
        backend.send("u-1", "POST", "posts", "postable_type=Event&postable_id=ev-1&type=UserPost&body=Notes+from+day+one");
        // The profile requests posts by the attendee id saved for the event, so the id is saved
        // before the activity is built.
        NetworkUtils.saveAttendeeId(backend.context, "ev-1", "at-1");
        Intent intent = MyAttendeeProfileActivity.Companion.createIntent(backend.context, "ev-1");
        MyAttendeeProfileActivity activity = Robolectric.buildActivity(MyAttendeeProfileActivity.class, intent).setup().visible().get();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.skillsAndInterestsContainer).getVisibility());

        ViewGroup posts = activity.findViewById(ViewIds.feedLayout);
        // Waits on visibility and a child together, because either alone could pass before the
        // posts are in.
        waitUntil(() -> posts.getVisibility() == View.VISIBLE && posts.getChildCount() > 0);
        // Exactly one child means no other post is listed for this attendee.
        assertEquals(1, posts.getChildCount());
        View mine = posts.getChildAt(0);
        assertEquals("Notes from day one", ((TextView) mine.findViewById(R.id.post_text)).getText().toString());
        // Measured at 1080 px wide with unbounded height; a positive height shows the row has
        // laid-out content.
        mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(mine.getMeasuredHeight() > 0);
    }
}
