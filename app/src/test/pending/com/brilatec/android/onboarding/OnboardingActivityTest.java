package com.brilatec.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.navigation.NetworkUtils;
import app.onboarding.DefaultOnboardingProvider;
import app.ui.ScreenHolder;

import backend.BackendServer;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.profile.models.ProfileField;
import com.brilatec.android.whitelabeled.data.User;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * P1: the profile onboarding, opened as NavigationHelper and PassCodeActivity open it (with an
 * onboarding source in ScreenHolder): my profile comes from the backend stand-in into the form, and
 * sending it moves the flow on to the interests page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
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
        ScreenHolder.onboardingSource = new DefaultOnboardingProvider(context);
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

    private static EditText field(OnboardingActivity activity, String type) {
        LinearLayout fields = activity.findViewById(R.id.profileFieldsContainer);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View v = fields.getChildAt(i);
            if (type.equals(((ProfileField) v.getTag()).getType())) return v.findViewById(R.id.value);
        }
        throw new AssertionError("no field " + type);
    }

    @Test
    public void myProfileIsLoadedAndSendingItGoesOnToInterests() throws Exception {
        final OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        waitFor(() -> "Engineer".equals(field(activity, "title").getText().toString()));
        assertEquals("alice@example.org", field(activity, "email").getText().toString());
        assertTrue(activity.findViewById(R.id.actionBtn).isEnabled());

        field(activity, "company").setText("Initech");
        activity.findViewById(R.id.actionBtn).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
    }
}
