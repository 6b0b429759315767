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
import g.u.e.a.b.a0;
import g.u.e.a.b.c0;
import g.u.e.a.b.d0.l;
import g.u.e.a.b.e;
import g.u.e.a.b.i;
import g.u.e.a.b.r;
import g.u.e.a.b.y;

/**
 * Switch that links the user's Twitter account on first enable and restyles its text by checked
 * state.
 */
public class TwitterSwitch extends Switch {

    public Context context;
    public l twitterAuthClient;
    public Typeface iconTypeface;
    public TwitterLinkTask authRequest;

    public l getmTwitterAuthClient() {
        return this.twitterAuthClient;
    }

    public TwitterSwitch(Context context) {
        this(context, null);
    }

    public TwitterSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyleToggle);
    }

    public TwitterSwitch(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is taken but not passed on, so buttonStyleToggle never applies.
        super(context, attrs);
        this.context = context;
        twitterAuthClient = new l();
        iconTypeface = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
        this.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    setSwitchTextAppearance(getContext().getApplicationContext(), R.style.disabled);
                    setSwitchTypeface(iconTypeface);
                } else {
                    if (!NetworkUtils.isTwitterConnected(getContext().getApplicationContext())) {
                        // Authorize with Twitter, then link the session to the account
                        twitterAuthClient.a((Activity) TwitterSwitch.this.context, new e<c0>() {
                            @Override
                            public void a(r<c0> result) {
                                final String username;
                                // The session is read from the shared session store rather than
                                // from result.
                                c0 aSession = (c0) ((i) g.u.e.a.a.l()).a();
                                y at = aSession.a_4;
                                final String authToken = at.g_4;
                                final String authTokenSecret = at.h;
                                final String id = String.valueOf(aSession.b);
                                username = aSession.c;
                                // Linking needs network; with none the user is told and the
                                // account stays unlinked.
                                if (StringUtils.notifier.isConnected(TwitterSwitch.this.context)) {
                                    authRequest = new TwitterLinkTask(TwitterSwitch.this.context, authToken, authTokenSecret, id, username);
                                    authRequest.setCallback(new TaskCallback() {
                                        @Override
                                        public void TaskCallBack(boolean result) {
                                            if (result) {
                                                NetworkUtils.saveTwitterUsername(username, TwitterSwitch.this.context.getApplicationContext());
                                                // Only after a successful link is the username
                                                // saved, so later checks count Twitter as connected.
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
                            public void a(a0 exception) {
                                exception.printStackTrace();
                            }
                        });
                    }
                    // The checked style is applied straight away, even while authorization is
                    // still in progress.
                    setSwitchTextAppearance(getContext().getApplicationContext(), R.style.twitter);
                    setSwitchTypeface(iconTypeface);
                }
            }
        });
        // Restores the checked state for an account already linked; this fires the listener, which
        // skips authorization since it is connected.
        if (NetworkUtils.isTwitterConnected(getContext().getApplicationContext()))
            setChecked(true);
    }

    @Override
    public void toggle() {

        // A tap runs the same authorization and link as the check listener; if unconnected,
        // super.toggle then checks the switch and the listener may start a second authorization.
        if (!NetworkUtils.isTwitterConnected(getContext().getApplicationContext())) {

            twitterAuthClient.a((Activity) context, new e<c0>() {

                @Override
                public void a(r<c0> result) {

                    final String username;
                    c0 aSession = (c0) ((i) g.u.e.a.a.l()).a();

                    y at = aSession.a_4;
                    final String authToken = at.g_4;
                    final String authTokenSecret = at.h;
                    final String id = String.valueOf(aSession.b);
                    username = aSession.c;
                    if (StringUtils.notifier.isConnected(context)) {
                        authRequest = new TwitterLinkTask(context, authToken, authTokenSecret, id, username);
                        authRequest.setCallback(new TaskCallback() {
                            @Override
                            public void TaskCallBack(boolean result) {
                                if (result) {
                                    NetworkUtils.saveTwitterUsername(username, context.getApplicationContext());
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
                public void a(a0 exception) {
                    exception.printStackTrace();
                }
            });
        }
        // The switch flips whatever the outcome, so an unlinked account can show as checked.
        super.toggle();
    }
}
