/*
 * Start screen that offers sign in, sign up and, when the configuration allows, guest mode.
 * onCreate builds a StartViewModel from the active configuration to set the visibility of the
 * guest link and the powered-by logo, and wires the three buttons through one listener class keyed
 * by an int. Sign in and sign up both use request code 1000. onActivityResult turns the returned
 * extras into a User and a token, stores the session and moves on through NavigationHelper. Guest
 * mode instead writes a preference flag and opens home directly.
 */
package com.brilatec.android.whitelabeled.start;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.auth.signin.SignInActivity;
import com.brilatec.android.auth.signup.SignUpActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.elaraby.R;

import app.ids.ViewIds;
import app.navigation.NavigationHelper;
import app.core.modules.ui.base.activity.BaseActivity;

import java.util.HashMap;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

public final class StartActivity extends BaseActivity {
    /**
     * Lazily created map from view id to view, filled by findCachedViewById.
     */
    public HashMap findViewCache;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brilatec.android.elaraby.R.layout.start_activity);
        onContentViewSet();
         
        AppConfiguration configurationDeliverer = AppConfiguration.getInstance();
        ConfigurationObject configurationObject = configurationDeliverer.getActiveConfiguration();
        // The factory hands the active configuration to the StartViewModel constructor, since the
        // default provider could not supply that argument.
        ViewModel viewModel = ViewModelProviders.of(this, new StartViewModel.ConfigurationViewModelFactory(configurationObject)).get(StartViewModel.class);
        StartViewModel model = (StartViewModel) viewModel;

        TextView guestModeTV = (TextView) findCachedViewById(ViewIds.guestModeTV);
        guestModeTV.setVisibility(model.getGuestModeVisibility());
        
        ImageView poweredByBrilatecLogo = (ImageView) findCachedViewById(ViewIds.poweredByBrilatecLogo);
        poweredByBrilatecLogo.setVisibility(model.getPoweredByVisibility());
        
        ((ImageView) findCachedViewById(ViewIds.poweredByBrilatecLogo)).setImageDrawable(
                getResources().getDrawable(model.getPoweredByLogoRes()));

        ((Button) findCachedViewById(ViewIds.loginBtn)).setOnClickListener(new StartClickListener(0, this));

        ((Button) findCachedViewById(ViewIds.createAccountBtn)).setOnClickListener(new StartClickListener(1, this));

        TextView guestModeTextView = (TextView) findCachedViewById(ViewIds.guestModeTV);
        guestModeTextView.setOnClickListener(new StartClickListener(2, this));
        
    }

    /**
     * One listener class serves all three controls: 0 starts sign in, 1 starts sign up, 2 enables
     * guest mode, and any other id does nothing.
     */
    static class StartClickListener implements View.OnClickListener {
        private final int id;
        private final StartActivity host;

        StartClickListener(int id, StartActivity host) {
          this.id = id;
          this.host = host;
         }

        public final void onClick(View it) {
            switch (this.id) {
                case 0:
        host.startSignIn();
                    break;
                case 1:
        host.startSignUp();
                    break;
                case 2:
        StartActivity.setGuestMode(host);
                    break;
                default:
                    break;
            }
            
        }
    }


    public final void startSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        // Request code 1000 is the value onActivityResult checks, so changing it here requires the
        // same change there.
        startActivityForResult(intent, 1000);
        this.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
    }

    public final void startSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        // Sign up shares request code 1000 with sign in, so either flow returning RESULT_OK stores
        // a session the same way.
        startActivityForResult(intent, 1000);
        this.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1000 stores a session; cancelled or other results
        // leave the user on this screen.
        if (resultCode == RESULT_OK && requestCode == 1000) {
             
            // Each field defaults to an empty string, so a null Intent or a missing extra yields
            // an empty value rather than null.
            String userId = "";
            String username = "";
            String email = "";
            String displayName = "";
            String token = "";
             
            if (data != null) {
                String extra = data.getStringExtra("AUTH_USER_ID");
                if (extra != null) {
                    userId = extra;
                }
            }
             
            if (data != null) {
                String extra = data.getStringExtra("AUTH_USER_USERNAME");
                if (extra != null) {
                    username = extra;
                }
            }
             
            if (data != null) {
                String extra = data.getStringExtra("AUTH_USER_EMAIL");
                if (extra != null) {
                    email = extra;
                }
            }
             
            if (data != null) {
                String extra = data.getStringExtra("AUTH_USER_FULLNAME");
                if (extra != null) {
                    displayName = extra;
                }
            }
             
            if (data != null) {
                String extra = data.getStringExtra("AUTH_USER_TOKEN");
                if (extra != null) {
                    token = extra;
                }
            }

            // The token is not put on the User; it goes to storeUserSession as a separate
            // argument.
            User user = new User();
            user.setId(userId);
            user.setUserName(username);
            user.setEmail(email);
            user.setDisplayName(displayName);

            BrilatecApplication.instance.storeUserSession(user, token);
            // Navigation happens only after the session is stored, so the next screen can read it.
            NavigationHelper.getInstance(this).openNextScreen(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the navigation helper's references and its shared instance
        NavigationHelper navigationHelper = NavigationHelper.getInstance(this);
        navigationHelper.activity = null;
        navigationHelper.eventId = null;
        // Nulling the static instance means the next getInstance call has no leftover state tied
        // to this activity.
        NavigationHelper.instance = null;
    }

    public static final void launchSignIn(StartActivity activity) {
        activity.startSignIn();
    }

    public static final void launchSignUp(StartActivity activity) {
        activity.startSignUp();
    }

    public static final void setGuestMode(StartActivity host) {
        // Writes isGuest = true to the private "user-session" preferences; commit writes
        // synchronously before home is opened, and its boolean result is ignored.
        SharedPreferences.Editor preferences = host.getSharedPreferences("user-session", Context.MODE_PRIVATE).edit();
        preferences.putBoolean("isGuest", true);
        preferences.commit();

        NavigationHelper.getInstance(host).openHome(true);
    }

    /**
     * Looks up a view once and reuses it on later calls. If findViewById returns null, that null
     * is stored, but it reads back as a miss, so the lookup repeats on each call.
     */
    public View findCachedViewById(int viewId) {
        if (findViewCache == null) {
            findViewCache = new HashMap();
        }
        View view = (View) findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            findViewCache.put(viewId, view);
        }
        return view;
    }
}
