/*
 * Opens OnboardingActivity as a signed-in user and follows its first page. setUp stores the
 * session through OnboardingTestSupport and puts a DefaultOnboardingProvider into
 * ScreenHolder.onboardingSource before the activity is built. The test waits for the profile
 * fields to be filled from the BackendRule server, edits one field and checks that sending moves
 * the pager from index 0 to index 1.
 */
package com.brilatec.android.onboarding;

import static backend.BackendRule.waitUntil;
import static com.brilatec.android.onboarding.OnboardingTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import app.onboarding.DefaultOnboardingProvider;
import app.ui.ScreenHolder;

import backend.BackendRule;

import com.brilatec.android.elaraby.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile onboarding, opened as NavigationHelper and PassCodeActivity open it (with an
 * onboarding source in ScreenHolder): my profile comes from the backend stand-in into the form, and
 * sending it moves the flow on to the interests page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        OnboardingTestSupport.signIn();
        // This is a static field, so it must be set before the activity is built, and it stays set
        // for any later test in the same process.
        ScreenHolder.onboardingSource = new DefaultOnboardingProvider(RuntimeEnvironment.getApplication());
    }

    @Test
    public void myProfileIsLoadedAndSendingItGoesOnToInterests() throws Exception {
        final OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager has three pages, and sending the profile moves it to index 1.
        assertEquals(3, pager.getAdapter().getCount());

        // The title is filled in only after the profile load returns, so seeing it is the sign
        // that loading is done.
        waitUntil(() -> "Engineer".equals(field(activity, "title").getText().toString()));
        assertEquals("alice@example.org", field(activity, "email").getText().toString());
        assertTrue(activity.findViewById(R.id.actionBtn).isEnabled());

        field(activity, "company").setText("Initech");
        activity.findViewById(R.id.actionBtn).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
    }
}
