package com.brilatec.android.auth.common;

import com.brilatec.android.auth.common.requests.FacebookAuthRequest;
import com.brilatec.android.auth.common.requests.LinkedinAuthRequest;

import app.auth.config.AuthConfigurationObject;
import app.android.lib.auth.data.AuthTracking;
import app.android.lib.auth.data.ErrorFunction;
import app.auth.social.FacebookAuthInteractor;
import app.auth.social.LinkedinAuthInteractor;
import app.android.lib.common.resources.error.AppException;
import app.android.lib.common.resources.state.LoadState;
import app.android.lib.common.resources.state.Resource;

import l0.a.b.n;
import l0.a.b.t;
import l0.a.b.u;

import o0.c.e0.f;
import o0.c.w;

import q0.m;
import q0.r.b.h;
import q0.r.b.i;

public final class AuthViewModel extends t {


    public final AuthConfigurationObject authConfiguration;
    public final AuthTracking authTracking;
    public final FacebookAuthInteractor facebookAuthUseCase;
    public final LinkedinAuthInteractor linkedinAuthUseCase;
    public final n<Resource<LoadState, AuthUser>> state;


    public AuthViewModel(AuthConfigurationObject authConfiguration,
                         AuthTracking authTracking,
                         FacebookAuthInteractor facebookAuthUseCase,
                         LinkedinAuthInteractor linkedinAuthUseCase) {

        this.authConfiguration = authConfiguration;
        this.authTracking = authTracking;
        this.facebookAuthUseCase = facebookAuthUseCase;
        this.linkedinAuthUseCase = linkedinAuthUseCase;
        this.state = new n<>();
    }


    public final n<Resource<LoadState, AuthUser>> getState() {
        return state;
    }

    public final boolean isFacebookEnabled() {
        return authConfiguration.isFacebookLoginEnabled;
    }

    public final boolean isLinkedinEnabled() {
        return authConfiguration.isLinkedInLoginEnabled;
    }

    public final String getConfigUrl() {
        return authConfiguration.applicationName;
    }

    public final void loginWithFacebook(FacebookAuthRequest facebookAuthRequest) {
        if (facebookAuthRequest == null) {
            i.a("facebookAuthRequest");
            throw null;
        }
        // LOADING is published before the request starts, so observers disable input before any
        // result can arrive.
        state.b(new Resource<LoadState, AuthUser>(LoadState.LOADING, null, null));

        // On success the state moves to DATA with the user, and the login is tracked only after
        // the state has been posted.
        w<AuthUser> call = facebookAuthUseCase.facebookAuth(facebookAuthRequest)
                .b(new f() {
                    @Override
                    public void a(Object obj) {
                        AuthUser userApiModel = (AuthUser) obj;
                        AuthViewModel.getStateFrom(AuthViewModel.this).b(
                                new Resource(LoadState.DATA,
                                        userApiModel,
                                        (String) null));
                        AuthViewModel.getAuthTracking(AuthViewModel.this).trackLogin(
                                "Facebook",
                                userApiModel.getId(),
                                userApiModel.getUsername(),
                                userApiModel.getFullName());
                    }
                });
        // Routes every stream error to handleError, so each failure ends in an error state instead
        // of leaving LOADING in place.
        class ErrorHandler extends h implements q0.r.a.b {
            @Override
            public Object a(Object p1) {
                Throwable p12 = (Throwable) p1;
                if (p12 == null) {
                    i.a("p1");
                    throw null;
                }
                AuthViewModel.forwardError((AuthViewModel) this.g_4, p12);
                return m.a;
            }

            ErrorHandler(AuthViewModel model) {
                super(1,
                        model);
            }

            @Override
            public final String c() {
                return "handleErrors";
            }

            @Override
            public final q0.t.d d() {
                return q0.r.b.m.a(AuthViewModel.class);
            }

            @Override
            public final String e() {
                return "handleErrors(Ljava/lang/Throwable;)V";
            }
        }

        // The subscription is held by the interactor so that clearing this model in a() can
        // dispose it.
        o0.c.c0.b disposable = call.a(new ErrorFunction(new ErrorHandler(this))).e();
        facebookAuthUseCase.addDisposable(disposable);
    }

