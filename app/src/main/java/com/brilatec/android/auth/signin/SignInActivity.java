/*
 * Runs the sign-in screen: it builds the form, wires each button to a ClickHandler whose action
 * code calls back into this activity, and gets a SignInViewModel whose auth state it observes and
 * renders. Each Resource status either locks the form behind a loading view, unlocks it with an
 * inline message or snackbar, or finishes with the signed-in user's details as the result. Social
 * sign-in and sign-up screens are started for a result with request codes 1000, 2000 and 3000, and
 * onActivityResult routes what they return to the view model or finishes. Every view lookup goes
 * through the cachedView map, and onCreate must create the view model before setupViews and
 * observeState, since both read it.
 */
package com.brilatec.android.auth.signin;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.auth.common.AuthUser;
import com.brilatec.android.auth.common.requests.FacebookAuthRequest;
import com.brilatec.android.auth.common.requests.LinkedinAuthRequest;

import app.auth.config.AuthConfigurationObject;
import app.auth.config.AuthModule;
import com.brilatec.android.elaraby.R;
import app.auth.config.ServiceContextHolder;
import app.auth.data.AuthTracking;
import app.auth.signin.ResendConfirmationSpan;
import app.auth.signin.SignInKeyboardListener;
import app.auth.signin.SignInUseCase;
import app.auth.signin.SignInState;
import app.auth.signin.SocialLoginHideRunnable;
import app.core.modules.ui.base.activity.BaseActivity;
import g.a.a.a.resource.Resource;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.text.StringsKt;


import android.support.v4.content.ContextCompat;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import app.data.mapping.UserMapper;

/**
 * A sign in screen that offers a social login, or login via username/password.
 */
public final class SignInActivity extends BaseActivity {

