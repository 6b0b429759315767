/*
 * Exercises the settings screen opened through MyProfileSettingsListener from MyProfileActivity.
 * It checks the preference switches, whose states are read from and saved to the backend server.
 * It also checks the Twitter switch, whose linking depends on the session given to
 * TwitterAuthClient.setNextSession. setUp stores user u-1 and its token before each test, and
 * tearDown clears the next session so one test's authorization does not carry into the next.
 * idle() pumps the main looper to let network callbacks land, and openFromTheGear() combines the
 * gear tap, the settings launch and that wait.
 */
package com.brilatec.android.whitelabeled.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import app.navigation.NetworkUtils;
import app.ui.actions.MyProfileSettingsListener;

import backend.BackendRule;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.widget.TwitterSwitch;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen opened from the profile's gear, with my e-mail and reminder
 * preferences (user/{id}/preferences), and linking my Twitter account with its switch; both go
 * to the backend stand-in (POST user/{id}/edit/twitter).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTwitterTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "alice", ""), context);
        NetworkUtils.saveUserToken("token-u-1", context);
    }

    @After
    public void tearDown() {
        // setNextSession is a static call, so its session outlives the test unless reset here.
        TwitterAuthClient.setNextSession(null);
    }

    /**
     * About two seconds in all: forty rounds of running posted main-thread tasks, then sleeping 50
     * ms, so responses from background threads are posted and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theGearOpensSettingsWhereTwitterGetsLinked() throws Exception {
        // The profile activity is only created, not set up, since only the intent its listener
        // starts is needed.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).get();
        // The listener is called with a null view and must still open settings.
        new MyProfileSettingsListener(profile).onClick(null);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        TwitterSwitch twitter = settings.findViewById(R.id.twitter_switch);
        assertFalse(twitter.isChecked());

        // This session is what the next authorize call delivers, so turning the switch on links
        // the account with it.
        TwitterAuthClient.setNextSession(new TwitterSession(new TwitterAuthToken("tok", "secret"), 42L, "alice_tw"));
        twitter.setChecked(true);
        idle();
        // After the idle, the link must be recorded as connected for this context.
        assertTrue(NetworkUtils.isTwitterConnected(settings));
    }

    /**
     * Same route as the gear tap above, plus an idle so the preferences from the server are shown
     * before any switch is read.
     */
    private static SettingActivity openFromTheGear() throws Exception {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).get();
        new MyProfileSettingsListener(profile).onClick(null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        idle();
        return settings;
    }

    /**
     * Reads the user's preferences from the server as u-1 and unwraps data.user.preferences.
     */
    private JSONObject storedPreferences() throws Exception {
        return new JSONObject(backend.getAs("u-1", "user/u-1/preferences")).getJSONObject("data").getJSONObject("user").getJSONObject("preferences");
    }

    @Test
    public void theGearShowsMyPreferencesAndAChangeIsKept() throws Exception {
        SettingActivity settings = openFromTheGear();
        SwitchCompat digest = settings.findViewById(R.id.email_digest);
        SwitchCompat reminder = settings.findViewById(R.id.email_reminder);
        SwitchCompat notification = settings.findViewById(R.id.reminder_notification);
        // A positive height shows the switch is laid out, not merely present.
        assertTrue(digest.getHeight() > 0);
        assertEquals(settings.getString(R.string.pref_digest), digest.getText().toString());
        // Alice's seeded preferences: reminder e-mails on, the weekly digest and reminder notifications off
        assertTrue(digest.isEnabled());
        assertFalse(digest.isChecked());
        assertTrue(reminder.isChecked());
        assertFalse(notification.isChecked());

        // each change is saved before the next tap, as a user's taps follow one another
        digest.performClick();
        // Waits until the server's email.weeklyDigest is true; optBoolean reads a missing key as
        // false.
        BackendRule.waitUntil(() -> storedPreferences().getJSONObject("email").optBoolean("weeklyDigest"));
        notification.performClick();
        // The second wait checks the first change again, so a later save that overwrote it would
        // keep the wait going.
        BackendRule.waitUntil(() -> storedPreferences().getJSONObject("email").optBoolean("weeklyDigest")
                && storedPreferences().getJSONObject("notification").optBoolean("eventReminder"));

        // A new settings screen must show all three switches on, read back from the server.
        SettingActivity again = openFromTheGear();
        assertTrue(((SwitchCompat) again.findViewById(R.id.email_digest)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.email_reminder)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.reminder_notification)).isChecked());
    }

    @Test
    public void aRefusedAuthorizationLeavesTwitterUnlinked() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TwitterSwitch twitter = settings.findViewById(R.id.twitter_switch);
        // No next session is set here, so the switch turned on must end up off and unlinked.
        twitter.setChecked(true);
        idle();
        assertFalse(NetworkUtils.isTwitterConnected(settings));
        assertFalse(twitter.isChecked());
    }

    @Test
    public void aTapAuthorizesOnceAndARefusalLeavesTheSwitchOff() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TwitterSwitch twitter = settings.findViewById(R.id.twitter_switch);
        final int[] authorizations = new int[1];
        // The subclass counts authorize calls and then runs the real one, so the count shows how
        // often one tap authorizes.
        twitter.twitterAuthClient = new TwitterAuthClient() {
            @Override
            public void authorize(Activity activity, Callback<TwitterSession> callback) {
                authorizations[0]++;
                super.authorize(activity, callback);
            }
        };
        // performClick goes through the switch's click handling, unlike the setChecked calls in
        // the other tests.
        twitter.performClick();
        idle();
        // Exactly one authorization for one tap, and with no session given the switch ends off.
        assertEquals(1, authorizations[0]);
        assertFalse(twitter.isChecked());
        assertFalse(NetworkUtils.isTwitterConnected(settings));
    }
}
