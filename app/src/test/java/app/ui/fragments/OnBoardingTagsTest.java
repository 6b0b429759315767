package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.navigation.NetworkUtils;

import backend.BackendRule;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.OnBoardingTagsActivity;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.widget.AttendeeTagView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * P2: pick my networking tags in edit mode (edit_option), as the profile opens it: the event's
 * attendee tags come from the backend stand-in and the save returns is_tags_edited.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTagsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "alice", ""), context);
        NetworkUtils.saveUserToken("token-u-1", context);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void editModeListsTheEventsTagsAndSaves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, OnBoardingTagsActivity.class);
        intent.putExtra(context.getString(R.string.event_id), "ev-1");
        intent.putExtra("edit_option", true);
        OnBoardingTagsActivity activity = Robolectric.buildActivity(OnBoardingTagsActivity.class, intent).setup().get();
        idle();

        AttendeeTagView tags = activity.findViewById(R.id.tags);
        assertEquals(1, tags.getTags().size());
        assertEquals("Investor", tags.getTags().get(0).getName());
        assertEquals(View.GONE, activity.findViewById(R.id.skip_text_view).getVisibility());

        activity.findViewById(R.id.apply_textview).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
