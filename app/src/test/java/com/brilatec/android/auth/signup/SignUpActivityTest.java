/*
 * Drives SignUpActivity. fill() sets the first name, last name, e-mail and password, and a click
 * on signUpBtn either sends the form to the AuthBackend server or stops at the local checks. A
 * created account finishes the activity with the AUTH_USER_* extras; the same test then signs in
 * with it through SignInActivity to show the server kept it. Server refusals appear in the
 * activity's snackbar and local checks appear as helper text on the TextInputLayouts, and in both
 * cases the activity stays open.
 */
package com.brilatec.android.auth.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.brilatec.android.auth.AuthBackend;
import com.brilatec.android.auth.signin.SignInActivity;
import com.brilatec.android.elaraby.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Create an account on the backend stand-in, and the rules the form and the server apply. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    @Rule
    public final AuthBackend backend = new AuthBackend();

    private SignUpActivity open() {
        // StartActivity, the sign-in screen's "create account" and the guest prompt start it plainly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class);
        // setup() is needed so the views and click listeners exist before fill() and the clicks.
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    private static void fill(SignUpActivity activity, String email, String password) {
        ((TextView) activity.findViewById(R.id.userFirstName)).setText("Frank");
        ((TextView) activity.findViewById(R.id.userLastName)).setText("Fisher");
        ((TextView) activity.findViewById(R.id.userEmail)).setText(email);
        ((TextView) activity.findViewById(R.id.userPassword)).setText(password);
    }

    @Test
    public void creatingAnAccountReturnsTheNewSessionAndTheAccountCanSignIn() throws Exception {
        final SignUpActivity activity = open();
        fill(activity, "frank@example.org", "hunter22");
        activity.findViewById(R.id.signUpBtn).performClick();
        AuthBackend.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("frank@example.org", result.getStringExtra("AUTH_USER_EMAIL"));
        assertEquals("frank", result.getStringExtra("AUTH_USER_USERNAME"));
        // The full name is the first and last name from fill() joined by one space.
        assertEquals("Frank Fisher", result.getStringExtra("AUTH_USER_FULLNAME"));
        assertEquals("token-" + result.getStringExtra("AUTH_USER_ID"), result.getStringExtra("AUTH_USER_TOKEN"));

        // The account now exists on the server: signing in with it works.
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        ((TextView) signIn.findViewById(R.id.userEmail)).setText("frank@example.org");
        ((TextView) signIn.findViewById(R.id.userPassword)).setText("hunter22");
        signIn.findViewById(R.id.signInBtn).performClick();
        AuthBackend.waitUntil(signIn::isFinishing);
        // Matching ids show the sign-in reached the account just created, not some other one.
        assertEquals(result.getStringExtra("AUTH_USER_ID"), shadowOf(signIn).getResultIntent().getStringExtra("AUTH_USER_ID"));
    }

    @Test
    public void aTakenEmailIsReportedAndTheFormStaysOpen() throws Exception {
        final SignUpActivity activity = open();
        // This address already exists on the backend, so the server refuses the sign-up.
        fill(activity, "bob@example.org", "hunter22");
        activity.findViewById(R.id.signUpBtn).performClick();
        // The snackbar field may still be null before the first message, hence the null check
        // ahead of isShownOrQueued.
        AuthBackend.waitUntil(() -> activity.snackbar != null && activity.snackbar.isShownOrQueued());

        // The text is the server's own message, shown as it came, not a string resource.
        assertEquals("Email has already been taken", AuthBackend.snackbarText(activity.snackbar));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anInvalidEmailOrAShortPasswordIsNotSent() {
        SignUpActivity activity = open();
        TextInputLayout emailLayout = activity.findViewById(R.id.userEmailLayout);
        TextInputLayout passwordLayout = activity.findViewById(R.id.userPasswordLayout);

        fill(activity, "not-an-email", "hunter22");
        // The bad address is caught before any request, so the helper text is checked without
        // waiting.
        activity.findViewById(R.id.signUpBtn).performClick();
        assertEquals(activity.getString(R.string.txt_email_not_valid), String.valueOf(emailLayout.getHelperText()));

        // The second fill overwrites every field. abc12 has five characters, one short of the six
        // the message names.
        fill(activity, "gina@example.org", "abc12");
        activity.findViewById(R.id.signUpBtn).performClick();
        // A valid address clears the earlier e-mail helper text, so a stale error does not linger.
        assertNull(emailLayout.getHelperText());
        assertEquals(activity.getString(R.string.txt_password_at_least_6_chars), String.valueOf(passwordLayout.getHelperText()));
        assertFalse(activity.isFinishing());
    }
}
