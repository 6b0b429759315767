/*
 * Runs PassCodeActivity for event ev-2, with Alice signed in and show_passcode on in the stored
 * configuration. A wrong code is submitted first, then the right one. The backend's check is
 * asynchronous, so both outcomes are awaited. Success stores hasAccess in the "user-session"
 * preferences, finishes the screen and starts OnboardingActivity.
 */
package com.brilatec.android.whitelabeled.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.OnboardingActivity;
import com.brilatec.android.whitelabeled.passcode.PassCodeActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unlock a private event with its pass code, checked by the backend stand-in's RSVP. */
@RunWith(RobolectricTestRunner.class)
public class PassCodeActivityTest {
    @Rule
    public final AccessBackend backend = new AccessBackend();

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneUnlocksTheEvent() throws Exception {
        backend.authFlow.add("show_passcode", new JsonPrimitive(true));
        backend.loadConfiguration();
        // Alice's session is written to storage before the screen is built, so it is in place when
        // the screen starts.
        AccessBackend.signInAs("u-1", "Alice Adams");
        // SplashActivity / NavigationHelper: PassCodeActivity.Companion.launch(context, eventId, "").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassCodeActivity.class)
                .putExtra("PARAM_EVENT_ID", "ev-2").putExtra("PARAM_PASS_CODE", "");
        final PassCodeActivity activity = Robolectric.buildActivity(PassCodeActivity.class, intent).setup().get();
        TextView code = activity.findViewById(R.id.userPassCode);
        View submit = activity.findViewById(R.id.submitPassCodeBtn);
        // Submit starts disabled with the empty code. The clicks below count only because the
        // typed text enables it.
        assertFalse(submit.isEnabled());

        code.setText("WRONG");
        submit.performClick();
        final TextView message = activity.findViewById(R.id.validationMessage);
        AccessBackend.waitUntil(() -> message.getVisibility() == View.VISIBLE);
        // A refused code keeps the screen open for another try. The message is matched by its
        // prefix only.
        assertTrue(message.getText().toString().startsWith("Your code is invalid"));
        assertFalse(activity.isFinishing());

        // The padded code is accepted, so the input is trimmed before it is checked.
        code.setText(" PASS2020 ");
        submit.performClick();
        AccessBackend.waitUntil(activity::isFinishing);
        assertTrue(activity.getSharedPreferences("user-session", Activity.MODE_PRIVATE).getBoolean("hasAccess", false));
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
