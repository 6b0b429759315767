package com.brilatec.android.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.navigation.NetworkUtils;

import backend.BackendServer;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.profile.models.ProfileField;
import com.brilatec.android.whitelabeled.data.User;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** What the profile tests share: Alice signed in to event ev-1 on a fresh backend stand-in. */
public final class OnboardingTestSupport {
    private OnboardingTestSupport() {
    }

    /** Starts the stand-in, points the app at it and stores Alice's session; answers its url. */
    public static String signIn() throws Exception {
        String url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
        Context context = RuntimeEnvironment.getApplication();
        User user = new User("u-1", "Alice Adams", "alice", "");
        user.setEmail("alice@example.org");
        NetworkUtils.storeUser(user, context);
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
        return url;
    }

    public static void stop(String url) {
        System.clearProperty("backend.url");
        if (url != null) BackendServer.stop(url);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The input of the profile form's field of the given type. */
    public static EditText field(Activity activity, String type) {
        LinearLayout fields = activity.findViewById(R.id.profileFieldsContainer);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View v = fields.getChildAt(i);
            if (type.equals(((ProfileField) v.getTag()).getType())) return v.findViewById(R.id.value);
        }
        throw new AssertionError("no field " + type);
    }
}
