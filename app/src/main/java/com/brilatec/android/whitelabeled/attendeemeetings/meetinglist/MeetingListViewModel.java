/*
 * Loads an attendee's meetings for a date, and the details of an event, and publishes each through
 * LiveData. Meetings come from the schedule-meeting use case's API on the I/O scheduler and are
 * delivered on the main thread. Event details come from a shared event-details use case. Results
 * and errors are handled in doOn callbacks, while the final subscribe takes empty consumers. Both
 * subscriptions are registered with their use case, and both are cleared in onCleared.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.meetinglist;

import android.arch.lifecycle.LiveData;

import app.main.core.features.event.EventDetailsUseCase;
import app.resources.error.ServerException;
import app.core.ui.main.meetings.usecase.ScheduleMeetingUseCase;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public final class MeetingListViewModel extends ViewModel {

    /**
     * Built in the constructor, unlike the event use case, which is taken from a static instance.
     */
    public final ScheduleMeetingUseCase scheduleMeetingUseCase;

    public final EventDetailsUseCase eventDetailsUseCase;

    /**
     * Each emission from the Observable replaces the previous list.
     */
    public final MutableLiveData<List<Meeting>> meetings = new MutableLiveData<>();
    /**
     * Set to null when the failure is not a ServerException.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Set only when loadEvent succeeds; a failed load leaves the previous value in place.
     */
    public final MutableLiveData<EventApiV2> event = new MutableLiveData<>();

    public    final LiveData<List<Meeting>> getMeetings() {
        return meetings;
    }

    public    final LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public    final LiveData<EventApiV2> getEvent() {
        return event;
    }

    /**
     * Disposes pending meeting and event requests.
     */
    @Override public void onCleared() {
        scheduleMeetingUseCase.disposables.clear();
        eventDetailsUseCase.disposables.clear();
    }

    public final void loadMeetings(String attendeeId, String date) {

        Observable<List<Meeting>> observable;
        // subscribeOn runs the request on I/O; observeOn moves emissions and errors to the main
        // thread before the doOn callbacks call setValue.
        observable = scheduleMeetingUseCase.repository.api.getMeetings(attendeeId, date)
                .subscribeOn(scheduleMeetingUseCase.subscribeScheduler)
                .observeOn(scheduleMeetingUseCase.observeScheduler);
        // doOnNext and doOnError sit after observeOn, so they run on the main thread.
        Disposable disposable = observable.doOnNext(new Consumer<List<Meeting>>() {
            @Override
            public void accept(List<Meeting> meetings) {
                MeetingListViewModel.this.meetings.setValue(meetings);
            }
        })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (e instanceof ServerException) {
                            // The static accessor returns this same errorMessage field.
                            MeetingListViewModel.getErrorMessageOf(MeetingListViewModel.this)
                                    .setValue(((ServerException) e).errorMessage);
                        } else {
                            MeetingListViewModel.getErrorMessageOf(MeetingListViewModel.this).setValue(null);
                        }
                    }
                })
                // Failures are reported through the error message in doOnError.
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        // Registered on the schedule-meeting use case, whose disposables onCleared clears.
        scheduleMeetingUseCase.addDisposable(disposable);
    }

    /**
     * retrieve the event details
     *
     * @param eventId : the event id to get
     */
    public final void loadEvent(String eventId) {
        // No schedulers are added here, so the thread doOnSuccess runs on depends on the Single
        // the use case returns. The error consumer is empty, so a failure posts nothing.
        Disposable disposable = eventDetailsUseCase.getEventDetails(eventId)
                .doOnSuccess(new Consumer<EventApiV2>() {
                    @Override
                    public void accept(EventApiV2 eventDetails) {
                        MeetingListViewModel.this.event.setValue(eventDetails);
                    }
                }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        // Registered on the event-details use case so that onCleared disposes it.
        eventDetailsUseCase.addDisposable(disposable);
    }
    /**
     * Returns errorMessage under a raw type, so values set through it get no compile-time type
     * check.
     */
    public static final MutableLiveData getErrorMessageOf(MeetingListViewModel model) {
        return model.errorMessage;
    }

    /**
     * The no-argument constructor lets the default ViewModel factory build this class; the meeting
     * use case gets I/O and main-thread schedulers.
     */
    public MeetingListViewModel() {
        BrilatecApplication context = BrilatecApplication.instance;
        Scheduler ioScheduler = Schedulers.io();
        Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
        scheduleMeetingUseCase = new ScheduleMeetingUseCase(context, ioScheduler, mainThreadScheduler);
        eventDetailsUseCase = EventDetailsUseCase.instance;
    }
}
