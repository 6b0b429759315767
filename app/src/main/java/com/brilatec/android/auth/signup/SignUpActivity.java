/*
 * Hosts the sign-up screen. onCreate loads the layout, builds an AuthViewModel for social sign-in
 * and a SignUpViewModel for form sign-up, wires the views, then observes both view models' state.
 * Text edits flow through FieldChangeListener to enable the sign-up button and clear field errors.
 * Taps go through ClickListener, which either calls validateAndSubmit or starts a social sign-in
 * activity whose result onActivityResult turns into an AuthViewModel request. The static dispatch
 * helpers pass states to handleAuthState or handleSocialState, where a DATA state carrying a user
 * finishes the activity with RESULT_OK and the user in AUTH_USER_* extras.
 */
package com.brilatec.android.auth.signup;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.auth.common.AuthUser;
import com.brilatec.android.auth.common.AuthViewModel;
import com.brilatec.android.auth.common.requests.FacebookAuthRequest;
import com.brilatec.android.auth.common.requests.LinkedinAuthRequest;

import app.auth.config.AuthConfigurationObject;
import app.auth.config.AuthModule;
import com.brilatec.android.elaraby.R;
import app.auth.config.ServiceContextHolder;
import app.auth.data.AuthTracking;
import app.auth.data.AuthRepository;
import app.auth.social.FacebookAuthInteractor;
import app.auth.social.LinkedinAuthInteractor;
import app.auth.signup.SignUpKeyboardListener;
import app.auth.signup.SignUpLoadingObserver;
import app.auth.signup.SignUpRenderObserver;
import app.auth.signup.SignUpSocialHideRunnable;
import app.auth.signup.SignUpState;
import app.auth.signup.SignUpUseCase;
import app.core.modules.ui.base.activity.BaseActivity;
import g.a.a.a.resource.ResourceState;
import g.a.a.a.resource.Resource;
import app.navigation.StringUtils;
import app.android.modules.core.services.ServiceRegistry;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.text.StringsKt;


import android.support.v4.content.ContextCompat;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import app.data.mapping.UserMapper;

public final class SignUpActivity extends BaseActivity {

    /**
     * Built in initViewModels. It drives Facebook and LinkedIn sign-in and tells setupViews which
     * social buttons to show.
     */
    public AuthViewModel authViewModel;
    /**
     * Built in initViewModels, and receives form submissions from validateAndSubmit.
     */
    public SignUpViewModel signUpViewModel;
    /**
     * The most recently shown snackbar, or null before any is shown; hideSnackbar dismisses only
     * this one.
     */
    public Snackbar snackbar;
    /**
     * Maps a view id to the View found for it; findCachedView creates it on first use.
     */
    public HashMap viewCache;

    // Looks up views by id once and keeps them for later calls.
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View result = (View)this.viewCache.get(viewId);
        // A null result is stored but still counts as a miss, so an id that is absent from the
        // layout is looked up again on each call.
        if (result == null) {
            // Cached views are never dropped, so lookups only make sense after setContentView in
            // onCreate.
            result = findViewById(viewId);
            this.viewCache.put(viewId, result);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, because every findCachedView lookup depends on
        // it.
        setContentView(R.layout.activity_sign_up);
        initStatusBar();
        setTransparentStatusBar(true);
        // The view models must exist before setupViews, which reads the title and the social flags
        // from authViewModel.
        initViewModels();
        setupViews();
        // The observers are attached last so their callbacks find the views already wired; both
        // are bound to this activity's lifecycle.
        this.authViewModel.getState().observe(this, new SignUpLoadingObserver(this));
        this.signUpViewModel.getAuthState().observe(this, new SignUpRenderObserver(this));
    }

