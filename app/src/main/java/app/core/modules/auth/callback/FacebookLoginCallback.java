/*
 * Receives the Facebook SDK's login outcome and closes the login screen with a result for its
 * caller.
 */
package app.core.modules.auth.callback;

import android.app.Activity;
import android.content.Intent;

import com.brilatec.android.auth.social.FacebookAuthActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Ends the Facebook screen with the outcome of the SDK's login: on success RESULT_OK with the
 * "FACEBOOK_TOKEN" and "FACEBOOK_USER_ID" extras the sign-in and sign-up screens read, otherwise
 * RESULT_CANCELED.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final FacebookAuthActivity activity;

    public FacebookLoginCallback(FacebookAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        Intent intent = new Intent();
        intent.putExtra("FACEBOOK_TOKEN", accessToken.getToken());
        intent.putExtra("FACEBOOK_USER_ID", accessToken.getUserId());
        // The result is set before finish so that it reaches the screen that started this one.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onError(FacebookException error) {
        // An SDK error is reported the same way as a cancel, so the caller gets no error detail.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
