/*
 * Covers the Facebook and LinkedIn buttons of SignInActivity. A click starts the provider's auth
 * activity for a result, the provider's token comes back through receiveResult, and SignInActivity
 * trades that token with the backend for a session, which it returns in the AUTH_USER_* extras.
 * The Facebook path runs FacebookAuthActivity itself, after LoginManager has been given its next
 * result. The LinkedIn result intent is built by hand. A cancelled result never reaches the
 * backend and is reported in the activity's snackbar.
 */
package com.brilatec.android.auth.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilatec.android.auth.AuthBackend;
import com.brilatec.android.auth.social.FacebookAuthActivity;
import com.brilatec.android.auth.social.LinkedinAuthActivity;
import com.brilatec.android.elaraby.R;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Signing in with Facebook and LinkedIn from the sign-in screen. The services' own
 * dialogs are stand-ins; the token they hand back goes to identities/... on the backend stand-in,
 * which answers with the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    @Rule
    public final AuthBackend backend = new AuthBackend();

    private SignInActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    @Test
    public void facebookSignInPostsTheTokenAndReturnsTheSession() throws Exception {
        final SignInActivity activity = open();
        activity.findViewById(R.id.facebookSignInBtn).performClick();
        // getNextStartedActivityForResult keeps the intent together with its request code, and
        // receiveResult needs both to route the answer back to the sign-in screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookAuthActivity.class.getName(), started.intent.getComponent().getClassName());

        // The Facebook SDK's dialog (a stand-in) answers with this access token.
        LoginManager.getInstance().setNextResult(new LoginResult(new AccessToken("fb-token", "fb-1001")));
        // The primed LoginResult has to be in place before this setup(), which creates the
        // activity.
        final FacebookAuthActivity facebook = Robolectric.buildActivity(FacebookAuthActivity.class, started.intent).setup().get();
        AuthBackend.waitUntil(facebook::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(facebook).getResultCode());
        Intent token = shadowOf(facebook).getResultIntent();
        // FacebookAuthActivity passes on the user id from the AccessToken in FACEBOOK_USER_ID;
        // SignInActivity receives only this intent.
        assertEquals("fb-1001", token.getStringExtra("FACEBOOK_USER_ID"));

        // Handing the captured intent back with RESULT_OK is what starts the backend call. The
        // username the backend gives is "fb_id-" followed by the Facebook user id, here
        // fb_id-fb-1001.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, token);
        AuthBackend.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("fb_id-fb-1001", result.getStringExtra("AUTH_USER_USERNAME"));
        // The backend generates the user id, so the token is checked against the id that came back
        // rather than a fixed value.
        assertEquals("token-" + result.getStringExtra("AUTH_USER_ID"), result.getStringExtra("AUTH_USER_TOKEN"));
    }

    @Test
    public void linkedinSignInPostsTheTokenAndReturnsTheSession() throws Exception {
        final SignInActivity activity = open();
        activity.findViewById(R.id.linkedinSignInBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LinkedinAuthActivity.class.getName(), started.intent.getComponent().getClassName());
        // receiveResult hands the LinkedIn answer back under this request code.
        assertEquals(2000, started.requestCode);

        // LinkedinAuthActivity's OAuth web page can't run here (its keys come from a native
        // library); it ends with the access token in LINKEDIN_TOKEN, as below.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("LINKEDIN_TOKEN", "li-token-7"));
        AuthBackend.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The username is "linkedin_token-" followed by the token, here linkedin_token-li-token-7.
        assertEquals("linkedin_token-li-token-7", result.getStringExtra("AUTH_USER_USERNAME"));
        assertEquals("token-" + result.getStringExtra("AUTH_USER_ID"), result.getStringExtra("AUTH_USER_TOKEN"));
    }

    @Test
    public void aCancelledFacebookLoginTellsTheUserAndStays() {
        SignInActivity activity = open();
        activity.findViewById(R.id.facebookSignInBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel carries no data and triggers no backend call. The failure shows at once, so no
        // wait comes before the assertion.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // snackbarText reads the message out of the activity's snackbar field.
        assertEquals(activity.getString(R.string.txt_facebook_login_fail), AuthBackend.snackbarText(activity.snackbar));
        assertEquals(false, activity.isFinishing());
    }
}