    /**
     * [ AUTH_STATE_REMOTE_HANDLING ]
     * - Disable sign in button.
     * - Disable the fb and linkedIn buttons.
     * - Disable the form.
     * - View loading animation.
     * - Cancel snackbar if it's being shown.
     *
     * [ AUTH_STATE_REMOTE_SUCCESSFUL_SIGN_IN ]
     * - Retrieve the token, and finish with result.
     *
     * [ AUTH_STATE_REMOTE_FAILED ]
     * - Enable the form.
     * - Enable the login buttons.
     * - Hide loading view.
     * - Show validation error if it's needed.
     * - Show error snackbar when it's needed
     */
    public final void handleState(Resource<SignInState, AuthUser> signInState) {
        // Loading locks the form, data finishes the screen, and each error status unlocks it
        // again; statuses not listed fall to default and change nothing.
        switch (signInState.status) {
            // Dismisses the indefinite snackbar left by an earlier error, so it does not stay on
            // screen while a new request runs.
            case LOADING:
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                UserMapper.hide(cachedView(R.id.validationMessage));
                // All five inputs are disabled so no second submit or social launch can start
                // mid-request; unlockForm re-enables exactly these and hides the loading view.
                cachedView(R.id.facebookSignInBtn).setEnabled(false);
                cachedView(R.id.linkedinSignInBtn).setEnabled(false);
                cachedView(R.id.userEmail).setEnabled(false);
                cachedView(R.id.userPassword).setEnabled(false);
                cachedView(R.id.signInBtn).setEnabled(false);
                UserMapper.show(cachedView(R.id.loadingView));
                break;
            case DATA:
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                UserMapper.hide(cachedView(R.id.validationMessage));
                unlockForm();
                // Only a non-null user ends the screen; a DATA status with null data just leaves
                // the form unlocked and the activity open.
                if (signInState.data != null) {
                    // The caller reads these five extra keys from the result intent, so renaming
                    // one breaks the screen that started sign-in.
                    Intent result = new Intent();
                    result.putExtra("AUTH_USER_ID", signInState.data.getId());
                    result.putExtra("AUTH_USER_USERNAME", signInState.data.getUsername());
                    result.putExtra("AUTH_USER_EMAIL", signInState.data.getEmail());
                    result.putExtra("AUTH_USER_FULLNAME", signInState.data.getFullName());
                    result.putExtra("AUTH_USER_TOKEN", signInState.data.getAuthenticationToken());
                    // The result is set before finish so it is delivered to the activity that
                    // started this one.
                    setResult(RESULT_OK, result);
                    finish();
                    // The greeting joins the welcome string, a space, the user's full name and an
                    // exclamation mark.
                    Toast.makeText(SignInActivity.this, getString(R.string.txt_welcome) + ' ' + signInState.data.getFullName() + '!', Toast.LENGTH_SHORT).show();
                }
                break;
            // Server and unknown errors share one generic snackbar, stored by showMessage so the
            // next LOADING or DATA state can dismiss it.
            case SERVER_ERROR:
            case UNKNOWN_ERROR:
                showMessage("Something went wrong!");
                UserMapper.hide(cachedView(R.id.validationMessage));
                unlockForm();
                break;
            case NETWORK_ERROR:
                showMessage("No internet connection!");
                UserMapper.hide(cachedView(R.id.validationMessage));
                unlockForm();
                break;
            // Wrong credentials are shown inline under the form rather than as a snackbar.
            case USER_NOT_FOUND_ERROR:
                UserMapper.show(cachedView(R.id.validationMessage));
                ((TextView) cachedView(R.id.validationMessage)).setText(getString(R.string.txt_error_username_password_email));
                unlockForm();
                break;
            // An unverified account gets a message in the error color, a space, then a
            // resend-confirmation span bound to this activity.
            case USER_NOT_ACTIVE_ERROR:
                UserMapper.show(cachedView(R.id.validationMessage));
                SpannableStringBuilder builderEmailActivation = new SpannableStringBuilder();
                String emailTokenVerificationMessage = getString(R.string.txt_your_email_not_verified);
                SpannableString emailVerificationSpannable = new SpannableString(emailTokenVerificationMessage);
                emailVerificationSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auth_colorError)),
                        0, emailTokenVerificationMessage.length(), 0);
                builderEmailActivation.append(emailVerificationSpannable);
                builderEmailActivation.append(" ");
                String resendMessage = getString(R.string.txt_resend_confirmation);
                SpannableString resendLinkSpannable = new SpannableString(resendMessage);
                resendLinkSpannable.setSpan(new ResendConfirmationSpan(this), 0, resendMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builderEmailActivation.append(resendLinkSpannable);
                ((TextView) cachedView(R.id.validationMessage)).setText(builderEmailActivation, TextView.BufferType.SPANNABLE);
                ((TextView) cachedView(R.id.validationMessage)).setMovementMethod(LinkMovementMethod.getInstance());
                unlockForm();
                break;
            default:
                break;
        }
    }

    /**
     * - Enable the form.
     * - Enable the social login buttons.
     * - Hide loading view.
     */
    public final void unlockForm() {
        // Reverses the lock applied in the LOADING case; called by every non-loading state so the
        // user can try again.
        cachedView(R.id.facebookSignInBtn).setEnabled(true);
        cachedView(R.id.linkedinSignInBtn).setEnabled(true);
        cachedView(R.id.userEmail).setEnabled(true);
        cachedView(R.id.userPassword).setEnabled(true);
        cachedView(R.id.signInBtn).setEnabled(true);
        UserMapper.hide(cachedView(R.id.loadingView));
    }


    /**
     * Subscribe to the state LiveData in the ViewModel.
     */
    public final void observeState() {
        // Observing with the activity as lifecycle owner stops callbacks once it is destroyed;
        // null values are skipped before reaching handleState.
        viewModel.getAuthState().observe(this, signInStateResource -> {
            if (signInStateResource != null) {
                handleState(signInStateResource);
            }
        });
    }

    /**
     * Sets up visibility of the social and sign-up controls from the view model's settings, keeps
     * the sign-in button's enabled state in step with the fields, and attaches the click handlers.
     */
    public final void setupViews() {
        ((TextView) cachedView(R.id.viewTitleText)).setText(viewModel.getApplicationName());
        // The social container is shown first and hidden below only when neither provider is
        // enabled.
        UserMapper.show(cachedView(R.id.socialLoginContainer));
        if (viewModel.isFacebookLoginEnabled()) {
            UserMapper.show(cachedView(R.id.facebookSignInBtn));
        } else {
            UserMapper.hide(cachedView(R.id.facebookSignInBtn));
        }
        if (viewModel.isLinkedInLoginEnabled()) {
            UserMapper.show(cachedView(R.id.linkedinSignInBtn));
        } else {
            UserMapper.hide(cachedView(R.id.linkedinSignInBtn));
        }
        if (viewModel.isFacebookLoginEnabled() || viewModel.isLinkedInLoginEnabled()) {
            // The keyboard listener is registered only when at least one social button can be
            // visible.
            KeyboardVisibilityEvent.setEventListener(this, new SignInKeyboardListener(this));
        } else {
            UserMapper.hide(cachedView(R.id.socialLoginContainer));
        }
        // In sign-in-only mode the sign-up link is hidden and its label is never built.
        if (viewModel.isSignInOnly()) {
            UserMapper.hide(cachedView(R.id.signUpBtn));
        } else {
            UserMapper.show(cachedView(R.id.signUpBtn));
            // The label is built as secondary-colored text, a space, then the action text in the
            // main-action color.
            SpannableStringBuilder builderCreateAccount = new SpannableStringBuilder();
            String createAccountLabel = getString(R.string.txt_create_account);
            SpannableString createAccountSpannable = new SpannableString(createAccountLabel);
            createAccountSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auth_textSecondaryLabel)),
                    0, createAccountLabel.length(), 0);
            builderCreateAccount.append(createAccountSpannable);
            builderCreateAccount.append(" ");
            String createAccountAction = getString(R.string.btn_create_new);
            SpannableString createAccountActionLabel = new SpannableString(createAccountAction);
            createAccountActionLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auth_bgMainAction)),
                    0, createAccountAction.length(), 0);
            builderCreateAccount.append(createAccountActionLabel);
            ((TextView) cachedView(R.id.signUpBtn)).setText(builderCreateAccount, TextView.BufferType.SPANNABLE);
        }
        // The sign in button is enabled only when both trimmed fields are non-empty.
        Observable.merge(RxTextView.textChanges((TextInputEditText) cachedView(R.id.userEmail)), RxTextView.textChanges((TextInputEditText) cachedView(R.id.userPassword)))
                .doOnNext(charSequence -> {
                    // Both fields are re-read on each change to either one; for example email
                    // "a@b" with password "   " trims the password to empty and keeps the button
                    // disabled. RxBinding's textChanges also emits the current text on subscribe,
                    // so the button starts in the right state, and any edit hides the validation
                    // message.
                    cachedView(R.id.signInBtn).setEnabled(
                            StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) cachedView(R.id.userEmail)).getText())).toString().length() > 0
                                    && StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) cachedView(R.id.userPassword)).getText())).toString().length() > 0);
                    UserMapper.hide(cachedView(R.id.validationMessage));
                }).subscribe();

        // The clear icon is drawn at half its intrinsic size; bounds are set only when the
        // drawable was found, and a null icon is passed on unchanged.
        Drawable userEmailClearIcon = ContextCompat.getDrawable(this, R.drawable.ic_exit);
        if (userEmailClearIcon != null) {
            userEmailClearIcon.setBounds(0, 0, userEmailClearIcon.getIntrinsicWidth() / 2, userEmailClearIcon.getIntrinsicHeight() / 2);
        }
        UserMapper.setClearIcon((TextInputEditText) cachedView(R.id.userEmail), userEmailClearIcon, null);
        // These codes match the cases in ClickHandler.onClick: 0 close, 1 forgot password, 2 sign
        // up, 3 submit, 4 Facebook, 5 LinkedIn.
        cachedView(R.id.closeBtn).setOnClickListener(new ClickHandler(0, this));
        cachedView(R.id.forgetPasswordBtn).setOnClickListener(new ClickHandler(1, this));
        cachedView(R.id.signUpBtn).setOnClickListener(new ClickHandler(2, this));
        cachedView(R.id.signInBtn).setOnClickListener(new ClickHandler(3, this));

        // Facebook.
        cachedView(R.id.facebookSignInBtn).setOnClickListener(new ClickHandler(4, this));

        // LinkedIn.
        cachedView(R.id.linkedinSignInBtn).setOnClickListener(new ClickHandler(5, this));
    }

    public static final void submitSignIn(SignInActivity activity) {
        SignInRequest signInRequest = new SignInRequest(
                StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) activity.cachedView(R.id.userEmail)).getText())).toString(),
                StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) activity.cachedView(R.id.userPassword)).getText())).toString());
        activity.viewModel.signIn(signInRequest);
    }

    /**
     * ViewModelProviders returns the same view model across configuration changes for this
     * activity; the factory, fed by the shared login settings, runs only when none exists yet.
     */
    public final void initViewModel() {
        AuthConfigurationObject loginSettingsObject = ServiceContextHolder.serviceContext.getLoginSettings();
        viewModel = ViewModelProviders.of(this, new SignInViewModel.SignInViewModelFactory(loginSettingsObject,
                AuthTracking.INSTANCE,
                new SignInUseCase(AuthModule.INSTANCE.createAuthRepository(this),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()),
                AuthModule.INSTANCE.createLoginInteractor(this),
                AuthModule.INSTANCE.createSignUpInteractor(this))).get(SignInViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and toolbar must exist before setupViews looks up views, and the view model
        // before either setupViews or observeState uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        setupToolbar();
        showBackButton(true);
        initViewModel();
        setupViews();
        observeState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a successful Facebook result, a missing intent or a missing extra becomes an empty
        // string, so the request is never built with null values.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String token = data != null ? data.getStringExtra("FACEBOOK_TOKEN") : "";
                String socialId = data != null ? data.getStringExtra("FACEBOOK_USER_ID") : "";
                FacebookAuthRequest facebookAuthRequest = new FacebookAuthRequest(token != null ? token : "", socialId != null ? socialId : "");
                viewModel.signInWithFacebook(facebookAuthRequest);
            } else {
                // Any result other than OK, including the user backing out, shows the failure
                // snackbar.
                showMessage(getString(R.string.txt_facebook_login_fail));
            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                String token = data != null ? data.getStringExtra("LINKEDIN_TOKEN") : "";
                LinkedinAuthRequest linkedinAuthRequest = new LinkedinAuthRequest(token != null ? token : "");
                viewModel.signInWithLinkedin(linkedinAuthRequest);
            } else {
                showMessage(getString(R.string.txt_linked_in_login_fail));
            }
        } else if (requestCode == 3000) {
            // A successful sign-up's intent is passed on as this screen's result; the activity
            // finishes either way, so leaving sign-up also closes sign-in.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
            }
            finish();
        }
    }


    public final void showMessage(String message) {
        // LENGTH_INDEFINITE keeps the snackbar until it is dismissed, which handleState does when
        // a new request starts or data arrives.
        snackbar = Snackbar.make(findViewById(android.R.id.content), message, BaseTransientBottomBar.LENGTH_INDEFINITE);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * Moves the form container up by the social container's height over 200 ms, then runs
     * SocialLoginHideRunnable when the animation ends.
     */
    public static final void slideOutContainer(SignInActivity activity) {
        activity.cachedView(R.id.container).animate().setDuration(200L)
                .translationY(-(float) activity.cachedView(R.id.socialLoginContainer).getHeight())
                .withEndAction(new SocialLoginHideRunnable(activity));
    }

    /**
     * The opposite of slideOutContainer: the container jumps to the shifted position, the social
     * container is shown, and the container slides back to zero over 200 ms.
     */
    public static final void animateContainerIn(SignInActivity activity) {
        View container = activity.cachedView(R.id.container);
        View socialLoginContainer = activity.cachedView(R.id.socialLoginContainer);
        container.setTranslationY(-(float) socialLoginContainer.getHeight());
        UserMapper.show(activity.cachedView(R.id.socialLoginContainer));
        activity.cachedView(R.id.container).animate().setDuration(200L).translationY(0.0F);
    }

    public SignInViewModel viewModel;
    public Snackbar snackbar;
    /**
     * Maps resource ids to views; created lazily on first lookup and never cleared.
     */
    public HashMap viewCache;

    public View cachedView(int resourceId) {
        if (viewCache == null)
            viewCache = new HashMap();
        // If findViewById returned null, null is stored, and the next call looks the view up again
        // because get returns null.
        View cachedView = (View) viewCache.get(resourceId);
        if (cachedView == null) {
            View findViewById = findViewById(resourceId);
            viewCache.put(resourceId, findViewById);
            cachedView = findViewById;
        }
        return cachedView;
    }

    /**
     * Static entry point that forwards a state to handleState.
     */
    public static final void dispatchState(SignInActivity activity, Resource signInState) {
        activity.handleState(signInState);
    }

}
