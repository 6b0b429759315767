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
import app.android.lib.auth.ColorResources;
import app.auth.config.DrawableResources;
import app.auth.config.IdRes;
import app.auth.config.LayoutRes;
import app.android.lib.auth.data.repository.AuthRepository;
import app.auth.reset.ResetState;
import app.auth.reset.ResetViewModel;
import app.android.lib.common.resources.state.BaseActivity;
import app.android.lib.common.resources.state.Resource;

import java.util.HashMap;

import l0.a.b.o;
import l0.a.b.t;
import l0.b.j.f.k.n;

import o0.c.v;

import q0.m;
import q0.r.b.i;
import q0.v.g_2;

public final class ForgotPasswordActivity extends BaseActivity {

    public ForgotPasswordViewModel viewModel;
    public Snackbar snackbar;

    /**
     * States not listed here leave the screen unchanged. DATA closes the screen once the reset
     * succeeds.
     */
    public final void render(Resource<ResetState, Boolean> resource) {

        switch (resource.status) {
            case LOADING:
                // Any earlier error snackbar is dismissed so it does not stay on screen while a
                // retry runs.
                if (snackbar != null) {
                    snackbar.b();
                }
                AppCompatEditText userEmail = (TextInputEditText) this
                        ._$_findCachedViewById(IdRes.userEmail);
                i.a(userEmail, "userEmail");
                userEmail.setEnabled(false);
                ProgressBar loadingView = (ProgressBar)
                        this._$_findCachedViewById(IdRes.loadingView);
                i.a(loadingView, "loadingView");
                n.c(loadingView);
                break;
            case DATA:
                // make sure that no snack bar is displayed
                if (snackbar != null) snackbar.b();
                hideLoading();

                finish();
                break;
            case NETWORK_ERROR:
                showSnackbar("No internet connection!");
                hideLoading();
                break;
            case SERVER_ERROR:
            case UNKNOWN_ERROR:
                showSnackbar("Something went wrong!");
                hideLoading();
                break;
            // A NOT_FOUND error is shown inline under the email field rather than in a snackbar.
            // The text listener clears it on the next edit.
            case EMAIL_ERROR:
                TextInputLayout userEmailLayout = (TextInputLayout)
                        _$_findCachedViewById(IdRes.userEmailLayout);
                i.a(userEmailLayout, "userEmailLayout");
                userEmailLayout.setHelperText("This Email does not exist.");
                ((TextInputLayout)
                        this._$_findCachedViewById(IdRes.userEmailLayout)).setHelperTextColor(
                        ColorStateList.valueOf(getResources().getColor(
                                ColorResources.auth_colorError)));
                if (snackbar != null) {
                    snackbar.b();
                }
                hideLoading();
        }
    }

    public final void showSnackbar(String message) {
        // The -1 duration is Snackbar's short length. The reference is kept so that later states
        // can dismiss it.
        snackbar = Snackbar.a(findViewById(android.R.id.content), message, -1);
        if (snackbar != null) {
            snackbar.h();
        }

    }

    public final void hideLoading() {
        AppCompatEditText userEmail = (TextInputEditText) this._$_findCachedViewById(IdRes
                .userEmail);
        i.a(userEmail, "userEmail");
        userEmail.setEnabled(true);
        ProgressBar loadingView = (ProgressBar) this._$_findCachedViewById(IdRes.loadingView);
        i.a(loadingView, "loadingView");
        n.a(loadingView);
    }

    public final void observeViewModel() {

        // Observing with this activity as owner ties the subscription to its lifecycle. Null
        // states are ignored.
        viewModel.getState().a(this, (o<Resource<ResetState, Boolean>>) new o<Resource<ResetState, Boolean>>() {
            @Override
            public final void a(Resource<ResetState, Boolean> state) {
                if (state != null) {
                    ForgotPasswordActivity.this.render(state);
                }
            }
        });
    }


