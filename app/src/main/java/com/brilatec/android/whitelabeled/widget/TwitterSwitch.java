/*
 * A Switch whose checked state reflects whether a Twitter account is linked; it starts checked
 * when NetworkUtils already reports a connection. Turning it on while unconnected, either through
 * the check listener or through toggle(), runs the same chain. TwitterAuthClient authorizes in the
 * hosting Activity, and the active session's token, secret, user id and name go to a
 * TwitterLinkTask. Only a successful link saves the username and checks the switch. The check
 * state also chooses between the disabled and twitter text styles.
 */
package com.brilatec.android.whitelabeled.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.brilatec.android.elaraby.R;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.TwitterLinkTask;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class TwitterSwitch extends Switch {

    /**
     * Must be an Activity, because both authorization paths cast it to one.
     */
    public Context context;
    public TwitterAuthClient twitterAuthClient;
    public Typeface iconTypeface;
    public TwitterLinkTask authRequest;

    /**
     * Returns the client that started authorize(); the Twitter SDK completes a login only when the
     * Activity's result is passed to this same instance.
     */
    public TwitterAuthClient getmTwitterAuthClient() {
        return this.twitterAuthClient;
    }

    public TwitterSwitch(Context context) {
        this(context, null);
    }

    public TwitterSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyleToggle);
    }

    public TwitterSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        twitterAuthClient = new TwitterAuthClient();
        iconTypeface = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
        this.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Unchecking, including the setChecked(false) after a failed authorization,
                    // only switches to the disabled text style.
                    setSwitchTextAppearance(getContext().getApplicationContext(), R.style.disabled);
                    setSwitchTypeface(iconTypeface);
                } else {
                    // When already connected, the switch is only restyled below. Otherwise
                    // authorization starts, and the twitter style is applied straight away, before
                    // its outcome is known.
                    if (!NetworkUtils.isTwitterConnected(getContext().getApplicationContext())) {
                        // Authorize with Twitter, then link the session to the account
                        twitterAuthClient.authorize((Activity) TwitterSwitch.this.context, new Callback<TwitterSession>() {
                            @Override
                            public void success(Result<TwitterSession> result) {
                                final String username;
                                TwitterSession aSession = Twitter.getSessionManager().getActiveSession();
                                TwitterAuthToken at = aSession.getAuthToken();
                                final String authToken = at.token;
                                final String authTokenSecret = at.secret;
                                final String id = String.valueOf(aSession.getUserId());
                                username = aSession.getUserName();
                                // The session's credentials are sent only when the notifier
                                // reports a network; otherwise a no-connection message is shown
                                // and the switch stays checked.
                                if (StringUtils.notifier.isConnected(TwitterSwitch.this.context)) {
                                    authRequest = new TwitterLinkTask(TwitterSwitch.this.context, authToken, authTokenSecret, id, username);
                                    authRequest.setCallback(new TaskCallback() {
                                        @Override
                                        public void TaskCallBack(boolean result) {
                                            if (result) {
                                                NetworkUtils.saveTwitterUsername(username, TwitterSwitch.this.context.getApplicationContext());
                                                // The switch is already checked on this path, so
                                                // this repeats the state without firing the listener
                                                // again.
                                                setChecked(true);
                                            }
                                        }
                                    });
                                    authRequest.linkTwitter();
                                } else {
                                    StringUtils.notifier.showNoConnection(TwitterSwitch.this.context);
                                }
                            }

                            @Override
                            public void failure(TwitterException exception) {
                                exception.printStackTrace();
                                // Unchecks the switch, which runs this listener again with false
                                // and applies the disabled style.
                                setChecked(false);
                            }
                        });
                    }
                    setSwitchTextAppearance(getContext().getApplicationContext(), R.style.twitter);
                    setSwitchTypeface(iconTypeface);
                }
            }
        });
        // The listener is already installed, so this call also runs it with true and, being
        // connected, applies the twitter style without authorizing.
        if (NetworkUtils.isTwitterConnected(getContext().getApplicationContext()))
            setChecked(true);
    }

    @Override
    public void toggle() {

        // A tap while unconnected runs the same authorization and link as the check listener and
        // leaves the switch as it is; the link's success checks it.
        if (!NetworkUtils.isTwitterConnected(getContext().getApplicationContext())) {

            twitterAuthClient.authorize((Activity) context, new Callback<TwitterSession>() {

                @Override
                public void success(Result<TwitterSession> result) {

                    final String username;
                    TwitterSession aSession = Twitter.getSessionManager().getActiveSession();

                    TwitterAuthToken at = aSession.getAuthToken();
                    final String authToken = at.token;
                    final String authTokenSecret = at.secret;
                    final String id = String.valueOf(aSession.getUserId());
                    username = aSession.getUserName();
                    if (StringUtils.notifier.isConnected(context)) {
                        authRequest = new TwitterLinkTask(context, authToken, authTokenSecret, id, username);
                        authRequest.setCallback(new TaskCallback() {
                            @Override
                            public void TaskCallBack(boolean result) {
                                if (result) {
                                    NetworkUtils.saveTwitterUsername(username, context.getApplicationContext());
                                    // Here the switch is still unchecked, so this fires the check
                                    // listener with true; authorization starts again unless
                                    // NetworkUtils then reports a connection.
                                    setChecked(true);
                                }
                            }
                        });
                        authRequest.linkTwitter();
                    } else {
                        StringUtils.notifier.showNoConnection(context);
                    }

                }

                @Override
                public void failure(TwitterException exception) {
                    // A failed authorization changes nothing, because the switch was never moved.
                    exception.printStackTrace();
                }
            });
        } else {
            // Once connected, taps flip the switch normally, and unchecking restyles it through
            // the listener.
            super.toggle();
        }
    }
}
