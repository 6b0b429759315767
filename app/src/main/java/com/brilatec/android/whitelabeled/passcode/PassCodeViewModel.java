/*
 * Runs a pass-code check and publishes its progress and outcome as Resource values in a LiveData
 * the activity observes. submitRsvpCode first emits LOADING, then either checks the code locally
 * when a passcode is configured or calls the RSVP API, and turns success into DATA and failures
 * into one of the error states via handleError. Subscriptions are held by the use case and cleared
 * in onCleared.
 */
package com.brilatec.android.whitelabeled.passcode;

import app.resources.rx.ErrorConsumer;
import client.core.android.features.passcode.ErrorResolver;
import client.core.android.features.passcode.MapFunction;
import client.core.android.features.passcode.PassCodeState;
import client.core.android.features.passcode.PassCodeUseCase;
import client.core.android.features.passcode.ResponseMapper;
import client.core.android.features.passcode.RsvpCodeCallable;
import app.ui.arch.viewmodel.RxViewModel;
import app.resources.error.ErrorType;
import app.resources.error.ApiException;
import g.a.a.a.resource.Resource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class PassCodeViewModel extends ViewModel {
    public final PassCodeUseCase useCase;

    /**
     * Each value carries a state, an optional Boolean result and an optional error message, in
     * that order.
     */
    public final MutableLiveData<Resource<PassCodeState, Boolean>> state = new MutableLiveData<>();

    public final MutableLiveData<Resource<PassCodeState, Boolean>> getState() {
        return this.state;
    }

    @Override
    public void onCleared() {
        // Clearing the use case's disposables drops any request still running, so no state is set
        // after the view model is gone.
        this.useCase.disposables.clear();
    }

    public final void submitRsvpCode(String eventId, String rsvpCode) {
        // LOADING is set synchronously before subscribing; setValue requires the main thread,
        // which the click handler provides.
        this.state.setValue(new Resource<>(PassCodeState.LOADING, null, null));
        PassCodeUseCase rsvpUseCase = this.useCase;
        Single request;
        if (rsvpUseCase.passcode.length() > 0) {
            // A configured passcode is verified locally
            request = Single.fromCallable(new RsvpCodeCallable(rsvpUseCase, rsvpCode));
        } else {
            // The remote branch does the call on the I/O scheduler and delivers on the UI
            // scheduler, so the success and error callbacks below can set LiveData directly; the
            // local branch has no scheduler and runs on the subscribing thread.
            Single response = rsvpUseCase.api.rsvpByPassCode(eventId, rsvpCode, 3);
            ErrorResolver errorResolver = new ErrorResolver(rsvpUseCase.errorHandler);
            // The response is mapped twice, first through the error-resolving function and then
            // through ResponseMapper, to reach the Boolean the success callback expects.
            request = response.map(new MapFunction(errorResolver)).map(ResponseMapper.INSTANCE)
                    .subscribeOn(rsvpUseCase.ioThread).observeOn(rsvpUseCase.uiThread);
        }
        Single withResult = request.doOnSuccess(new Consumer() {
            @Override
            public void accept(Object value) {
                Boolean result = (Boolean) value;
                PassCodeViewModel.this.state.setValue(new Resource<>(PassCodeState.DATA, result, null));
            }
        });
        Function1 errorHandler = new Function1() {
            @Override
            public Object invoke(Object value) {
                handleError((Throwable) value);
                return Unit.INSTANCE;
            }
        };
        // Success is already handled in doOnSuccess, so the subscriber's success consumer does
        // nothing; errors reach handleError through ErrorConsumer.
        Disposable disposable = withResult.subscribe(Functions.emptyConsumer(), new ErrorConsumer(errorHandler));
        RxViewModel baseUseCase = rsvpUseCase;
        // Registering with the use case lets onCleared cancel it.
        baseUseCase.addDisposable(disposable);
    }

    /**
     * ApiException types map to screen states, with an unprocessable-entity response meaning a
     * wrong code; any other ApiException type or any other throwable becomes UNKNOWN_ERROR,
     * keeping its message.
     */
    public final void handleError(Throwable th) {
        if (th instanceof ApiException) {
            ApiException exception = (ApiException) th;
            ErrorType errorType = exception.errorType;
            switch (errorType) {
                case NETWORK_ERROR:
                    this.state.setValue(new Resource<>(PassCodeState.NETWORK_ERROR, null, exception.errorMessage));
                    break;
                case SERVER_ERROR:
                    this.state.setValue(new Resource<>(PassCodeState.SERVER_ERROR, null, exception.errorMessage));
                    break;
                case UN_PROCESSABLE_ENTITY_ERROR:
                    this.state.setValue(new Resource<>(PassCodeState.WRONG_PASS_CODE_ERROR, null, exception.errorMessage));
                    break;
                default:
                    this.state.setValue(new Resource<>(PassCodeState.UNKNOWN_ERROR, null, exception.errorMessage));
                    break;
            }
        } else {
            this.state.setValue(new Resource<>(PassCodeState.UNKNOWN_ERROR, null, th.getMessage()));
        }
    }

    public PassCodeViewModel(PassCodeUseCase rsvpByPassCodeUseCase) {
        this.useCase = rsvpByPassCodeUseCase;
    }

    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final PassCodeUseCase useCase;

        public ViewModelFactory(PassCodeUseCase rsvpByPassCodeUseCase) {
            this.useCase = rsvpByPassCodeUseCase;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            // Only PassCodeViewModel or one of its supertypes is served; any other class is
            // rejected.
            if (cls.isAssignableFrom(PassCodeViewModel.class)) {
                return (T) new PassCodeViewModel(this.useCase);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
