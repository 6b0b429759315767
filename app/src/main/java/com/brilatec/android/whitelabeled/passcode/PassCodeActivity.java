/*
 * Shows a pass-code entry screen for an event, sends the trimmed code to a view model and reacts
 * to each state it emits. onCreate reads the event id and an optional prefilled code from the
 * intent, builds the view model with a use case from the active auth configuration, wires the
 * views and then observes state; setupViewModel must run before the submit button can be used.
 * Each Resource state goes through dispatchState to handleState, which toggles the input, progress
 * bar, snackbar and validation text, and on success records verification and replaces the task
 * with the next configured screen. Views are looked up once and cached by id.
 */
package com.brilatec.android.whitelabeled.passcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ids.ViewIds;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;
import app.onboarding.ProfileOnboardingProvider;
import client.core.android.features.passcode.LogoutClickListener;
import client.core.android.features.passcode.PassCodeState;
import client.core.android.features.passcode.PassCodeUseCase;
import client.core.android.features.passcode.SupportSpan;
import app.navigation.NetworkUtils;
import app.ui.ScreenHolder;
import app.core.modules.ui.base.activity.BaseActivity;
import g.a.a.a.resource.Resource;
import app.support.ViewInflater;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.OnboardingActivity;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.activities.TourGuideActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.arch.network.BrilatecApis;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.Auth;
import com.brilatec.android.whitelabeled.ticketid.TicketIdActivity;

import java.util.HashMap;

import android.arch.lifecycle.Observer;


import io.reactivex.Scheduler;

import kotlin.Unit;
import kotlin.text.StringsKt;
import android.support.v4.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.data.mapping.UserMapper;
import android.arch.lifecycle.ViewModelProviders;

public final class PassCodeActivity extends BaseActivity {

    /**
     * Shared launcher; the constructor ignores its marker argument, so null is passed.
     */
    public static final Navigator companion = new Navigator(null);
    /** The same navigator, under the name the splash and NavigationHelper use. */
    public static final Navigator Companion = companion;