    public final void initViewModels() {
        // The login settings, the tracking singleton and two interactors from AuthModule feed the
        // AuthViewModel factory.
        ServiceRegistry serviceContext = ServiceContextHolder.serviceContext;
        AuthConfigurationObject settingsObj = serviceContext.getLoginSettings();
        AuthTracking trackingService = AuthTracking.INSTANCE;
        FacebookAuthInteractor facebookAuthUseCase = AuthModule.INSTANCE.createLoginInteractor(this);
        LinkedinAuthInteractor linkedinAuthUseCase = AuthModule.INSTANCE.createSignUpInteractor(this);
        // ViewModelProviders keeps each view model for this activity across configuration changes,
        // so these factories are used only when no instance exists yet.
        this.authViewModel = ViewModelProviders.of(this, new AuthViewModel.Factory(settingsObj, trackingService, facebookAuthUseCase, linkedinAuthUseCase)).get(AuthViewModel.class);
        AuthTracking signUpTrackingService = AuthTracking.INSTANCE;
        AuthRepository authRepository = AuthModule.INSTANCE.createAuthRepository(this);
        Scheduler ioScheduler = Schedulers.io();
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // The sign-up use case gets the repository plus an IO scheduler and the main-thread
        // scheduler.
        SignUpUseCase signUpUseCase = new SignUpUseCase(authRepository, ioScheduler, mainScheduler);
        this.signUpViewModel = ViewModelProviders.of(this, new SignUpViewModel.SignUpViewModelFactory(
                                                    signUpTrackingService,
                                                    signUpUseCase
                                                )).get(SignUpViewModel.class);
    }

