/*
 * Shows a prompt asking a guest to sign in or sign up before using a feature. The title and
 * message come from a feature name, and a cancel path is offered only when the dialog is marked
 * cancelable. The feature name and the cancel flag are read first from the fragment arguments in
 * onCreate, then from the host activity's intent extras in onCreateView. The login and signup
 * buttons both start activities with request code 1000. On an OK result, onActivityResult builds a
 * User from the returned extras, stores the session, fires and clears the pending toggle
 * listeners, registers the user as an attendee of the current event when online, and finishes a
 * GuestLoginDialogActivity host.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brilatec.android.auth.signin.SignInActivity;
import com.brilatec.android.auth.signup.SignUpActivity;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.GuestLoginDialogActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.User;

import com.brilatec.android.core.rsvp.RsvpUseCase;
import app.session.AttendeeIdProvider;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;
import app.ui.fragments.BaseFragment;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class GuestLoginDialogFragment extends BaseFragment {
    /**
     * When true, the cancel button is shown, and tapping it or the fullscreen content finishes the
     * host; when false, the cancel button is hidden.
     */
    public boolean dismissable = false;

    public Button signupButton;
    public Button loginButton;
    public View cancelButton;
    /**
     * Shown in the title and inserted into the message; stays null when neither the arguments nor
     * the intent extras carry it.
     */
    public String featureName;
    public String deviceToken;
    /**
     * Set in onCreateView and used by the click handlers, the result handler and both start
     * methods, so they depend on onCreateView having run.
     */
    public Activity activity;
    public TextView titleView;
    public TextView messageView;
    public View fullscreenContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        // A missing key leaves the field at its default: false for dismissable, null for
        // featureName.
        final Bundle arguments = this.getArguments();
        if(arguments != null){
            if (arguments.containsKey(this.getString(R.string.order_to))) {
                featureName = arguments.getString(this.getString(R.string.order_to));
            }

            if (arguments.containsKey(this.getString(R.string.dialogCancelable))) {
                dismissable = arguments.getBoolean(this.getString(R.string.dialogCancelable));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // User might have logged in
        if (resultCode == Activity.RESULT_OK) {
            // Both startSignInActivity and startSignUpActivity use 1000, so results from either
            // screen arrive here.
            if (requestCode == 1000) {

                // Any extra absent from the result comes back as null and is stored in the User as
                // null.
                String id = data.getStringExtra("AUTH_USER_ID");
                String username = data.getStringExtra("AUTH_USER_USERNAME");
                String email = data.getStringExtra("AUTH_USER_EMAIL");
                String fullname = data.getStringExtra("AUTH_USER_FULLNAME");
                String token = data.getStringExtra("AUTH_USER_TOKEN");

                User user = new User();
                user.setId(id);
                user.setUserName(username);
                user.setEmail(email);
                user.setDisplayName(fullname);

                BrilatecApplication.instance.storeUserSession(user, token);

                // This will trigger all actions that were saved when an item was clicked
                ListenerRegistry listenerRegistry = ListenerRegistry.getInstance();
                // Each listener saved while the user was a guest is told the state is now true.
                // The list is then cleared so the same actions are not run again on a later login.
                for (ToggleListener listener : listenerRegistry.listeners) {
                    listener.onChanged(true);
                }
                listenerRegistry.listeners.clear();

                // Offline, only the no-internet notice is shown; the session stored above remains.
                if(hasInternet()){
                    // The Rx work runs on the io scheduler and reports on the main thread.
                    RsvpUseCase attendeeRegistration = new RsvpUseCase(
                            ApiClient.getInstance(requireContext()),
                            new AttendeeIdProvider(requireContext()),
                            ResultErrorHandler.INSTANCE,
                            Schedulers.io(),
                            AndroidSchedulers.mainThread()
                    );
                    // The user is registered for the current event; the attendee id the server
                    // made is stored for it.
                    attendeeRegistration.invoke(id, NetworkUtils.getEventId(activity))
                            .doOnSuccess(attendeeId -> NetworkUtils.saveAttendeeId(activity, NetworkUtils.getEventId(activity), attendeeId))
                            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
                }else{
                    showNoInternet();
                }


                // Only a GuestLoginDialogActivity host is closed after login; other hosts stay
                // open.
                if (activity instanceof GuestLoginDialogActivity) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = this.getActivity();

        AppConfiguration mAppConfiguration = AppConfiguration.getInstance();
        mAppConfiguration.getActiveConfiguration();

        deviceToken = NetworkUtils.getDeviceToken(activity);

        // These extras are read after the arguments handled in onCreate, so when both carry a key
        // the intent value wins.
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(this.getString(R.string.order_to))) {
                featureName = extras.getString(this.getString(R.string.order_to));
            }

            if (extras.containsKey(this.getString(R.string.dialogCancelable))) {
                dismissable = extras.getBoolean(this.getString(R.string.dialogCancelable));
            }
        }

        View dialog = LayoutInflater.from(activity).inflate(R.layout.fragment_guest_login_dialog, null);

        fullscreenContent = dialog.findViewById(R.id.fullscreen_content);
        cancelButton = dialog.findViewById(R.id.cancel);
        titleView = dialog.findViewById(R.id.guest_login_title);
        messageView = dialog.findViewById(R.id.guest_login_message);
        loginButton = dialog.findViewById(R.id.login_btn);
        signupButton = dialog.findViewById(R.id.signup_btn);

        // Without a feature name, the title and message keep the text from the layout.
        if (StringUtils.Companion.isNotEmpty(featureName)) {
            titleView.setText(StringUtils.Companion.formatTitle(featureName));
            messageView.setText(this.getString(R.string.guest_login_message, featureName));
        }

        if (dismissable) {
            cancelButton.setVisibility(View.VISIBLE);
            // Backing out finishes the host and calls GuestUser.clearActions, so the pending
            // listeners are not left for a later login.
            cancelButton.setOnClickListener(view -> {
                activity.finish();
                GuestUser.clearActions();
            });

            // Tapping the fullscreen content view does the same as the cancel button.
            fullscreenContent.setOnClickListener(view -> {
                activity.finish();
                GuestUser.clearActions();
            });
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        loginButton.setOnClickListener(view -> startSignInActivity());

        signupButton.setOnClickListener(view -> startSignUpActivity());

        return dialog;
    }

    public void startSignInActivity() {
        // The result is handled in onActivityResult under request code 1000.
        startActivityForResult(new Intent(activity, SignInActivity.class), 1000);
    }

    public void startSignUpActivity() {
        startActivityForResult(new Intent(activity, SignUpActivity.class), 1000);
    }
}
