/*
 * Drives social sign-in for a screen: each login call publishes LOADING into one LiveData, runs
 * the matching interactor's stream, then publishes DATA with the returned AuthUser or an error
 * state chosen by handleError. The Facebook and LinkedIn paths share the state field and the
 * tracking object, so a login started before another has ended writes to the same state.
 * Subscriptions are parked in the interactors, and onCleared clears them. Factory builds the model
 * from the four collaborators passed to it, and the enable flags and application name are read
 * straight from the configuration object on each call.
 */
package com.brilatec.android.auth.common;

import com.brilatec.android.auth.common.requests.FacebookAuthRequest;
import com.brilatec.android.auth.common.requests.LinkedinAuthRequest;

import app.auth.config.AuthConfigurationObject;
import app.auth.data.AuthTracking;
import app.resources.rx.ErrorConsumer;
import app.auth.social.FacebookAuthInteractor;
import app.auth.social.LinkedinAuthInteractor;
import app.resources.error.ApiException;
import g.a.a.a.resource.ResourceState;
import g.a.a.a.resource.Resource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class AuthViewModel extends ViewModel {


    /**
     * Read only by the three getters below; the model keeps no copy of the flags, so each call
     * reflects the configuration object as it is at that moment.
     */
    public final AuthConfigurationObject authConfiguration;
    public final AuthTracking authTracking;
    public final FacebookAuthInteractor facebookAuthUseCase;
    public final LinkedinAuthInteractor linkedinAuthUseCase;
    /**
     * The single observable output. Each Resource carries a status, the user only for DATA, and a
     * message only for the error states.
     */
    public final MutableLiveData<Resource<ResourceState, AuthUser>> state;


    public AuthViewModel(AuthConfigurationObject authConfiguration,
                         AuthTracking authTracking,
                         FacebookAuthInteractor facebookAuthUseCase,
                         LinkedinAuthInteractor linkedinAuthUseCase) {

        this.authConfiguration = authConfiguration;
        this.authTracking = authTracking;
        this.facebookAuthUseCase = facebookAuthUseCase;
        this.linkedinAuthUseCase = linkedinAuthUseCase;
        // Starts with no value, so observers see nothing until the first login call publishes
        // LOADING.
        this.state = new MutableLiveData<>();
    }


    /**
     * Returns the same instance on every call, so an observer registered once sees the states of
     * every later login.
     */
    public final MutableLiveData<Resource<ResourceState, AuthUser>> getState() {
        return state;
    }

    public final boolean isFacebookEnabled() {
        return authConfiguration.isFacebookLoginEnabled;
    }

    public final boolean isLinkedinEnabled() {
        return authConfiguration.isLinkedInLoginEnabled;
    }

    /**
     * Returns the configuration's applicationName field as it stands.
     */
    public final String getConfigUrl() {
        return authConfiguration.applicationName;
    }

    public final void loginWithFacebook(FacebookAuthRequest facebookAuthRequest) {
        // A null request fails the Kotlin null-check here, before LOADING is published, so the
        // state is left unchanged.
        if (facebookAuthRequest == null) {
            Intrinsics.checkParameterIsNotNull(facebookAuthRequest, "facebookAuthRequest");
            throw null;
        }
        // LOADING is published before the request starts, so observers disable input before any
        // result can arrive.
        state.setValue(new Resource<ResourceState, AuthUser>(ResourceState.LOADING, null, null));

        // On success the state moves to DATA with the user, and the login is tracked only after
        // the state has been posted.
        Single<AuthUser> call = facebookAuthUseCase.facebookAuth(facebookAuthRequest)
                .doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        // The cast holds because the interactor's stream is typed as
                        // Single<AuthUser>.
                        AuthUser userApiModel = (AuthUser) obj;
                        AuthViewModel.getStateFrom(AuthViewModel.this).setValue(
                                new Resource(ResourceState.DATA,
                                        userApiModel,
                                        (String) null));
                        // Tracking reads id, username and full name from the returned user; the
                        // provider label is a fixed string for each path.
                        AuthViewModel.getAuthTracking(AuthViewModel.this).trackLogin(
                                "Facebook",
                                userApiModel.getId(),
                                userApiModel.getUsername(),
                                userApiModel.getFullName());
                    }
                });
        // Routes every stream error to handleError, so each failure ends in an error state instead
        // of leaving LOADING in place.
        class ErrorHandler extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object p1) {
                Throwable error = (Throwable) p1;
                if (error == null) {
                    Intrinsics.checkParameterIsNotNull(error, "p1");
                    throw null;
                }
                // Uses the receiver passed to the constructor, which is this model, and forwards
                // the throwable unchanged to handleError through the static accessor.
                AuthViewModel.forwardError((AuthViewModel) this.receiver, error);
                return Unit.INSTANCE;
            }

            /**
             * Arity one and this model as the receiver, which invoke casts back to reach the
             * model.
             */
            ErrorHandler(AuthViewModel model) {
                super(1,
                        model);
            }

            /**
             * getName, getOwner and getSignature only describe the referenced function for Kotlin
             * reflection; the work is done in invoke.
             */
            @Override
            public final String getName() {
                return "handleErrors";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(AuthViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "handleErrors(Ljava/lang/Throwable;)V";
            }
        }

        // The subscription is held by the interactor so that clearing this model in onCleared()
        // can dispose it.
        Disposable disposable = call.doOnError(new ErrorConsumer(new ErrorHandler(this))).subscribe();
        facebookAuthUseCase.addDisposable(disposable);
    }

    public final void loginWithLinkedin(LinkedinAuthRequest linkedinAuthRequest) {
        if (linkedinAuthRequest == null) {
            Intrinsics.checkParameterIsNotNull(linkedinAuthRequest, "linkedinAuthRequest");
            throw null;
        }
        // Same flow as the Facebook login, but the user is tracked under "Linkedin".
        state.setValue(new Resource<ResourceState, AuthUser>(ResourceState.LOADING, null, null));

        // Identical wiring to loginWithFacebook except for the interactor used and the tracking
        // label.
        Single<AuthUser> call = linkedinAuthUseCase.linkedinAuth(linkedinAuthRequest)
                .doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        AuthUser userApiModel = (AuthUser) obj;
                        AuthViewModel.getStateFrom(AuthViewModel.this).setValue(
                                new Resource(ResourceState.DATA,
                                        userApiModel,
                                        (String) null));
                        AuthViewModel.getAuthTracking(AuthViewModel.this).trackLogin(
                                "Linkedin",
                                userApiModel.getId(),
                                userApiModel.getUsername(),
                                userApiModel.getFullName());
                    }
                });
        // A separate local class from the Facebook one with the same body; both forward each error
        // to handleError on this model.
        class ErrorHandler extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object p1) {
                Throwable error = (Throwable) p1;
                if (error == null) {
                    Intrinsics.checkParameterIsNotNull(error, "p1");
                    throw null;
                }
                AuthViewModel.forwardError((AuthViewModel) this.receiver, error);
                return Unit.INSTANCE;
            }

            ErrorHandler(AuthViewModel model) {
                super(1,
                        model);
            }

            @Override
            public final String getName() {
                return "handleErrors";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(AuthViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "handleErrors(Ljava/lang/Throwable;)V";
            }
        }

        Disposable disposable = call.doOnError(new ErrorConsumer(new ErrorHandler(this))).subscribe();
        // Added to the LinkedIn interactor's set, which onCleared clears together with the
        // Facebook one.
        linkedinAuthUseCase.addDisposable(disposable);
    }

    /**
     * Called when the model is cleared; disposing both interactors' subscriptions stops callbacks
     * from writing to state afterwards.
     */
    @Override
    public void onCleared() {
        facebookAuthUseCase.disposables.clear();
        linkedinAuthUseCase.disposables.clear();
    }


    /**
     * A network ApiException maps to NETWORK_ERROR and every other ApiException type to
     * SERVER_ERROR; any non-ApiException maps to UNKNOWN_ERROR with its own message.
     */
    public final void handleError(Throwable error) {
        // Example: an ApiException of type NOT_FOUND falls to the default branch and becomes
        // SERVER_ERROR here, unlike the reset screen, which maps it to EMAIL_ERROR.
        if (error instanceof ApiException) {
            ApiException appException = (ApiException) error;
            switch (appException.type) {
                case NETWORK_ERROR:
                    state.setValue(new Resource(ResourceState.NETWORK_ERROR, null, appException.message));
                    break;
                default:
                    state.setValue(new Resource(ResourceState.SERVER_ERROR, null, appException.message));
                    break;
            }
        } else {
            // The message comes from the throwable itself and may be null, in which case the
            // Resource carries null.
            state.setValue(new Resource(ResourceState.UNKNOWN_ERROR, null, error.getMessage()));
        }
    }

    /**
     * Holds the same four collaborators so the lifecycle provider can build the model when asked;
     * each create call makes a new instance sharing them.
     */
    public static final class Factory implements ViewModelProvider.Factory {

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
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass == null) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                throw null;
            }

            // isAssignableFrom also accepts a request for a supertype of AuthViewModel, which
            // still returns this class.
            if (modelClass.isAssignableFrom(AuthViewModel.class)) {
                // The unchecked cast is sound because isAssignableFrom has just shown that T is
                // AuthViewModel or one of its supertypes.
                return (T) new AuthViewModel(authConfiguration,
                        authTracking,
                        facebookAuthUseCase,
                        linkedinAuthUseCase);
            }

            // For example, asking this factory for ForgotPasswordViewModel ends here with the
            // exception.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Static accessors let the anonymous and local callback classes reach the model's members
     * through an explicit instance.
     */
    public static final MutableLiveData getStateFrom(AuthViewModel authViewModel) {
        return authViewModel.state;
    }

    public static final AuthTracking getAuthTracking(AuthViewModel authViewModel) {
        return authViewModel.authTracking;
    }

    /**
     * Entry point used by both ErrorHandler classes; it only delegates to handleError.
     */
    public static final void forwardError(AuthViewModel authViewModel, Throwable error) {
        authViewModel.handleError(error);
    }


}