    public final void loginWithLinkedin(LinkedinAuthRequest linkedinAuthRequest) {
        if (linkedinAuthRequest == null) {
            i.a("linkedinAuthRequest");
            throw null;
        }
        // Same flow as the Facebook login, but the user is tracked under "Linkedin".
        state.b(new Resource<LoadState, AuthUser>(LoadState.LOADING, null, null));

        w<AuthUser> call = linkedinAuthUseCase.linkedinAuth(linkedinAuthRequest)
                .b(new f() {
                    @Override
                    public void a(Object obj) {
                        AuthUser userApiModel = (AuthUser) obj;
                        AuthViewModel.getStateFrom(AuthViewModel.this).b(
                                new Resource(LoadState.DATA,
                                        userApiModel,
                                        (String) null));
                        AuthViewModel.getAuthTracking(AuthViewModel.this).trackLogin(
                                "Linkedin",
                                userApiModel.getId(),
                                userApiModel.getUsername(),
                                userApiModel.getFullName());
                    }
                });
        class ErrorHandler extends h implements q0.r.a.b {
            @Override
            public Object a(Object p1) {
                Throwable p12 = (Throwable) p1;
                if (p12 == null) {
                    i.a("p1");
                    throw null;
                }
                AuthViewModel.forwardError((AuthViewModel) this.g_4, p12);
                return m.a;
            }

            ErrorHandler(AuthViewModel model) {
                super(1,
                        model);
            }

            @Override
            public final String c() {
                return "handleErrors";
            }

            @Override
            public final q0.t.d d() {
                return q0.r.b.m.a(AuthViewModel.class);
            }

            @Override
            public final String e() {
                return "handleErrors(Ljava/lang/Throwable;)V";
            }
        }

        o0.c.c0.b disposable = call.a(new ErrorFunction(new ErrorHandler(this))).e();
        linkedinAuthUseCase.addDisposable(disposable);
    }

    /**
     * Called when the model is cleared; disposing both interactors' subscriptions stops callbacks
     * from writing to state afterwards.
     */
    @Override
    public void a() {
        facebookAuthUseCase.disposables.a();
        linkedinAuthUseCase.disposables.a();
    }


    /**
     * A network AppException maps to NETWORK_ERROR and every other AppException type to
     * SERVER_ERROR; any non-AppException maps to UNKNOWN_ERROR with its own message.
     */
    public final void handleError(Throwable error) {
        if (error instanceof AppException) {
            AppException appException = (AppException) error;
            switch (appException.type) {
                case NETWORK_ERROR:
                    state.b(new Resource(LoadState.NETWORK_ERROR, null, appException.message));
                    break;
                default:
                    state.b(new Resource(LoadState.SERVER_ERROR, null, appException.message));
                    break;
            }
        } else {
            state.b(new Resource(LoadState.UNKNOWN_ERROR, null, error.getMessage()));
        }
    }

    public static final class Factory implements u.b {

        public final AuthConfigurationObject authConfiguration;
        public final AuthTracking authTracking;
        public final FacebookAuthInteractor facebookAuthUseCase;
        public final LinkedinAuthInteractor linkedinAuthUseCase;

        public Factory(AuthConfigurationObject authConfiguration,
                       AuthTracking authTracking,
                       FacebookAuthInteractor facebookAuthUseCase,
                       LinkedinAuthInteractor linkedinAuthUseCase) {

            this.authConfiguration = authConfiguration;
            this.authTracking = authTracking;
            this.facebookAuthUseCase = facebookAuthUseCase;
            this.linkedinAuthUseCase = linkedinAuthUseCase;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends t> T a(Class<T> modelClass) {
            if (modelClass == null) {
                i.a("modelClass");
                throw null;
            }

            // isAssignableFrom also accepts a request for a supertype of AuthViewModel, which
            // still returns this class.
            if (modelClass.isAssignableFrom(AuthViewModel.class)) {
                return (T) new AuthViewModel(authConfiguration,
                        authTracking,
                        facebookAuthUseCase,
                        linkedinAuthUseCase);
            }

            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Static accessors let the anonymous and local callback classes reach the model's members
     * through an explicit instance.
     */
    public static final n getStateFrom(AuthViewModel authViewModel) {
        return authViewModel.state;
    }

    public static final AuthTracking getAuthTracking(AuthViewModel authViewModel) {
        return authViewModel.authTracking;
    }

    public static final void forwardError(AuthViewModel authViewModel, Throwable error) {
        authViewModel.handleError(error);
    }


}
