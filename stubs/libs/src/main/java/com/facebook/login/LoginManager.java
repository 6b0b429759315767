package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Stand-in for com.facebook.login.LoginManager (Facebook Android SDK 4.x). There is no Facebook
 * app or server here and no app key, so a login ends as cancelled, unless a test has set the
 * result with {@link #setNextResult}. The outcome is posted to the main thread, as the real
 * login answers later through the activity result.
 */
public class LoginManager {
    private static LoginManager instance;

    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;
    private LoginResult nextResult;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** For tests: the result of the next login (null: the login is cancelled). */
    public void setNextResult(LoginResult result) {
        nextResult = result;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (callbackManager != null && callbackManager == this.callbackManager) {
            this.callbackManager = null;
            this.callback = null;
        }
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
        return this;
    }

    /**
     * No login screen starts, and the activity, permissions and audience are ignored; the callback
     * taken now hears success with the preset result, or a cancel.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        final LoginResult result = nextResult;
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (result != null) {
                    target.onSuccess(result);
                } else {
                    target.onCancel();
                }
            }
        });
    }

    public void logOut() {
        // The real logOut clears the current access token and profile; this one only drops a
        // preset result.
        nextResult = null;
    }
}
