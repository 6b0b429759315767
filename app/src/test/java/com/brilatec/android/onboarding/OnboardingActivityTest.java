package com.brilatec.android.onboarding;

import static com.brilatec.android.onboarding.OnboardingTestSupport.field;
import static com.brilatec.android.onboarding.OnboardingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import app.onboarding.DefaultOnboardingProvider;
import app.ui.ScreenHolder;

import com.brilatec.android.elaraby.R;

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
        url = OnboardingTestSupport.signIn();
        ScreenHolder.onboardingSource = new DefaultOnboardingProvider(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        OnboardingTestSupport.stop(url);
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
