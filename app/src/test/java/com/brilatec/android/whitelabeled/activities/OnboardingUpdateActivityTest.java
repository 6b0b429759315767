/*
 * Runs OnboardingUpdateActivity against BackendRule with a signed-in user. The form's first field
 * is expected to fill with the stored job title. The test replaces that title, taps start and
 * waits until a next screen is started. It then reads the profile back through OnboardingApi to
 * confirm the edit reached the backend.
 */
package com.brilatec.android.whitelabeled.activities;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;

import backend.BackendRule;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.OnboardingTestSupport;
import com.brilatec.android.onboarding.data.OnboardingApi;

import g.a.a.a.network.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The legacy profile form fills its fields from my profile on the backend stand-in and sends
 * the edited ones back with POST user/{id}/edit, then moves on as skipping does.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingUpdateActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        OnboardingTestSupport.signIn();
        Application context = RuntimeEnvironment.getApplication();
        // Both permissions are granted before any activity starts, so any permission check the
        // form makes passes.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theEditedJobTitleIsSent() throws Exception {
        final OnboardingUpdateActivity activity = Robolectric.buildActivity(OnboardingUpdateActivity.class).setup().get();
        LinearLayout fields = activity.findViewById(R.id.container);
        final EditText title = fields.getChildAt(0).findViewById(R.id.value);
        // The field fills only after the profile loads, so the test waits for "Engineer" before
        // typing; waiting first keeps the edit from racing the load.
        waitUntil(() -> "Engineer".equals(title.getText().toString()));
        assertEquals("Engineer", title.getText().toString());

        title.setText("CTO");
        activity.findViewById(R.id.start).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it for the assertion.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        OnboardingApi api = ApiClient.getInstance(activity).getService(OnboardingApi.class);
        // blockingGet waits for the profile request to finish, and the body's title reading "CTO"
        // shows the edit was stored on the backend.
        assertEquals("CTO", api.getUserProfile("u-1").blockingGet().response().body().getTitle());
    }
}
