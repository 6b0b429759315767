/*
 * Drives SignInActivity through Robolectric against the server of the AuthBackend rule. Each test
 * builds a fresh activity with open(), fills the e-mail and password fields with type(), clicks a
 * button and then waits for a visible outcome before it asserts. A success is read from the result
 * code and the AUTH_USER_* extras of the result intent. A failure is read from the
 * validationMessage view, which must become visible while the activity stays open. The outcome of
 * a click arrives later, so every assertion that follows one sits behind AuthBackend.waitUntil.
 */
package com.brilatec.android.auth.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.auth.AuthBackend;
import com.brilatec.android.auth.forgot.ForgotPasswordActivity;
import com.brilatec.android.elaraby.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Sign in with e-mail and password against the backend stand-in, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule; its url is
     * what the resend-link test compares against.
     */
    @Rule
    public final AuthBackend backend = new AuthBackend();

    private SignInActivity open() {
        // StartActivity (and the guest login prompt) start it with a plain intent, for request 1000.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        // setup() runs create, start and resume, so the layout and its listeners exist before the
        // test touches any view.
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    private static void type(SignInActivity activity, String email, String password) {
        ((TextView) activity.findViewById(R.id.userEmail)).setText(email);
        ((TextView) activity.findViewById(R.id.userPassword)).setText(password);
    }

    @Test
    public void signingInReturnsTheSessionToTheCaller() throws Exception {
        final SignInActivity activity = open();
        View signIn = activity.findViewById(R.id.signInBtn);
        // The button stays disabled while the form is empty and turns on once both fields hold
        // text.
        assertFalse("empty form cannot be sent", signIn.isEnabled());
        // The padded address comes back without its spaces in AUTH_USER_EMAIL, which shows the
        // form trims it before sending.
        type(activity, " alice@example.org ", "secret123");
        assertTrue(signIn.isEnabled());

        signIn.performClick();
        // Finishing is the sign that the request has come back; reading the result code before it
        // would find no result.
        AuthBackend.waitUntil(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // These are the values of the backend's seeded user u-1; the token is "token-" followed by
        // that id.
        assertEquals("u-1", result.getStringExtra("AUTH_USER_ID"));
        assertEquals("alice", result.getStringExtra("AUTH_USER_USERNAME"));
        assertEquals("alice@example.org", result.getStringExtra("AUTH_USER_EMAIL"));
        assertEquals("Alice Adams", result.getStringExtra("AUTH_USER_FULLNAME"));
        assertEquals("token-u-1", result.getStringExtra("AUTH_USER_TOKEN"));
    }

    @Test
    public void aWrongPasswordShowsTheCredentialsMessageAndKeepsTheScreen() throws Exception {
        final SignInActivity activity = open();
        type(activity, "alice@example.org", "wrong-password");
        activity.findViewById(R.id.signInBtn).performClick();
        final TextView message = activity.findViewById(R.id.validationMessage);
        // A refused password does not finish the activity, so the wait is on the message becoming
        // visible instead.
        AuthBackend.waitUntil(() -> message.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.txt_error_username_password_email), message.getText().toString());
        assertFalse(activity.isFinishing());
        // An enabled e-mail field shows the form was unlocked once the request ended.
        assertTrue("form unlocked for another try", activity.findViewById(R.id.userEmail).isEnabled());
    }

    @Test
    public void anUnconfirmedAccountOffersToResendTheConfirmation() throws Exception {
        final SignInActivity activity = open();
        // This account has not been confirmed on the backend, so the reply is the not-verified
        // message rather than a session.
        type(activity, "erin@example.org", "secret123");
        activity.findViewById(R.id.signInBtn).performClick();
        final TextView message = activity.findViewById(R.id.validationMessage);
        AuthBackend.waitUntil(() -> message.getVisibility() == View.VISIBLE);

        String text = message.getText().toString();
        assertTrue(text, text.startsWith(activity.getString(R.string.txt_your_email_not_verified)));
        assertTrue(text, text.endsWith(activity.getString(R.string.txt_resend_confirmation)));
        assertFalse(activity.isFinishing());

        // the resend link opens the configured confirmation page
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        // The message is a Spanned made from two strings. Its last ClickableSpan is the resend
        // link, so onClick is called on it directly rather than through a touch.
        links[links.length - 1].onClick(message);
        // The link's start is recorded on the application's shadow, not the activity's, so it is
        // read from there.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected page is the rule's base url plus a fixed path, so the link follows whatever
        // base the backend is configured with.
        assertEquals(backend.url + "accounts/users/confirmation/new", opened.getDataString());
    }

    @Test
    public void forgotPasswordOpensTheResetScreen() {
        SignInActivity activity = open();
        // The reset screen only has to be started; its own flow is not exercised here.
        activity.findViewById(R.id.forgetPasswordBtn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), started.getComponent().getClassName());
    }
}
