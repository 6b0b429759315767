/*
 * Starts SplashActivity with the one-language configuration and reads the single intent it
 * records. Each test first sets the session state and then checks where launch() leads. Session
 * state is kept in the user-session shared preferences: a signed-in user whose CURRENT_SCREEN is
 * SCREEN_FINISH goes to HomeActivity, and isGuest set to true leads to the guest home.
 */
package com.brilatec.android.whitelabeled.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.start.StartActivity;

import app.ui.ScreenStep;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher (SplashActivity) sends a visitor of a public-login app to StartActivity,
 * a signed-in user to HomeActivity, which shows the configured bottom tabs, and a guest to the
 * guest home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest {
    @Rule
    public AccessBackend backend = new AccessBackend();

    @Before
    public void configure() throws Exception {
        backend.loadOneLanguageConfiguration();
    }

    /**
     * Fails at once if the splash starts nothing during setup(), so the route must be chosen while
     * the activity is being set up.
     */
    Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void aVisitorOfAPublicLoginAppReachesStart() {
        // With no session stored, the visitor is routed to StartActivity.
        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserReachesTheHomeWithItsTabs() throws Exception {
        AccessBackend.signInAs("u-1", "Alice Adams");
        // Alice has been through the onboarding that the configuration turns on
        RuntimeEnvironment.getApplication().getSharedPreferences("user-session", 0).edit().putInt("CURRENT_SCREEN", ScreenStep.SCREEN_FINISH.value).commit();
        // commit() writes synchronously, so the splash built next already sees the finished
        // onboarding step.
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ev-1", next.getStringExtra(RuntimeEnvironment.getApplication().getString(R.string.event_id)));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // homeFragment is set once the pager has built its first page, and the tabs are read only
        // after that.
        AccessBackend.waitUntil(() -> home.pagerAdapter.homeFragment != null);
        // the seeded configuration's tabs: home, agenda, feed, menu
        assertEquals(4, home.bottomNavigation.getItemsCount());
        assertEquals("Home", home.bottomNavigation.getItem(0).getTitle(home));
        assertEquals("Menu", home.bottomNavigation.getItem(3).getTitle(home));
        // Tab positions follow the seeded order home 0, agenda 1, feed 2, menu 3, so the home
        // opens on 0 and getAgendaTab and getFeedTab return 1 and 2.
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals(2, home.getFeedTab());
        assertEquals(1, home.getAgendaTab());
    }

    @Test
    public void aGuestReachesTheGuestHome() {
        // isGuest is committed synchronously before launch, and no user has been signed in, so the
        // guest route is taken.
        RuntimeEnvironment.getApplication().getSharedPreferences("user-session", 0).edit().putBoolean("isGuest", true).commit();
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The guest home is started with FLAG_ACTIVITY_CLEAR_TASK, so it replaces the splash's
        // task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
