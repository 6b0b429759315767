/*
 * Runs a password reset for one email and reports its progress through a LiveData of
 * Resource<ResetState, Boolean>. resetPassword publishes LOADING, calls the reset endpoint through
 * the repository held by the use case, and ends with DATA true on success or a state picked by
 * handleError on failure. The use case also supplies the io and ui schedulers and keeps the
 * subscription, which onCleared disposes. Factory lets the lifecycle provider build the model from
 * that single use case.
 */
package com.brilatec.android.auth.forgot;

import app.auth.data.ApiErrorHandler;
import app.auth.data.AuthRepositoryImpl;
import app.auth.reset.ResetConsumer;
import app.auth.reset.ResetState;
import app.auth.reset.ResetViewModel;
import app.resources.error.ApiException;
import g.a.a.a.resource.Resource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ForgotPasswordViewModel extends ViewModel {
    public final ResetViewModel resetUseCase;
    public final MutableLiveData<Resource<ResetState, Boolean>> state;

    /**
     * Produces only this model; the use case given to it is shared by every instance it creates.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        public final ResetViewModel resetUseCase;

        public Factory(ResetViewModel resetUseCase) {
            // A null use case is rejected when the factory is built, so create never builds a
            // model without one.
            if (resetUseCase == null) {
                Intrinsics.checkParameterIsNotNull(resetUseCase, "resetUserCase");
                throw null;
            }

            this.resetUseCase = resetUseCase;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass == null) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                throw null;
            } else {
                // A request for an unrelated model class throws IllegalArgumentException instead
                // of returning null.
                if (!modelClass.isAssignableFrom(ForgotPasswordViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                } else {
                    return (T) new ForgotPasswordViewModel(resetUseCase);
                }
            }
        }
    }

    public final void resetPassword(String email) {

        // A null email is rejected before LOADING is set, so the state stays as it was.
        if (email == null) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            throw null;
        }
        // LOADING is published first so the screen disables the field before the request goes out.
        state.setValue(new Resource(ResetState.LOADING, null, null));

        // The cast requires the use case's repository to be an AuthRepositoryImpl, because the raw
        // api and storage are read from it directly; any other implementation throws
        // ClassCastException here.
        AuthRepositoryImpl repository = (AuthRepositoryImpl) this.resetUseCase.repository;
        Single call = repository.api.resetPassword(email);
        // A new error mapper is built from the repository's storage for each request.
        ApiErrorHandler resultMapper = new ApiErrorHandler(repository.storage);
        // Errors are mapped to ApiException, and the value is dropped so that success is a plain
        // completion.
        Completable completable = call.doOnSuccess(new ResetConsumer(resultMapper)).ignoreElement();
        // The request runs on the io scheduler and its result is delivered on the ui scheduler, so
        // state updates happen on the main thread.
        Completable scheduled = completable.subscribeOn(this.resetUseCase.ioThread).observeOn(this.resetUseCase.uiThread);
        // Runs only on success and sits after observeOn, so DATA is set on the ui scheduler; an
        // error skips it.
        Completable done = scheduled.doOnComplete(new Action() {
            @Override
            public final void run() {
                MutableLiveData state = ForgotPasswordViewModel.this.state;
                Resource resource = new Resource(ResetState.DATA, true,
                        null);
                state.setValue(resource);
            }
        });


        // Local function reference whose invoke forwards each error to handleError on the
        // receiver; the name, owner and signature methods only describe it for Kotlin reflection.
        class ErrorHandler extends FunctionReference implements Function1 {


            @Override
            public Object invoke(Object value) {
                Throwable error = (Throwable) value;
                if (error == null) {
                    Intrinsics.checkParameterIsNotNull(error, "p1");
                    throw null;
                }
                ((ForgotPasswordViewModel) this.receiver).handleError(error);
                return Unit.INSTANCE;
            }


            ErrorHandler(ForgotPasswordViewModel model) {
                // Arity one, with this model as the receiver that invoke reads back.
                super(1, model);
            }

            @Override
            public final String getName() {
                return "handleErrors";
            }


            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class);
            }


            @Override
            public final String getSignature() {
                return "handleErrors(Ljava/lang/Throwable;)V";
            }
        }

        // The subscription is kept by the use case so that onCleared() can dispose it when the model
        // is cleared.
        Disposable disposable = done.doOnError(new ResetConsumer(new ErrorHandler(this))).onErrorComplete().subscribe();

        // Because doOnError runs handleError first and onErrorComplete then turns the error into
        // completion, the bare subscribe() never receives an error.
        resetUseCase.addDisposable(disposable);
    }


    /**
     * Returns the same instance on every call; ForgotPasswordActivity observes it with itself as
     * the lifecycle owner.
     */
    public final MutableLiveData<Resource<ResetState, Boolean>> getState() {
        return state;
    }


    /**
     * NOT_FOUND becomes EMAIL_ERROR, which the screen shows beside the email field. Other
     * ApiException types not listed here, and non-ApiException errors, become UNKNOWN_ERROR.
     */
    public final void handleError(Throwable error) {
        // Example: an ApiException of type NETWORK_ERROR with message m gives
        // Resource(NETWORK_ERROR, null, m), while a throwable that is not an ApiException gives
        // UNKNOWN_ERROR with its own message, which may be null.
        if (error instanceof ApiException) {
            ApiException appException = (ApiException) error;
            switch (appException.type) {
                case SERVER_ERROR:
                    state.setValue(new Resource(ResetState.SERVER_ERROR, null,
                            appException.message));
                    break;
                case NOT_FOUND:
                    state.setValue(new Resource(ResetState.EMAIL_ERROR,
                            null, appException.message));
                    break;
                case NETWORK_ERROR:
                    state.setValue(new Resource(ResetState.NETWORK_ERROR, null,
                            appException.message));
                    break;
                default:
                    state.setValue(new Resource(ResetState.UNKNOWN_ERROR,
                            null, appException.message));
            }
        } else {
            state.setValue(new Resource(ResetState.UNKNOWN_ERROR,
                    null, error.getMessage()));
        }
    }

    /**
     * Disposing here stops a pending reset from posting to state after the model is cleared.
     */
    @Override
    public void onCleared() {
        this.resetUseCase.disposables.clear();
    }

    public ForgotPasswordViewModel(ResetViewModel resetUseCase) {
        if (resetUseCase == null) {
            Intrinsics.checkParameterIsNotNull(resetUseCase, "resetUserCase");
            throw null;
        } else {
            this.resetUseCase = resetUseCase;
            // Starts empty, so the screen renders nothing until resetPassword runs.
            this.state = new MutableLiveData();
        }
    }
}
