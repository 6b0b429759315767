/*
 * Stores a signed-in session (token, event ev-1 and attendee at-1 for that event) in app storage
 * before each test, then drives the profile screen through Robolectric. The activity is built from
 * the companion intent. The test polls until the data view is visible and checks the expanded
 * name. It then clicks the skills button and inspects the intent the activity asked to start. The
 * BackendRule field is a JUnit rule, so its server is up before setUp and the test body run.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.me;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;
import app.navigation.NetworkUtils;

import backend.BackendRule;

import com.brilatec.android.onboarding.editskillsandinterests.EditSkillsAndInterestsActivity;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My own attendee profile, opened as its callers open it (Companion.createIntent with the
 * event), with the bundled configuration (skills and interests on), from the backend stand-in; its skills button leads on to editing my skills, with my current skills.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttendeeProfileActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
        // The attendee id is saved under ev-1, the same event id the intent below carries.
        NetworkUtils.saveAttendeeId(context, "ev-1", "at-1");
    }

    @Test
    public void showsMyProfileAndOpensMySkills() throws Exception {
        Intent intent = MyAttendeeProfileActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "ev-1");
        MyAttendeeProfileActivity activity = Robolectric.buildActivity(MyAttendeeProfileActivity.class, intent).setup().get();
        View data = activity.findViewById(ViewIds.dataStateView);
        // The profile arrives asynchronously, so the test polls with waitUntil; asserting straight
        // after setup() would race the load.
        waitUntil(() -> data.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, data.getVisibility());
        assertEquals("Alice Adams", ((TextView) activity.findViewById(ViewIds.attendeeNameExpanded)).getText().toString());

        activity.findViewById(ViewIds.mySkillsBtn).performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity takes the next recorded intent off that queue, here the one the
        // click produced.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditSkillsAndInterestsActivity.class.getName(), edit.getComponent().getClassName());
        // 0 is only the fallback getIntExtra returns when the extra is absent, so a missing type
        // fails against the expected 2000.
        assertEquals(2000, edit.getIntExtra("EXTRA_TYPE", 0));
        // Exactly one skill entry must travel in the parcelable list, so the editor opens with the
        // user's current skills.
        assertEquals(1, edit.getParcelableArrayListExtra("EXTRA_USER_SKILLS_AND_INTERESTS").size());
    }
}
