/*
 * Loads one meeting, or changes its status, through the schedule-meeting use case's API and
 * publishes the result to observers through LiveData. Each request runs on the I/O scheduler and
 * delivers on the Android main thread. Its Disposable is registered with the use case, so
 * onCleared can dispose pending requests when the ViewModel is discarded. A success replaces
 * meetingData with the server's meeting; a failure sets errorMessage to the server's text or to
 * null.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.meetingdetails;

import android.arch.lifecycle.LiveData;

import app.resources.error.ServerException;
import app.core.ui.main.meetings.usecase.ScheduleMeetingUseCase;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class MeetingRequestDetailsViewModel extends ViewModel {

    /**
     * Built in the constructor with the I/O and main-thread schedulers; the methods below reach
     * its API, schedulers and disposable container directly.
     */
    public final ScheduleMeetingUseCase scheduleMeetingUseCase;

    /**
     * Both loadMeeting and updateMeetingStatus write here, so observers see whichever response
     * arrived last.
     */
    public final MutableLiveData<Meeting> meetingData = new MutableLiveData<>();
    /**
     * Observers must accept null, which is posted when a failure carries no server message.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public    final LiveData<Meeting> getMeetingData() {
        return meetingData;
    }

    public    final LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Clearing disposes the Disposables added by loadMeeting and updateMeetingStatus, so their
     * callbacks stop once the ViewModel is gone.
     */
    @Override public void onCleared() {
        scheduleMeetingUseCase.disposables.clear();
    }

    public final void loadMeeting(String meetingId) {
        // subscribeOn keeps the network call off the main thread, and observeOn brings the result
        // back to it, because LiveData.setValue throws on any other thread.
        Single<Meeting> single = scheduleMeetingUseCase.repository.api.getMeeting(meetingId)
                .subscribeOn(scheduleMeetingUseCase.subscribeScheduler)
                .observeOn(scheduleMeetingUseCase.observeScheduler);
        Disposable disposable = single.subscribe(new Consumer<Meeting>() {
            @Override
            public void accept(Meeting meeting) {
                // The static accessor returns this same meetingData field.
                MeetingRequestDetailsViewModel.getMeetingDataOf(MeetingRequestDetailsViewModel.this).setValue(meeting);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Only a ServerException carries a message to show; any other Throwable, such as
                // an IOException, posts null.
                if (e instanceof ServerException) {
                    errorMessage.setValue(((ServerException) e).errorMessage);
                } else {
                    errorMessage.setValue(null);
                }
            }
        });
        // Registered here so that onCleared disposes it.
        scheduleMeetingUseCase.addDisposable(disposable);
    }

    /**
     * Sends the new status and publishes the returned meeting; a failure that is not a
     * ServerException posts null as the error message.
     */
    public final void updateMeetingStatus(String meetingId, String status) {
        // The scheduling matches loadMeeting; the meeting returned by the server, not a locally
        // edited copy, replaces meetingData.
        Single<Meeting> single = scheduleMeetingUseCase.repository.api
                .updateMeetingStatus(meetingId, status).subscribeOn(scheduleMeetingUseCase.subscribeScheduler)
                .observeOn(scheduleMeetingUseCase.observeScheduler);
        Disposable disposable = single.subscribe(new Consumer<Meeting>() {
            @Override
            public void accept(Meeting meeting) {
                MeetingRequestDetailsViewModel.getMeetingDataOf(MeetingRequestDetailsViewModel.this).setValue(meeting);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e instanceof ServerException) {
                    errorMessage.setValue(((ServerException) e).errorMessage);
                } else {
                    errorMessage.setValue(null);
                }
            }
        });
        scheduleMeetingUseCase.addDisposable(disposable);
    }
    /**
     * Returns meetingData under a raw type, so callers that set a value get no compile-time check
     * of its type.
     */
    public static final MutableLiveData getMeetingDataOf(MeetingRequestDetailsViewModel model) {
        return model.meetingData;
    }

    /**
     * Reads the static application instance, so the class can be built through the no-argument
     * constructor that the default ViewModel factory needs.
     */
    public MeetingRequestDetailsViewModel() {
        BrilatecApplication context = BrilatecApplication.instance;
        Scheduler ioScheduler = Schedulers.io();
        Scheduler uiThread = AndroidSchedulers.mainThread();
        scheduleMeetingUseCase = new ScheduleMeetingUseCase(context, ioScheduler, uiThread);
    }
}
