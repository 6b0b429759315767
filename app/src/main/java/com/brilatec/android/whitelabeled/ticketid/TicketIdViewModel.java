/*
 * Drives a ticket-id screen by publishing loading, data and error states through one LiveData.
 * syncAttendee and rsvp each set LOADING first, then start a request. On success they publish a
 * data state; on failure they pass the throwable to handleErrors, which turns API error types and
 * codes into screen states. Both subscriptions go into the sync use case's disposable container,
 * which onCleared clears. The nested Factory builds the view model from the same four
 * dependencies.
 */
package com.brilatec.android.whitelabeled.ticketid;

import com.brilatec.android.whitelabeled.configurations.entities.Error;
import com.brilatec.android.whitelabeled.configurations.entities.TicketScreen;
import com.brilatec.android.whitelabeled.data.AttendeeV2;

import app.auth.data.ApiErrorHandler;
import app.auth.data.ResultBodyMapper;
import app.auth.signin.SignInConsumer;
import app.resources.rx.ErrorConsumer;
import app.resources.error.ApiException;
import g.a.a.a.resource.Resource;
import com.brilatec.android.core.rsvp.RsvpUseCase;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TicketIdViewModel extends ViewModel {
    
    public final SyncAttendeeUseCase syncAttendeeUseCase;
    public final RsvpUseCase rsvpUseCase;
    public final TicketScreen ticketScreen;
    public final Error error;
    /**
     * Each value pairs a TicketIdState with an optional payload (an AttendeeV2 or a String) and an
     * optional message. The request methods and handleErrors only replace the whole value, so
     * observers see one state at a time.
     */
    public final MutableLiveData<Resource<TicketIdState, Object>> state = new MutableLiveData<>();

    public TicketIdViewModel(SyncAttendeeUseCase syncAttendeeUseCase,
                             RsvpUseCase rsvpUseCase,
                             TicketScreen ticketScreenObject,
                             Error error) {
        this.syncAttendeeUseCase = syncAttendeeUseCase;
        this.rsvpUseCase = rsvpUseCase;
        this.ticketScreen = ticketScreenObject;
        this.error = error;
    }

    public final TicketScreen getTicketScreen() {
        return ticketScreen;
    }

    public final MutableLiveData<Resource<TicketIdState, Object>> getState() {
        return state;
    }

    public final void syncAttendee(String attendeeId, String userKey) {
        state.setValue(new Resource<>(TicketIdState.LOADING, null, null));
        // The response is first passed to a SignInConsumer built on the use case's error parser,
        // then reduced to its body by ResultBodyMapper. The request runs on the worker scheduler
        // and the callbacks below run on the UI scheduler, where the state is updated. Both
        // subscribe consumers are empty, so results and errors are handled only by the doOn
        // callbacks. The empty error consumer also keeps RxJava from raising
        // OnErrorNotImplementedException.
        Disposable disposable = syncAttendeeUseCase.api.syncAttendee(attendeeId, userKey)
                .doOnSuccess(new SignInConsumer(new ApiErrorHandler(syncAttendeeUseCase.errorParser)))
                .map(ResultBodyMapper.INSTANCE)
                .subscribeOn(syncAttendeeUseCase.workerThread)
                .observeOn(syncAttendeeUseCase.uiThread)
                .doOnSuccess(new Consumer<AttendeeV2>() {
                    @Override
                    public void accept(AttendeeV2 attendee) {
                        getState().setValue(new Resource<>(TicketIdState.DATA, attendee, null));
                    }
                })
                .doOnError(new ErrorConsumer(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        handleErrors(throwable);
                        return Unit.INSTANCE;
                    }
                }))
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        // The subscription is kept so that onCleared can cancel it once the view model goes away.
        syncAttendeeUseCase.addDisposable(disposable);
    }
    
    public final void rsvp(String userId, String eventId) {
        state.setValue(new Resource<>(TicketIdState.LOADING, null, null));
        // Unlike syncAttendee, no schedulers are applied here, so the callbacks run on whatever
        // thread the Single from rsvpUseCase.invoke emits on. The emitted String becomes the
        // payload of DATA_RSVPED_ATTENDEE.
        Disposable disposable = rsvpUseCase.invoke(userId, eventId)
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        getState().setValue(new Resource<>(TicketIdState.DATA_RSVPED_ATTENDEE, s, null));
                    }
                })
                .doOnError(new ErrorConsumer(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        handleErrors(throwable);
                        return Unit.INSTANCE;
                    }
                }))
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        // This is registered in the sync use case's container as well, so the single clear in
        // onCleared covers both requests.
        syncAttendeeUseCase.addDisposable(disposable);
    }
    
    /**
     * Turns a failure into exactly one error state. For example, an ApiException of type
     * SERVER_ERROR with code "b45" becomes TICKET_ALREADY_REGISTERED_ERROR. A NOT_FOUND whose code
     * equals the configured Error's code becomes WRONG_TICKET_ID_ERROR. Any other API type becomes
     * UNKNOWN_ERROR.
     */
    public final void handleErrors(Throwable it) {
        if (it instanceof ApiException) {
            ApiException apiError = (ApiException) it;
            switch (apiError.type) {
                case SERVER_ERROR:
                    // Intrinsics.areEqual is a null-safe equality test, so a null errorCode falls
                    // through to a plain SERVER_ERROR.
                    if (Intrinsics.areEqual(apiError.errorCode, "b45")) {
                        state.setValue(
                                new Resource<>(
                                        TicketIdState.TICKET_ALREADY_REGISTERED_ERROR,
                                        null,
                                        apiError.errorMessage));
                    } else {
                        state.setValue(new Resource<>(TicketIdState.SERVER_ERROR, null, apiError.errorMessage));
                    }
                    break;
                case NETWORK_ERROR:
                    state.setValue(new Resource<>(TicketIdState.NETWORK_ERROR, null, apiError.errorMessage));
                    break;
                case NOT_FOUND:
                    // On a match, the configured Error's message replaces the server's message. A
                    // NOT_FOUND without a match is reported as SERVER_ERROR.
                    if (Intrinsics.areEqual(apiError.errorCode, error.getErrorCode())) {
                        state.setValue(new Resource<>(TicketIdState.WRONG_TICKET_ID_ERROR, null, error.getErrorMessage()));
                    } else {
                        state.setValue(new Resource<>(TicketIdState.SERVER_ERROR, null, apiError.errorMessage));
                    }
                    break;
                default:
                    state.setValue(new Resource<>(TicketIdState.UNKNOWN_ERROR, null, apiError.errorMessage));
                    break;
            }
        } else {
            // Any throwable that is not an ApiException carries its own message, which may be
            // null.
            state.setValue(new Resource<>(TicketIdState.UNKNOWN_ERROR, null, it.getMessage()));
        }
    }
    
    @Override
    public void onCleared() {
        // Clears the one container that both syncAttendee and rsvp add their subscriptions to.
        syncAttendeeUseCase.disposables.clear();
    }

    public static final class Factory implements ViewModelProvider.Factory {
        
        public final SyncAttendeeUseCase syncAttendeeUseCase;
        public final RsvpUseCase rsvpUseCase;
        public final TicketScreen ticketScreen;
        public final Error error;

        public Factory(SyncAttendeeUseCase syncAttendeeUseCase,
                       RsvpUseCase rsvpUseCase,
                       TicketScreen ticketScreen,
                       Error error) {
            this.syncAttendeeUseCase = syncAttendeeUseCase;
            this.rsvpUseCase = rsvpUseCase;
            this.ticketScreen = ticketScreen;
            this.error = error;
        }
    
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes such as ViewModel.class; any unrelated
            // class throws.
            if (modelClass.isAssignableFrom(TicketIdViewModel.class)) {
                //noinspection unchecked
                return (T) new TicketIdViewModel(syncAttendeeUseCase, rsvpUseCase, ticketScreen, error);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

}
