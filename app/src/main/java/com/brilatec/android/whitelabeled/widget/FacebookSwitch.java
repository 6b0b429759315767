/*
 * A check-change listener set in the constructor keeps the switch off while connected is false and
 * asks connectListener to link the account instead. Once markConnected sets the flag, the switch
 * toggles freely, since the listener then lets every change through.
 */
package com.brilatec.android.whitelabeled.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.brilatec.android.auth.social.FacebookAuthActivity;

/**
 * Switch that shares a new post on Facebook. Switching it on before the account is linked starts
 * the Facebook login (request code 1000, see FeedActionsActivity.getFacebookRequestCode()); the
 * switch stays off until the screen links the account and calls markConnected().
 */
public class FacebookSwitch extends Switch {
    public static final int FACEBOOK_REQUEST_CODE = 1000;

    /** Asked to link the Facebook account; by default it opens the Facebook login for a result. */
    public interface OnConnectListener {
        default void onConnect(FacebookSwitch facebookSwitch) {
            Context context = facebookSwitch.getContext();
            // Only an Activity can start the login for a result; with any other context nothing
            // happens and the switch just stays off.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(new Intent(context, FacebookAuthActivity.class), FACEBOOK_REQUEST_CODE);
            }
        }
    }

    public boolean connected;
    /**
     * Starts as the interface's default implementation, which opens the login screen.
     */
    public OnConnectListener connectListener = new OnConnectListener() {};

    public FacebookSwitch(Context context) {
        this(context, null);
    }

    public FacebookSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !connected) {
                    // Unchecking here fires this listener again with isChecked false, and the
                    // condition ignores that call.
                    setChecked(false);
                    // If null was set through setOnConnectListener, the switch simply refuses to
                    // turn on.
                    if (connectListener != null) {
                        connectListener.onConnect(FacebookSwitch.this);
                    }
                }
            }
        });
    }

    public void setOnConnectListener(OnConnectListener listener) {
        connectListener = listener;
    }

    /** The account is linked: the switch turns on. */
    public void markConnected() {
        // The flag is set before setChecked so that the listener sees connected as true and lets
        // the switch stay on.
        connected = true;
        setChecked(true);
    }
}
