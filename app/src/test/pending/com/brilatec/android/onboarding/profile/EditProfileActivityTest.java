package com.brilatec.android.onboarding.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.navigation.NetworkUtils;
import app.ui.ResourceIds;

import backend.BackendServer;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.data.OnboardingApi;
import com.brilatec.android.onboarding.profile.models.ProfileField;
import com.brilatec.android.whitelabeled.activities.MyProfileActivity;
import com.brilatec.android.whitelabeled.data.User;

import g.a.a.a.network.ApiClient;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * P5: edit my profile, opened from my account profile's edit action; the new job title goes back
 * to the backend stand-in (PUT users/{id}) and the screen closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    private String url;

    @Before
    public void setUp() throws Exception {
        url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
        Context context = RuntimeEnvironment.getApplication();
        User user = new User("u-1", "Alice Adams", "alice", "");
        user.setEmail("alice@example.org");
        NetworkUtils.storeUser(user, context);
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        BackendServer.stop(url);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static EditText field(Activity activity, String type) {
        LinearLayout fields = activity.findViewById(R.id.profileFieldsContainer);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View v = fields.getChildAt(i);
            if (type.equals(((ProfileField) v.getTag()).getType())) return v.findViewById(R.id.value);
        }
        throw new AssertionError("no field " + type);
    }

    @Test
    public void aNewJobTitleIsSaved() throws Exception {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).get();
        profile.editProfile(null);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), opened.getComponent().getClassName());

        final EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, opened).setup().get();
        waitFor(() -> "Engineer".equals(field(activity, "title").getText().toString()));
        field(activity, "title").setText("CTO");
        activity.findViewById(ResourceIds.actionBtn).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        OnboardingApi api = ApiClient.getInstance(activity).getService(OnboardingApi.class);
        assertEquals("CTO", api.getUserProfile("u-1").blockingGet().response().body().getTitle());
    }
}