    /**
     * Event id from the intent, never null because a missing extra becomes the empty string; it is
     * sent with every submit and keys the per-event verification flag.
     */
    public String eventId;
    public PassCodeViewModel viewModel;
    public Snackbar snackbar;
    public HashMap viewCache;
    /**
     * Holds the prefilled code until the first submit, after which it holds the trimmed input that
     * was last sent.
     */
    public String passCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code);
        setupToolbar();
        setBackButtonEnabled(true);
        String eventIdExtra = getIntent().getStringExtra("PARAM_EVENT_ID");
        // Missing extras fall back to empty strings so later trim and length checks never see
        // null.
        if (eventIdExtra == null) {
            eventIdExtra = "";
        }
        this.eventId = eventIdExtra;
        String passCodeExtra = getIntent().getStringExtra("PARAM_PASS_CODE");
        if (passCodeExtra == null) {
            passCodeExtra = "";
        }
        this.passCode = passCodeExtra;
        // The view model must exist before the state observer is attached and before the submit
        // button can call it, so this runs first.
        setupViewModel();
        setupViews();
        observeState();
    }

    public final void setupViews() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_exit);
        if (drawable != null) {
            // Bounds are half the intrinsic size, so a 48 by 48 icon is drawn at 24 by 24; a
            // missing drawable is passed on as null.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        }
        TextInputEditText textInputEditText = (TextInputEditText) findCachedView(ViewIds.userPassCode);
        UserMapper.setClearIcon(textInputEditText, drawable, null);
        TextInputEditText textInputEditText2 = (TextInputEditText) findCachedView(ViewIds.userPassCode);
        // Enables the submit button only while the trimmed input is not empty
        UserMapper.afterTextChanged(textInputEditText2, new Function1() {
            @Override
            public Object invoke(Object input) {
                String text = (String) input;
                TextView submitButton = (AppCompatTextView) findCachedView(ViewIds.submitPassCodeBtn);
                submitButton.setEnabled(StringsKt.trim(text).toString().length() > 0);
                // Each text change re-evaluates the button and hides any earlier invalid-code
                // message, so a stale error does not stay while the user edits.
                AppCompatTextView validationMessage = (AppCompatTextView) findCachedView(ViewIds.validationMessage);
                UserMapper.hide(validationMessage);
                return Unit.INSTANCE;
            }
        });
        ((TextInputEditText) findCachedView(ViewIds.userPassCode)).setText(this.passCode);
        // Builds the logout label as two colored runs joined by a space: the prompt in the
        // secondary label color and the action in the main action color.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String logoutText = getString(R.string.btn_passcode_logout_text);
        SpannableString spannableString = new SpannableString(logoutText);
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.auth_textSecondaryLabel)), 0, logoutText.length(), 0);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(" ");
        String logoutButtonText = getString(R.string.btn_passcode_logout_btn);
        SpannableString spannableString2 = new SpannableString(logoutButtonText);
        spannableString2.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.auth_bgMainAction)), 0, logoutButtonText.length(), 0);
        spannableStringBuilder.append(spannableString2);
        ((AppCompatTextView) findCachedView(ViewIds.logoutBtn)).setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        ((AppCompatTextView) findCachedView(ViewIds.logoutBtn)).setOnClickListener(new LogoutClickListener(this));
        TextView textView = (AppCompatTextView) findCachedView(ViewIds.submitPassCodeBtn);
        // The submit button is enabled only when the prefilled code set above is not empty, so an
        // empty field cannot submit.
        textView.setEnabled(StringsKt.trim(this.passCode).toString().length() > 0);
        ((AppCompatTextView) findCachedView(ViewIds.submitPassCodeBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Submission always reads the current field text rather than the prefilled value.
                PassCodeActivity.submitPassCode(PassCodeActivity.this);
            }
        });
    }

    /**
     * Trims the field text, keeps it in passCode and submits it with the event id; for example an
     * input of " 1234 " is sent as "1234". It relies on viewModel having been set by
     * setupViewModel.
     */
    public static final void submitPassCode(PassCodeActivity activity) {
        AppCompatEditText appCompatEditText = (TextInputEditText) activity.findCachedView(ViewIds.userPassCode);
        activity.passCode = StringsKt.trim(String.valueOf(appCompatEditText.getText())).toString();
        PassCodeViewModel passCodeViewModel = activity.viewModel;
        passCodeViewModel.submitRsvpCode(activity.eventId, activity.passCode);
    }

    /**
     * Builds the use case from the active configuration's auth passcode, a null passcode becoming
     * empty, plus the API service, the shared error handler and the I/O and main-thread
     * schedulers. ViewModelProviders keeps one PassCodeViewModel per activity scope, so after a
     * configuration change the existing instance is returned and the factory, with its freshly
     * built use case, is not called.
     */
    public final void setupViewModel() {
        Context applicationContext = getApplicationContext();
        AppConfiguration instance = AppConfiguration.getInstance();
        ConfigurationObject activeConfiguration = instance.getActiveConfiguration();
        Auth auth = activeConfiguration.getAuth();
        String passcode = auth.getPasscode();
        if (passcode == null) {
            passcode = "";
        }
        BrilatecApis apis = ApiClient.companion.getInstance(applicationContext).getService(BrilatecApis.class);
        ResultErrorHandler errorHandler = ResultErrorHandler.INSTANCE;
        Scheduler ioScheduler = Schedulers.io();
        Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        PassCodeUseCase passCodeUseCase = new PassCodeUseCase(passcode, apis, errorHandler, ioScheduler, mainScheduler);
        this.viewModel = ViewModelProviders.of(this, new PassCodeViewModel.ViewModelFactory(passCodeUseCase)).get(PassCodeViewModel.class);
    }

    public final void observeState() {
        // The observer is bound to this activity's lifecycle, so states are delivered only while
        // it is started and the observer is removed when it is destroyed; null values are skipped.
        this.viewModel.getState().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource resource = (Resource) value;
                if (resource != null) {
                    PassCodeActivity.dispatchState(PassCodeActivity.this, resource);
                }
            }
        });
    }

    public static final class Navigator {
        public Navigator(DefaultConstructorMarker marker) {
        }

        /**
         * Starts the screen with the event id and prefilled code under the same extra keys that
         * onCreate reads back.
         */
        public final void launch(Context context, String eventId, String passCode) {
            Intent intent = new Intent(context, PassCodeActivity.class);
            intent.putExtra("PARAM_EVENT_ID", eventId);
            intent.putExtra("PARAM_PASS_CODE", passCode);
            context.startActivity(intent);
        }
    }

    /**
     * Maps each state to the screen: LOADING locks the input and shows progress, every error state
     * and success unlock it again through resetInputState, and only the invalid-code case shows
     * the validation text; any other state is ignored.
     */
    public final void handleState(Resource<PassCodeState, Boolean> resource) {
        PassCodeState state = resource.state;
        switch (state) {
            case DATA:
                Snackbar snackbar3 = this.snackbar;
                if (snackbar3 != null) {
                    snackbar3.dismiss();
                }
                AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.validationMessage);
                UserMapper.hide(appCompatTextView);
                resetInputState();
                // The general passcode flag is set on every success, while the event-specific flag
                // is set only when the result is Boolean TRUE; a null or false result leaves it
                // unset.
                NetworkUtils.setPassCodeVerified(Boolean.valueOf(true), this);
                if (Boolean.TRUE.equals(resource.data)) {
                    NetworkUtils.setEventPassCodeVerified(true, this, this.eventId);
                }
                AppConfiguration instance = AppConfiguration.getInstance();
                ConfigurationObject activeConfiguration = instance.getActiveConfiguration();
                Auth auth = activeConfiguration.getAuth();
                Intent intent;
                // The next screen is chosen in priority order: the ticket screen if configured,
                // else the tour, else onboarding with a profile-based onboarding source set first.
                if (auth.isShowTicketScreen()) {
                    intent = new Intent(this, TicketIdActivity.class);
                } else {
                    if (AppConfiguration.getInstance().getActiveConfiguration().getAuth().isShowTour()) {
                        intent = new Intent(this, TourGuideActivity.class);
                    } else {
                        if (AppConfiguration.getInstance().getActiveConfiguration().getAuth().isShowOnboarding()) {
                            ScreenHolder.onboardingSource = new ProfileOnboardingProvider(this);
                            intent = new Intent(this, OnboardingActivity.class);
                        } else {
                            ScreenHolder.onboardingSource = new ProfileOnboardingProvider(this);
                            intent = new Intent(this, OnboardingActivity.class);
                        }
                    }
                }
                // NEW_TASK | CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Starting in a fresh, cleared task and finishing here means back navigation
                // cannot return to the pass-code screen.
                startActivity(intent);
                finish();
                return;
            case LOADING:
                // Any earlier snackbar is dismissed and the validation text hidden so only the
                // progress bar shows while the request runs.
                Snackbar snackbar4 = this.snackbar;
                if (snackbar4 != null) {
                    snackbar4.dismiss();
                }
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) findCachedView(ViewIds.validationMessage);
                UserMapper.hide(appCompatTextView2);
                TextInputEditText textInputEditText = (TextInputEditText) findCachedView(ViewIds.userPassCode);
                // Disabling the field stops edits during the request; resetInputState re-enables
                // it once a result or error arrives.
                textInputEditText.setEnabled(false);
                ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.loadingView);
                UserMapper.show(progressBar);
                return;
            case NETWORK_ERROR:
                // Network failures are reported only through a snackbar, leaving the inline
                // validation text hidden.
                showSnackbar("No internet connection!");
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) findCachedView(ViewIds.validationMessage);
                UserMapper.hide(appCompatTextView3);
                resetInputState();
                return;
            case SERVER_ERROR:
            // Server and unknown errors share one generic snackbar.
            case UNKNOWN_ERROR:
                showSnackbar("Something went wrong!");
                AppCompatTextView appCompatTextView4 = (AppCompatTextView) findCachedView(ViewIds.validationMessage);
                UserMapper.hide(appCompatTextView4);
                resetInputState();
                return;
            case WRONG_PASS_CODE_ERROR:
                AppCompatTextView appCompatTextView5 = (AppCompatTextView) findCachedView(ViewIds.validationMessage);
                UserMapper.show(appCompatTextView5);
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString("Your code is invalid, For help");
                // End index 30 is the full length of the prompt text, so the whole prompt is drawn
                // in the error color.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auth_colorError)), 0, 30, 0);
                spannableStringBuilder2.append(spannableString);
                spannableStringBuilder2.append(" ");
                SpannableString spannableString2 = new SpannableString("Contact support");
                // End 15 is the length of "Contact support".
                spannableString2.setSpan(new SupportSpan(this), 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder2.append(spannableString2);
                ((AppCompatTextView) findCachedView(ViewIds.validationMessage)).setText(spannableStringBuilder2, TextView.BufferType.SPANNABLE);
                TextView textView2 = (AppCompatTextView) findCachedView(ViewIds.validationMessage);
                // LinkMovementMethod is what lets taps reach the clickable support span; without
                // it the span would render but not respond.
                textView2.setMovementMethod(LinkMovementMethod.getInstance());
                resetInputState();
                return;
            default:
                return;
        }
    }

    /**
     * Undoes the LOADING state by re-enabling the field and hiding the progress bar; it does not
     * touch the submit button.
     */
    public final void resetInputState() {
        TextInputEditText textInputEditText = (TextInputEditText) findCachedView(ViewIds.userPassCode);
        textInputEditText.setEnabled(true);
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.loadingView);
        UserMapper.hide(progressBar);
    }

    /**
     * Asks for confirmation; confirming logs out through the application and restarts at the
     * splash screen in a cleared task, while the negative button just cancels the dialog through
     * the shared listener.
     */
    public final void showSignOutDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.signout_msg)).setPositiveButton(getString(R.string.signout), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                BrilatecApplication.instance.logout();
                Intent intent = new Intent(PassCodeActivity.this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PassCodeActivity.this.startActivity(intent);
            }
        }).setNegativeButton(getString(R.string.no), CancelListener.cancelListener);
        builder.create().show();
    }

    /**
     * The snackbar is attached to the activity's root content view and shown for the short
     * duration.
     */
    public final void showSnackbar(String message) {
        // The latest snackbar is stored so later states can dismiss it.
        this.snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        Snackbar snackbar = this.snackbar;
        if (snackbar != null) {
            snackbar.show();
        }
    }

    // Entry point for the logout click listener
    public static final void requestSignOut(PassCodeActivity activity) {
        activity.showSignOutDialog();
    }

    /**
     * Static bridge used by the state observer to reach handleState.
     */
    public static final void dispatchState(PassCodeActivity activity, Resource resource) {
        activity.handleState(resource);
    }

    /**
     * Looks each id up with findViewById once and keeps the view in a lazily created map; a null
     * result is stored too, but because get then returns null the lookup is simply repeated on the
     * next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
