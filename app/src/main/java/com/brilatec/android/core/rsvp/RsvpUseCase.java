package com.brilatec.android.core.rsvp;

import app.android.modules.core.attendee.AttendeeIdSource;
import app.base.core.data.remote.service.AppStateStore;
import app.base.core.data.remote.service.SessionService;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import retrofit2.adapter.rxjava2.Result;

/**
 * Registers a user as attending an event (status 3 of v1/user/{userId}/rsvp/{eventId}/{status}),
 * then looks up the attendee the server made for them and answers with its id. A failed call
 * arrives as the ApiException the store makes of it.
 */
public final class RsvpUseCase extends RxViewModel {
    public static final int STATUS_ATTENDING = 3;

    public final RsvpApis api;
    public final AttendeeIdSource attendeeIdSource;
    public final AppStateStore errorHandler;

    public RsvpUseCase(SessionService apiClient, AttendeeIdSource attendeeIdSource, AppStateStore errorHandler,
                       Scheduler workerThread, Scheduler uiThread) {
        super(workerThread, uiThread);
        this.api = apiClient.getService(RsvpApis.class);
        this.attendeeIdSource = attendeeIdSource;
        this.errorHandler = errorHandler;
    }

    public final Single<String> invoke(final String userId, final String eventId) {
        final Consumer<Result<?>> check = new Consumer<Result<?>>() {
            @Override
            public void accept(Result<?> result) {
                errorHandler.handleResult(result);
            }
        };
        return api.rsvpUser(userId, eventId, STATUS_ATTENDING)
                .doOnSuccess(check)
                .flatMap(new Function<Result<Object>, Single<Result<Attendee>>>() {
                    @Override
                    public Single<Result<Attendee>> apply(Result<Object> rsvped) {
                        return api.getAttendee(userId, eventId);
                    }
                })
                .doOnSuccess(check)
                .map(new Function<Result<Attendee>, String>() {
                    @Override
                    public String apply(Result<Attendee> result) {
                        return result.response().body().getId();
                    }
                })
                .subscribeOn(workerThread)
                .observeOn(uiThread);
    }
}