    public final void setupViews() {
        TextView titleView = (AppCompatTextView)this.findCachedView(R.id.viewTitleText);
        titleView.setText(this.authViewModel.getConfigUrl());
        LinearLayout socialContainer = (LinearLayout)this.findCachedView(R.id.socialLoginContainer);
        // The social container is shown first and hidden again below only when neither social
        // option is enabled. For example, with Facebook on and LinkedIn off, the container and the
        // Facebook button are visible and the LinkedIn button is hidden.
        UserMapper.show(socialContainer);
        if (this.authViewModel.isFacebookEnabled()) {
            FrameLayout facebookButton = (FrameLayout)this.findCachedView(R.id.facebookSignInBtn);
            UserMapper.show(facebookButton);
        } else {
            FrameLayout facebookButton = (FrameLayout)this.findCachedView(R.id.facebookSignInBtn);
            UserMapper.hide(facebookButton);
        }

        if (this.authViewModel.isLinkedinEnabled()) {
            FrameLayout linkedinButton = (FrameLayout)this.findCachedView(R.id.linkedinSignInBtn);
            UserMapper.show(linkedinButton);
        } else {
            FrameLayout linkedinButton = (FrameLayout)this.findCachedView(R.id.linkedinSignInBtn);
            UserMapper.hide(linkedinButton);
        }

        if (!this.authViewModel.isFacebookEnabled() && !this.authViewModel.isLinkedinEnabled()) {
            LinearLayout hiddenContainer = (LinearLayout)this.findCachedView(R.id.socialLoginContainer);
            UserMapper.hide(hiddenContainer);
        } else {
            // The keyboard listener is registered only when at least one social option is visible.
            KeyboardVisibilityEvent.setEventListener(this, new SignUpKeyboardListener(this));
        }
        Drawable exitIcon = ContextCompat.getDrawable(this, R.drawable.ic_exit);
        if (exitIcon != null) {
            // Halves the drawn size of the clear icon; for example, a 48x48 intrinsic icon is
            // drawn at 24x24. A missing drawable is passed on as null.
            exitIcon.setBounds(0, 0, exitIcon.getIntrinsicWidth() / 2, exitIcon.getIntrinsicHeight() / 2);
        }

        TextInputEditText firstNameText = (TextInputEditText)this.findCachedView(R.id.userFirstName);
        UserMapper.setClearIcon(firstNameText, exitIcon, null);
        TextInputEditText lastNameText = (TextInputEditText)this.findCachedView(R.id.userLastName);
        UserMapper.setClearIcon(lastNameText, exitIcon, null);
        TextInputEditText usernameText = (TextInputEditText)this.findCachedView(R.id.username);
        UserMapper.setClearIcon(usernameText, exitIcon, null);
        TextInputEditText emailText = (TextInputEditText)this.findCachedView(R.id.userEmail);
        UserMapper.setClearIcon(emailText, exitIcon, null);
        ((TextInputLayout)this.findCachedView(R.id.userEmailLayout))
                .setHelperTextColor(ColorStateList.valueOf(this.getResources().getColor(R.color.auth_colorError)));
        ((TextInputLayout)this.findCachedView(R.id.usernameLayout))
                .setHelperTextColor(ColorStateList.valueOf(this.getResources().getColor(R.color.auth_colorError)));
        // RxBinding's textChanges emits each field's current text on subscribe, so the button
        // state is computed once at setup and again on every edit. Just above, the email and
        // username helper texts are coloured as errors because validation messages appear there.
        Observable<CharSequence> firstNameChanges = RxTextView.textChanges((TextInputEditText)this.findCachedView(R.id.userFirstName));
        Observable<CharSequence> lastNameChanges = RxTextView.textChanges((TextInputEditText)this.findCachedView(R.id.userLastName));
        // Username and email edits also clear their helper text before reaching the merged stream,
        // and this includes the initial emission.
        Observable<CharSequence> usernameChanges = RxTextView.textChanges((TextInputEditText)this.findCachedView(R.id.username)).doOnNext(new FieldChangeListener(2, this));
        Observable<CharSequence> emailChanges = RxTextView.textChanges((TextInputEditText)this.findCachedView(R.id.userEmail)).doOnNext(new FieldChangeListener(1, this));
        Observable<CharSequence> passwordChanges = RxTextView.textChanges((TextInputEditText)this.findCachedView(R.id.userPassword));
        // Merges all field changes so the sign-up button state is refreshed on every edit.
        Observable.fromArray(new Observable[]{firstNameChanges, lastNameChanges, usernameChanges, emailChanges, passwordChanges})
                .flatMap((Function)Functions.identity(), false, 5)
                .doOnNext(new FieldChangeListener(0, this)).subscribe();
        // Builds the terms text from four parts: the intro in the secondary label colour, a line
        // break, then the terms and policy labels in the main action colour, joined by the "and"
        // text with spaces. The whole TextView gets one click listener, so tapping any part of it
        // opens the terms page.
        SpannableStringBuilder termsAndConditions = new SpannableStringBuilder();
        String introText = this.getString(R.string.txt_terms_and_policy);
        SpannableString first = new SpannableString(introText);
        first.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.auth_textSecondaryLabel)), 0,
                introText.length(), 0);
        termsAndConditions.append(first);
        termsAndConditions.append("\n");
        String termsText = this.getString(R.string.btn_terms_and_policy_terms);
        SpannableString second = new SpannableString(termsText);
        second.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.auth_bgMainAction)), 0,
                termsText.length(), 0);
        termsAndConditions.append(second);
        termsAndConditions.append(" ");
        String andText = this.getString(R.string.txt_terms_and_policy_and);
        SpannableString third = new SpannableString(andText);
        third.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.auth_textSecondaryLabel)), 0,
                andText.length(), 0);
        termsAndConditions.append(third);
        termsAndConditions.append(" ");
        String privacyAndPolicy = this.getString(R.string.btn_terms_and_policy_policy);
        SpannableString fourth = new SpannableString(privacyAndPolicy);
        fourth.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.auth_bgMainAction)), 0,
                privacyAndPolicy.length(), 0);
        // After this append the text is complete and is set on the terms button next. The listener
        // types wired after it must match ClickListener's cases: 0 close, 1 submit, 2 Facebook, 3
        // LinkedIn, 4 terms.
        termsAndConditions.append(fourth);
        ((AppCompatTextView)this.findCachedView(R.id.termsAndPolicyBtn)).setText(termsAndConditions, TextView.BufferType.SPANNABLE);
        ((ImageView)this.findCachedView(R.id.closeBtn)).setOnClickListener(new ClickListener(0, this));
        ((AppCompatTextView)this.findCachedView(R.id.signUpBtn)).setOnClickListener(new ClickListener(1, this));
        ((FrameLayout)this.findCachedView(R.id.facebookSignInBtn)).setOnClickListener(new ClickListener(2, this));
        ((FrameLayout)this.findCachedView(R.id.linkedinSignInBtn)).setOnClickListener(new ClickListener(3, this));
        ((AppCompatTextView)this.findCachedView(R.id.termsAndPolicyBtn)).setOnClickListener(new ClickListener(4, this));
    }

    /**
     * Called by ClickListener type 1. Every field is trimmed, the password included, so the value
     * sent is the trimmed password.
     */
    public static final void validateAndSubmit(SignUpActivity activity) {
        EditText firstNameText = (TextInputEditText)activity.findCachedView(R.id.userFirstName);
        String first = StringsKt.trim(String.valueOf(firstNameText.getText())).toString();
        EditText lastNameText = (TextInputEditText)activity.findCachedView(R.id.userLastName);
        String last = StringsKt.trim(String.valueOf(lastNameText.getText())).toString();
        EditText usernameText = (TextInputEditText)activity.findCachedView(R.id.username);
        String username = StringsKt.trim(String.valueOf(usernameText.getText())).toString();
        EditText emailText = (TextInputEditText)activity.findCachedView(R.id.userEmail);
        String email = StringsKt.trim(String.valueOf(emailText.getText())).toString();
        EditText passwordText = (TextInputEditText)activity.findCachedView(R.id.userPassword);
        String password = StringsKt.trim(String.valueOf(passwordText.getText())).toString();
        // The email is checked first. When it fails, only the email error is set, and the password
        // error keeps whatever it showed before.
        if (!StringUtils.Companion.isValidEmail(email)) {
            TextInputLayout emailLayout = (TextInputLayout)activity.findCachedView(R.id.userEmailLayout);
            emailLayout.setHelperText(activity.getString(R.string.txt_email_not_valid));
        } else {
            TextInputLayout emailLayout = (TextInputLayout)activity.findCachedView(R.id.userEmailLayout);
            emailLayout.setHelperText(null);
            // The length test runs on the trimmed password; for example, "  abc12  " trims to
            // "abc12", which has length 5 and is rejected.
            if (password.length() < 6) {
                TextInputLayout passwordLayout = (TextInputLayout)activity.findCachedView(R.id.userPasswordLayout);
                passwordLayout.setHelperText(activity.getString(R.string.txt_password_at_least_6_chars));
            } else {
                TextInputLayout passwordLayout = (TextInputLayout)activity.findCachedView(R.id.userPasswordLayout);
                passwordLayout.setHelperText(null);
                // An empty username is sent as null.
                String optionalUsername = username.length() > 0 ? username : null;
                // The password is passed twice, in the last two argument positions of
                // SignUpRequest.
                SignUpRequest signUpRequest = new SignUpRequest(first, last, optionalUsername, email, password, password);
                // This runs only when both checks pass, and the outcome comes back through the
                // SignUpViewModel state observed in onCreate.
                activity.signUpViewModel.signUp(signUpRequest);
            }
        }
    }

    /**
     * Locks the social buttons, email, password and sign-up button, and shows the progress bar;
     * the name and username fields stay editable.
     */
    public final void disableInputs() {
        FrameLayout facebookButton = (FrameLayout)this.findCachedView(R.id.facebookSignInBtn);
        facebookButton.setEnabled(false);
        FrameLayout linkedinButton = (FrameLayout)this.findCachedView(R.id.linkedinSignInBtn);
        linkedinButton.setEnabled(false);
        EditText emailText = (TextInputEditText)this.findCachedView(R.id.userEmail);
        emailText.setEnabled(false);
        EditText passwordText = (TextInputEditText)this.findCachedView(R.id.userPassword);
        passwordText.setEnabled(false);
        TextView signUpButton = (AppCompatTextView)this.findCachedView(R.id.signUpBtn);
        signUpButton.setEnabled(false);
        ProgressBar loadingView = (ProgressBar)this.findCachedView(R.id.loadingView);
        UserMapper.show(loadingView);
    }

    /**
     * Reverses disableInputs. The sign-up button is enabled here whatever FieldChangeListener last
     * decided, until the next text change recomputes it.
     */
    public final void enableInputs() {
        FrameLayout facebookButton = (FrameLayout)this.findCachedView(R.id.facebookSignInBtn);
        facebookButton.setEnabled(true);
        FrameLayout linkedinButton = (FrameLayout)this.findCachedView(R.id.linkedinSignInBtn);
        linkedinButton.setEnabled(true);
        EditText emailText = (TextInputEditText)this.findCachedView(R.id.userEmail);
        emailText.setEnabled(true);
        EditText passwordText = (TextInputEditText)this.findCachedView(R.id.userPassword);
        passwordText.setEnabled(true);
        TextView signUpButton = (AppCompatTextView)this.findCachedView(R.id.signUpBtn);
        signUpButton.setEnabled(true);
        ProgressBar loadingView = (ProgressBar)this.findCachedView(R.id.loadingView);
        UserMapper.hide(loadingView);
    }

    public final void hideSnackbar() {
        // The field keeps its reference after dismissal; only showSnackbar replaces it.
        Snackbar current = this.snackbar;
        if (current != null) {
            current.dismiss();
        }

    }

    public final void showSnackbar(String msg) {
        // The reference is kept so hideSnackbar dismisses the latest one; an earlier snackbar is
        // no longer reachable once replaced.
        this.snackbar = Snackbar.make(this.findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT);
        // Snackbar.make anchors the snackbar to the activity's content root.
        Snackbar current = this.snackbar;
        if (current != null) {
            current.show();
        }

    }

    /**
     * Maps each SignUpState to changes on the screen. LOADING locks the inputs, each error unlocks
     * them and may show a message, and DATA with a user returns that user to the caller and closes
     * the screen. States not listed reach default and change nothing.
     */
    public final void handleAuthState(Resource<SignUpState, AuthUser> resource) {
        switch (resource.state) {
            case DATA:
                this.hideSnackbar();
                this.enableInputs();
                // A DATA state with no user only re-enables the inputs and leaves the screen open.
                if (resource.data != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("AUTH_USER_ID", resource.data != null ? resource.data.getId() : null);
                    resultIntent.putExtra("AUTH_USER_USERNAME", resource.data != null ? resource.data.getUsername() : null);
                    resultIntent.putExtra("AUTH_USER_EMAIL", resource.data != null ? resource.data.getEmail() : null);
                    resultIntent.putExtra("AUTH_USER_FULLNAME", resource.data != null ? resource.data.getFullName() : null);
                    resultIntent.putExtra("AUTH_USER_TOKEN", resource.data != null ? resource.data.getAuthenticationToken() : null);
                    // The caller reads the user from the AUTH_USER_* extras.
                    this.setResult(RESULT_OK, resultIntent);
                    this.finish();
                    // The toast text is the welcome string, a space, the user's full name and "!".
                    StringBuilder sb = new StringBuilder().append(this.getString(R.string.txt_welcome)).append(' ');
                    AuthUser user = resource.data;
                    // The toast uses the activity as context after finish().
                    Toast.makeText(this, sb.append(user != null ? user.getFullName() : null).append('!').toString(), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case LOADING:
                this.hideSnackbar();
                this.disableInputs();
                break;
            // Username and email errors show the resource's message only when one is present; with
            // a null message the old snackbar is only dismissed.
            case USERNAME_ERROR:
                this.hideSnackbar();
                this.enableInputs();
                String usernameError = resource.message;
                if (usernameError != null) {
                    this.showSnackbar(usernameError);
                }
                break;
            case EMAIL_ERROR:
                this.hideSnackbar();
                this.enableInputs();
                String emailError = resource.message;
                if (emailError != null) {
                    this.showSnackbar(emailError);
                }
                break;
            case NETWORK_ERROR:
                // Unlike UNKNOWN_ERROR, the network and server cases do not call hideSnackbar
                // first; showSnackbar replaces the stored reference with the new snackbar.
                this.showSnackbar("No internet connection!");
                this.enableInputs();
                break;
            case SERVER_ERROR:
                this.showSnackbar("Something went wrong!");
                this.enableInputs();
                break;
            case UNKNOWN_ERROR:
                this.hideSnackbar();
                this.enableInputs();
                // Here the old snackbar is dismissed before the new message is shown.
                this.showSnackbar("Something went wrong!");
                break;
            default:
                break;
        }

    }

    /**
     * Follows the same flow as handleAuthState for ResourceState values from social sign-in, but
     * has no username or email errors. UNKNOWN_ERROR here only re-enables the inputs and shows no
     * message.
     */
    public final void handleSocialState(Resource<ResourceState, AuthUser> resource) {
        switch (resource.state) {
            case DATA:
                this.hideSnackbar();
                this.enableInputs();
                if (resource.data != null) {
                    Intent resultIntent = new Intent();
                    // The same AUTH_USER_* extras are returned as for form sign-up, so the caller
                    // receives the user the same way on both paths.
                    resultIntent.putExtra("AUTH_USER_ID", resource.data != null ? resource.data.getId() : null);
                    resultIntent.putExtra("AUTH_USER_USERNAME", resource.data != null ? resource.data.getUsername() : null);
                    resultIntent.putExtra("AUTH_USER_EMAIL", resource.data != null ? resource.data.getEmail() : null);
                    resultIntent.putExtra("AUTH_USER_FULLNAME", resource.data != null ? resource.data.getFullName() : null);
                    resultIntent.putExtra("AUTH_USER_TOKEN", resource.data != null ? resource.data.getAuthenticationToken() : null);
                    this.setResult(RESULT_OK, resultIntent);
                    this.finish();
                    StringBuilder sb = new StringBuilder().append(this.getString(R.string.txt_welcome)).append(' ');
                    AuthUser user = resource.data;
                    Toast.makeText(this, sb.append(user != null ? user.getFullName() : null).append('!').toString(), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case LOADING:
                this.hideSnackbar();
                this.disableInputs();
                break;
            case NETWORK_ERROR:
                this.showSnackbar("No internet connection!");
                this.enableInputs();
                break;
            case SERVER_ERROR:
                this.showSnackbar("Something went wrong!");
                this.enableInputs();
                break;
            case UNKNOWN_ERROR:
                this.hideSnackbar();
                this.enableInputs();
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK, a cancel included, shows the matching failure
        // snackbar; other request codes are ignored after the super call.
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: Facebook sign-in result, 2000: LinkedIn sign-in result.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String token;
                // A missing intent or extra becomes an empty string, so a request is still sent to
                // authViewModel.
                if (data == null || (token = data.getStringExtra("FACEBOOK_TOKEN")) == null) {
                    token = "";
                }

                String id;
                if (data == null || (id = data.getStringExtra("FACEBOOK_USER_ID")) == null) {
                    id = "";
                }

                // The token goes first and the Facebook user id second.
                FacebookAuthRequest facebookRequest = new FacebookAuthRequest(token, id);
                this.authViewModel.loginWithFacebook(facebookRequest);
            } else {
                String failMessage = this.getString(R.string.txt_facebook_login_fail);
                this.showSnackbar(failMessage);
            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                String token;
                if (data == null || (token = data.getStringExtra("LINKEDIN_TOKEN")) == null) {
                    token = "";
                }

                // The LinkedIn request carries only the token.
                LinkedinAuthRequest linkedinRequest = new LinkedinAuthRequest(token);
                this.authViewModel.loginWithLinkedin(linkedinRequest);
            } else {
                String failMessage = this.getString(R.string.txt_linked_in_login_fail);
                this.showSnackbar(failMessage);
            }
        }

    }

    /**
     * Slides the form container up by the social container's current height over 200 ms, then runs
     * SignUpSocialHideRunnable. The height is read at call time, so before layout it is 0 and the
     * container does not move.
     */
    public static final void animateContainerOut(SignUpActivity activity) {
        ViewPropertyAnimator animator = ((LinearLayout)activity.findCachedView(R.id.container)).animate().setDuration(200L);
        LinearLayout socialContainer = (LinearLayout)activity.findCachedView(R.id.socialLoginContainer);
        animator.translationY(-(float)socialContainer.getHeight()).withEndAction(new SignUpSocialHideRunnable(activity));
    }

    /**
     * Mirrors animateContainerOut. It moves the container straight to the raised offset, shows the
     * social container, then slides the container back to 0 over 200 ms.
     */
    public static final void animateContainerIn(SignUpActivity activity) {
        LinearLayout container = (LinearLayout)activity.findCachedView(R.id.container);
        LinearLayout socialContainer = (LinearLayout)activity.findCachedView(R.id.socialLoginContainer);
        container.setTranslationY(-(float)socialContainer.getHeight());
        LinearLayout shownContainer = (LinearLayout)activity.findCachedView(R.id.socialLoginContainer);
        UserMapper.show(shownContainer);
        ((LinearLayout)activity.findCachedView(R.id.container)).animate().setDuration(200L).translationY(0.0F);
    }

    /**
     * Passes a raw Resource on unchecked. Its state must be a SignUpState and its data an
     * AuthUser, or handleAuthState fails with a ClassCastException.
     */
    public static final void dispatchAuthState(SignUpActivity activity, Resource resource) {
        activity.handleAuthState(resource);
    }

    public static final void dispatchSocialState(SignUpActivity activity, Resource resource) {
        // The raw Resource is passed straight on; its state must be a ResourceState.
        activity.handleSocialState(resource);
    }
}
