/*
 * Runs the forgot-password screen: the reset button is enabled once the trimmed email text is
 * non-blank, and a click sends that trimmed email to the view model's resetPassword. The view
 * model publishes Resource<ResetState, Boolean> values that observeViewModel passes to render.
 * Render switches the UI between loading, success, network error, generic error and unknown-email
 * states. onCreate must build the view model before views and observers are wired, because both
 * read the viewModel field. Views are fetched through a lazily filled id-to-view cache.
 */
package com.brilatec.android.auth.forgot;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.auth.config.AuthModule;
import com.brilatec.android.elaraby.R;
import app.auth.data.AuthRepository;
import app.auth.reset.ResetState;
import app.auth.reset.ResetViewModel;
import app.core.modules.ui.base.activity.BaseActivity;
import g.a.a.a.resource.Resource;

import java.util.HashMap;

import android.arch.lifecycle.Observer;


import io.reactivex.Scheduler;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.support.v4.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import app.data.mapping.UserMapper;
import android.arch.lifecycle.ViewModelProviders;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ForgotPasswordActivity extends BaseActivity {

    public ForgotPasswordViewModel viewModel;
    public Snackbar snackbar;

    /**
     * Each status adjusts the shared snackbar, the email field's enabled flag and the spinner, and
     * every non-loading branch calls hideLoading so the field is usable again.
     */
    public final void render(Resource<ResetState, Boolean> resource) {

        switch (resource.status) {
            // Clears a snackbar left from an earlier attempt and locks the field so the email
            // cannot change while the request runs.
            case LOADING:
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                AppCompatEditText userEmail = (TextInputEditText) this
                        ._$_findCachedViewById(R.id.userEmail);
                Intrinsics.checkExpressionValueIsNotNull(userEmail, "userEmail");
                userEmail.setEnabled(false);
                ProgressBar loadingView = (ProgressBar)
                        this._$_findCachedViewById(R.id.loadingView);
                Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
                UserMapper.show(loadingView);
                break;
            case DATA:
                // make sure that no snack bar is displayed
                if (snackbar != null) snackbar.dismiss();
                hideLoading();

                // Success only ends the activity; no confirmation is shown here.
                finish();
                break;
            case NETWORK_ERROR:
                showSnackbar("No internet connection!");
                hideLoading();
                break;
            // Server and unknown errors share one message.
            case SERVER_ERROR:
            case UNKNOWN_ERROR:
                showSnackbar("Something went wrong!");
                hideLoading();
                break;
            // An unknown email is reported under the field in the error color rather than in a
            // snackbar; the text watcher in setupViews clears it on the next edit.
            case EMAIL_ERROR:
                TextInputLayout userEmailLayout = (TextInputLayout)
                        _$_findCachedViewById(R.id.userEmailLayout);
                Intrinsics.checkExpressionValueIsNotNull(userEmailLayout, "userEmailLayout");
                userEmailLayout.setHelperText("This Email does not exist.");
                ((TextInputLayout)
                        this._$_findCachedViewById(R.id.userEmailLayout)).setHelperTextColor(
                        ColorStateList.valueOf(getResources().getColor(
                                R.color.auth_colorError)));
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                hideLoading();
        }
    }

    /**
     * Each call replaces the stored reference without dismissing a snackbar that is still showing.
     */
    public final void showSnackbar(String message) {
        // The reference is kept so that later states can dismiss it.
        snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        if (snackbar != null) {
            snackbar.show();
        }

    }

    /**
     * Undoes the LOADING branch of render by re-enabling the email field and hiding the spinner.
     */
    public final void hideLoading() {
        AppCompatEditText userEmail = (TextInputEditText) this._$_findCachedViewById(R.id
                .userEmail);
        Intrinsics.checkExpressionValueIsNotNull(userEmail, "userEmail");
        userEmail.setEnabled(true);
        ProgressBar loadingView = (ProgressBar) this._$_findCachedViewById(R.id.loadingView);
        Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
        UserMapper.hide(loadingView);
    }

    /**
     * Passing the activity as owner ties the observer to its lifecycle; null values are skipped
     * rather than rendered.
     */
    public final void observeViewModel() {

        viewModel.getState().observe(this, (Observer<Resource<ResetState, Boolean>>) new Observer<Resource<ResetState, Boolean>>() {
            @Override
            public final void onChanged(Resource<ResetState, Boolean> state) {
                if (state != null) {
                    ForgotPasswordActivity.this.render(state);
                }
            }
        });
    }


    /**
     * Wires the close and reset buttons to ClickHandler codes 0 and 1 and installs the email
     * field's clear icon and text watcher.
     */
    public final void setupViews() {
        ((ImageView) this._$_findCachedViewById(R.id.closeBtn)).setOnClickListener(
                new ClickHandler(0, this));
        // The exit drawable is scaled to half its intrinsic width and height before it becomes the
        // clear icon; if it is missing, null is passed on.
        Drawable userNameDrawable = ContextCompat.getDrawable(this, R.drawable.ic_exit);
        if (userNameDrawable != null) {
            userNameDrawable.setBounds(0, 0, userNameDrawable.getIntrinsicWidth() / 2,
                    userNameDrawable.getIntrinsicHeight() / 2);
        }

        AppCompatEditText userEmail = (TextInputEditText) this
                ._$_findCachedViewById(R.id.userEmail);
        Intrinsics.checkExpressionValueIsNotNull(userEmail, "userEmail");
        UserMapper.setClearIcon(userEmail, userNameDrawable, null);
        AppCompatEditText emailInput = (TextInputEditText) this.
                _$_findCachedViewById(R.id.userEmail);
        Intrinsics.checkExpressionValueIsNotNull(emailInput, "userEmail");
        UserMapper.afterTextChanged(emailInput, new Function1() {
            @Override
            public Object invoke(Object param) {
                String text = (String) param;
                if (text == null) {
                    Intrinsics.checkParameterIsNotNull(text, "it");
                    throw null;
                } else {
                    if (StringsKt.trim(text).toString().length() > 0) {
                        AppCompatTextView resetBtn = (AppCompatTextView)
                                ForgotPasswordActivity.this._$_findCachedViewById(R.id.resetBtn);
                        Intrinsics.checkExpressionValueIsNotNull(resetBtn, "resetBtn");
                        resetBtn.setEnabled(true);
                    } else {
                        AppCompatTextView resetBtn = (AppCompatTextView)
                                ForgotPasswordActivity.this._$_findCachedViewById(R.id.resetBtn);
                        Intrinsics.checkExpressionValueIsNotNull(resetBtn, "resetBtn");
                        resetBtn.setEnabled(false);
                    }

                    // reset any errors
                    TextInputLayout userEmailLayout = (TextInputLayout)
                            ForgotPasswordActivity.this._$_findCachedViewById(R.id.userEmailLayout);
                    Intrinsics.checkExpressionValueIsNotNull(userEmailLayout, "userEmailLayout");
                    userEmailLayout.setHelperText(null);
                    return Unit.INSTANCE;
                }
            }
        });
        // Starts disabled until the watcher sees non-blank text.
        AppCompatTextView resetBtn = (AppCompatTextView) this._$_findCachedViewById(R.id.resetBtn);
        Intrinsics.checkExpressionValueIsNotNull(resetBtn, "resetBtn");
        resetBtn.setEnabled(false);
        ((AppCompatTextView) this._$_findCachedViewById(R.id.resetBtn)).setOnClickListener(
                new ClickHandler(1, this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_new);
        setupToolbar();
        showBackButton(true);
        // Must run first: observeViewModel reads viewModel at once, and a reset click reaches it
        // through submitEmail.
        this.setupViewModel();
        this.setupViews();
        this.observeViewModel();
    }

    /**
     * Builds the reset use case, which works on the IO scheduler and delivers on the main thread,
     * then wraps it in the screen's view model.
     */
    public final void setupViewModel() {

        AuthRepository repository = AuthModule.INSTANCE.createAuthRepository(this);
        Scheduler ioScheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(ioScheduler, "Schedulers.io()"); Scheduler uiScheduler = AndroidSchedulers.mainThread();
        ResetViewModel resetUseCase = new ResetViewModel(repository, ioScheduler, uiScheduler);
        // Through the factory, ViewModelProviders keeps one instance per activity across
        // configuration changes and calls the factory only when none exists yet.
        ForgotPasswordViewModel model = ViewModelProviders.of(this, new ForgotPasswordViewModel
                .Factory(resetUseCase)).get(ForgotPasswordViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026ordViewModel::class.java)");
        viewModel = model;
    }


    // render a specific state for the UI
    public static final void forwardState(ForgotPasswordActivity activity, Resource state) {
        // Static entry point that only forwards to render.
        activity.render(state);

    }


    public static final void submitEmail(ForgotPasswordActivity activity) {
        AppCompatEditText userEmail = (TextInputEditText) activity.
                _$_findCachedViewById(R.id.userEmail);
        Intrinsics.checkExpressionValueIsNotNull(userEmail, "userEmail");
        String email = StringsKt.trim(String.valueOf(userEmail.getText())).toString();
        ForgotPasswordViewModel vm = activity.viewModel;
        // If setupViewModel never ran, Kotlin's uninitialized-property exception is thrown rather
        // than a plain NullPointerException.
        if (vm != null) {
            vm.resetPassword(email);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }


    /**
     * Maps a boxed view id to its View; created on first lookup.
     */
    public HashMap viewCache;

    /**
     * Each id costs one findViewById and is served from the map afterwards. An id that finds
     * nothing stores null, so later calls for it search again.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

}
