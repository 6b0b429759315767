/*
 * Two tests on ForgotPasswordActivity against the test server. A known address enables the reset
 * button and, once sent, finishes the screen. An unknown address leaves the screen open and shows
 * the server's message as helper text under the field. open builds the activity the same way for
 * both tests.
 */
package com.brilatec.android.auth.forgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.auth.AuthBackend;
import com.brilatec.android.elaraby.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ask the backend stand-in for a password reset mail, and an unknown address. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    @Rule
    public final AuthBackend backend = new AuthBackend();

    private ForgotPasswordActivity open() {
        // The sign-in screen's "forgot password" starts it with a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class);
        // Only setup is run, without visible, because the tests only read and click views.
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void aKnownEmailGetsTheResetAndClosesTheScreen() throws Exception {
        final ForgotPasswordActivity activity = open();
        View reset = activity.findViewById(R.id.resetBtn);
        // The reset button starts disabled while the email field is empty; typing an address
        // enables it.
        assertFalse(reset.isEnabled());
        ((TextView) activity.findViewById(R.id.userEmail)).setText("carol@example.org");
        assertTrue(reset.isEnabled());
        reset.performClick();
        // The screen finishing is the success signal for a known address.
        AuthBackend.waitUntil(activity::isFinishing);
    }

    @Test
    public void anUnknownEmailIsShownUnderTheField() throws Exception {
        final ForgotPasswordActivity activity = open();
        ((TextView) activity.findViewById(R.id.userEmail)).setText("nobody@example.org");
        activity.findViewById(R.id.resetBtn).performClick();
        final TextInputLayout layout = activity.findViewById(R.id.userEmailLayout);
        // The helper text stays null until the rejection arrives, so the test waits for it.
        AuthBackend.waitUntil(() -> layout.getHelperText() != null);
        assertEquals("This Email does not exist.", layout.getHelperText().toString());
        assertFalse(activity.isFinishing());
        // The field stays enabled after the failure, so the address can be corrected and sent
        // again.
        assertTrue(activity.findViewById(R.id.userEmail).isEnabled());
    }
}
