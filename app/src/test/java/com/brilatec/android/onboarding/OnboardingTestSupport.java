/*
 * Shared setup and lookup for the profile tests. signIn writes user u-1, its token and event ev-1
 * through NetworkUtils into the app's stored session, and it must run before any screen that reads
 * them is built. field finds an input in the profile form by the type of the ProfileField tagged
 * on each row.
 */
package com.brilatec.android.onboarding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.navigation.NetworkUtils;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.profile.models.ProfileField;
import com.brilatec.android.whitelabeled.data.User;

import org.robolectric.RuntimeEnvironment;

/** What the profile tests share: Alice signed in to event ev-1 on a fresh backend stand-in. */
public final class OnboardingTestSupport {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private OnboardingTestSupport() {
    }

    /** Stores Alice's session (the stand-in itself comes from the test's BackendRule). */
    public static void signIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = new User("u-1", "Alice Adams", "alice", "");
        user.setEmail("alice@example.org");
        NetworkUtils.storeUser(user, context);
        // The token is "token-" followed by the user id, the form the test backend hands out.
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
    }

    /** The input of the profile form's field of the given type. */
    public static EditText field(Activity activity, String type) {
        LinearLayout fields = activity.findViewById(R.id.profileFieldsContainer);
        // Rows are scanned in order and the first match wins. Every child must carry a
        // ProfileField tag, or the cast fails.
        for (int i = 0; i < fields.getChildCount(); i++) {
            View v = fields.getChildAt(i);
            if (type.equals(((ProfileField) v.getTag()).getType())) return v.findViewById(R.id.value);
        }
        // No row of that type means the form was not built as expected, and the test fails here.
        throw new AssertionError("no field " + type);
    }
}