    public final void setupViews() {
        ((ImageView) this._$_findCachedViewById(IdRes.closeBtn)).setOnClickListener(
                new ClickHandler(0, this));
        Drawable userNameDrawable = l0.b.j.b.b.c(this, DrawableResources.ic_exit);
        if (userNameDrawable != null) {
            // The icon is drawn at half its intrinsic size, for example 48x48 becomes 24x24.
            userNameDrawable.setBounds(0, 0, userNameDrawable.getIntrinsicWidth() / 2,
                    userNameDrawable.getIntrinsicHeight() / 2);
        }

        AppCompatEditText userEmail = (TextInputEditText) this
                ._$_findCachedViewById(IdRes.userEmail);
        i.a(userEmail, "userEmail");
        n.a(userEmail, userNameDrawable, null);
        AppCompatEditText userEmail1 = (TextInputEditText) this.
                _$_findCachedViewById(IdRes.userEmail);
        i.a(userEmail1, "userEmail");
        n.a(userEmail1, new q0.r.a.b() {
            @Override
            public Object a(Object param) {
                String param1 = (String) param;
                if (param1 == null) {
                    i.a("it");
                    throw null;
                } else {
                    // The reset button is enabled only when the trimmed text is non-empty, so
                    // whitespace-only input cannot be submitted.
                    if (g_2.c(param1).toString().length() > 0) {
                        AppCompatTextView resetBtn = (AppCompatTextView)
                                ForgotPasswordActivity.this._$_findCachedViewById(IdRes.resetBtn);
                        i.a(resetBtn, "resetBtn");
                        resetBtn.setEnabled(true);
                    } else {
                        AppCompatTextView resetBtn = (AppCompatTextView)
                                ForgotPasswordActivity.this._$_findCachedViewById(IdRes.resetBtn);
                        i.a(resetBtn, "resetBtn");
                        resetBtn.setEnabled(false);
                    }

                    // reset any errors
                    TextInputLayout userEmailLayout = (TextInputLayout)
                            ForgotPasswordActivity.this._$_findCachedViewById(IdRes.userEmailLayout);
                    i.a(userEmailLayout, "userEmailLayout");
                    userEmailLayout.setHelperText(null);
                    return m.a;
                }
            }
        });
        AppCompatTextView resetBtn = (AppCompatTextView) this._$_findCachedViewById(IdRes.resetBtn);
        i.a(resetBtn, "resetBtn");
        // The button starts disabled because the email field starts empty.
        resetBtn.setEnabled(false);
        ((AppCompatTextView) this._$_findCachedViewById(IdRes.resetBtn)).setOnClickListener(
                new ClickHandler(1, this));
    }


    @Override
    public void onCreate(Bundle param) {
        super.onCreate(param);
        setContentView(LayoutRes.activity_forgot_password_new);
        l();
        e(true);
        // The view model must exist before observeViewModel, and setupViews comes first so the
        // views are ready when the first state renders.
        this.setupViewModel();
        this.setupViews();
        this.observeViewModel();
    }

    public final void setupViewModel() {

        AuthRepository repository = AuthModule.INSTANCE.createAuthRepository(this);
        v ioScheduler = o0.c.k0.b.b();
        v uiScheduler = g.c.a.a.a.a(ioScheduler, "Schedulers.io()", "AndroidSchedulers.mainThread()");
        ResetViewModel resetUseCase = new ResetViewModel(repository, ioScheduler, uiScheduler);
        // The provider keeps the same model across configuration changes, so a request in progress
        // survives rotation.
        t model = l0.a.b.v.a(this, new ForgotPasswordViewModel
                .Factory(resetUseCase)).a(ForgotPasswordViewModel.class);
        i.a(model, "ViewModelProviders.of(th\u2026ordViewModel::class.java)");
        ForgotPasswordViewModel modelCasted = (ForgotPasswordViewModel) model;
        viewModel = modelCasted;
    }


    // render a specific state for the UI
    public static final void forwardState(ForgotPasswordActivity activity, Resource state) {
        activity.render(state);

    }


    public static final void submitEmail(ForgotPasswordActivity activity) {
        AppCompatEditText userEmail = (TextInputEditText) activity.
                _$_findCachedViewById(IdRes.userEmail);
        i.a(userEmail, "userEmail");
        // The email is trimmed before it is sent, matching the check that enables the button.
        String email = g_2.c(String.valueOf(userEmail.getText())).toString();
        ForgotPasswordViewModel vm = activity.viewModel;
        if (vm != null) {
            vm.resetPassword(email);
        } else {
            i.b("viewModel");
            throw null;
        }
    }


    public HashMap viewCache;

    /**
     * Each view is looked up once and then cached. A null lookup result is cached too, but it is
     * looked up again on the next call.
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
