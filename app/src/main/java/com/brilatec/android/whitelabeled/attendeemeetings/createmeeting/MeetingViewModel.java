/*
 * Sends a new meeting request off the main thread and publishes the outcome as LiveData for the
 * screen to observe. The constructor builds a MeetingsUseCase from the application instance, the
 * IO scheduler for work and the main-thread scheduler for delivery. scheduleMeeting calls the use
 * case's data source and posts the created meeting to meetingData, or an error text to
 * errorMessages. It registers the subscription with the use case, so onCleared can dispose of it.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.createmeeting;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import app.resources.error.ServerException;
import app.shared.core.base.meetings.usecase.MeetingsUseCase;

import java.util.ArrayList;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingViewModel extends ViewModel {

    /**
     * This field receives the created meeting; getMeetingData exposes it only as read-only
     * LiveData.
     */
    public final MutableLiveData<Meeting> meetingData;
    /**
     * Holds the server's message for a ServerException and null for any other failure; observers
     * are still notified in the null case.
     */
    public final MutableLiveData<String> errorMessages;
    public MeetingsUseCase useCase;

    public MeetingViewModel() {
        BrilatecApplication context = BrilatecApplication.instance;
        Intrinsics.checkExpressionValueIsNotNull(context, "BrilatecApplication.getContext()");
        Scheduler threadExecutorScheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(threadExecutorScheduler, "Schedulers.io()");
        Scheduler uiScheduler = AndroidSchedulers.mainThread();
        Intrinsics.checkExpressionValueIsNotNull(uiScheduler, "AndroidSchedulers.mainThread()");
        this.useCase = new MeetingsUseCase(context, threadExecutorScheduler, uiScheduler);
        this.meetingData = new MutableLiveData<>();
        this.errorMessages = new MutableLiveData<>();
    }

    public final LiveData<Meeting> getMeetingData() {
        return this.meetingData;
    }

    public final LiveData<String> getErrorMessages() {
        return this.errorMessages;
    }

    public final void scheduleMeeting( String ownerId,  String eventId,
                                     String meetingType,  String description,
                                     ArrayList<String> participants,  String startsAt,
                                     String endsAt,  String location) {
        // Every argument must be non-null; a null throws IllegalArgumentException before any
        // request is built.
        Intrinsics.checkParameterIsNotNull(ownerId, "ownerId");
        Intrinsics.checkParameterIsNotNull(eventId, "eventId");
        Intrinsics.checkParameterIsNotNull(meetingType, "meetingType");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(participants, "participants");
        Intrinsics.checkParameterIsNotNull(startsAt, "startsAt");
        Intrinsics.checkParameterIsNotNull(endsAt, "endsAt");
        Intrinsics.checkParameterIsNotNull(location, "location");
        MeetingsUseCase useCase = this.useCase;
        // subscribeOn runs the request on the IO scheduler, and observeOn moves the callbacks
        // below to the main thread. The main thread is where LiveData.setValue must be called.
        Single single = useCase.scheduleMeetingRepository.dataSource.sendMeetingRequest(ownerId, eventId, meetingType, description, participants, startsAt, endsAt, location).subscribeOn(useCase.workerThread).observeOn(useCase.uiThread);
        Intrinsics.checkExpressionValueIsNotNull(single, "scheduleMeetingRepositor\u2026     .observeOn(uiThread)");
        Disposable disposable = single.doOnSuccess(new Consumer() {
            @Override
            public void accept(Object it) {
                Meeting meeting = (Meeting)it;
                MeetingViewModel.this.meetingData.setValue(meeting);
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object it) {
                Throwable throwable = (Throwable)it;
                // Only a ServerException yields a message; every other error type is published as
                // null.
                if(throwable instanceof ServerException)
                    MeetingViewModel.this.errorMessages.setValue(((ServerException) throwable).errorMessage);
                else
                    MeetingViewModel.this.errorMessages.setValue(null);
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()); // failures are published through errorMessages in doOnError
        Intrinsics.checkExpressionValueIsNotNull(disposable, "mUseCase.sendMeetingRequ\u2026            }.subscribe()");
        // Registering the subscription with the use case lets onCleared reach it later.
        useCase.addDisposable(disposable);
    }

    @Override
    public void onCleared() {
        // Disposes of the tracked subscriptions, so a request still running cannot publish into
        // this ViewModel after it is cleared.
        useCase.disposables.clear();
    }
}
