/*
 * Reaches EditProfileActivity the way the app does, by calling MyProfileActivity.editProfile and
 * taking the intent it starts. It edits the title field and saves. The title is then fetched again
 * through OnboardingApi from the same server, to show the change was stored and not only shown.
 */
package com.brilatec.android.onboarding.profile;

import static backend.BackendRule.waitUntil;
import static com.brilatec.android.onboarding.OnboardingTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.ui.ResourceIds;

import backend.BackendRule;

import com.brilatec.android.onboarding.OnboardingTestSupport;
import com.brilatec.android.onboarding.data.OnboardingApi;
import com.brilatec.android.whitelabeled.activities.MyProfileActivity;

import g.a.a.a.network.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Edit my profile, opened from my account profile's edit action; the new job title goes back
 * to the backend stand-in (PUT users/{id}) and the screen closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        OnboardingTestSupport.signIn();
    }

    @Test
    public void aNewJobTitleIsSaved() throws Exception {
        // The profile activity is only constructed, not set up; editProfile is called directly
        // with a null view, so no layout is needed.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).get();
        profile.editProfile(null);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), opened.getComponent().getClassName());

        final EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, opened).setup().get();
        // The loaded title shows the form has been filled from the server; only then is it edited.
        waitUntil(() -> "Engineer".equals(field(activity, "title").getText().toString()));
        field(activity, "title").setText("CTO");
        activity.findViewById(ResourceIds.actionBtn).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        OnboardingApi api = ApiClient.getInstance(activity).getService(OnboardingApi.class);
        // The call returns a wrapper whose response() is the HTTP response; its body is the
        // profile as the server now holds it.
        assertEquals("CTO", api.getUserProfile("u-1").blockingGet().response().body().getTitle());
    }
}
