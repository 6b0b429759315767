/*
 * Starts a Facebook login with the email read permission and a friends default audience as soon as
 * the activity is created. The login result comes back through onActivityResult, which hands it to
 * the callback manager so that the FacebookLoginCallback registered in onCreate receives it.
 * onDestroy unregisters that callback.
 */
package com.brilatec.android.auth.social;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginManager;

import com.brilatec.android.elaraby.R;
import app.core.modules.auth.callback.FacebookLoginCallback;
import app.core.modules.ui.base.activity.BaseActivity;

import java.util.Arrays;

public final class FacebookAuthActivity extends BaseActivity {

    public CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager only exists after onCreate, so this check keeps a result that arrives
        // without it from throwing.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_auth);
        onContentViewSet();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        LoginManager.getInstance().setDefaultAudience(DefaultAudience.FRIENDS);
        // This call needs the callback registered above, or the login outcome would have no
        // handler.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().unregisterCallback(callbackManager);

    }

}
