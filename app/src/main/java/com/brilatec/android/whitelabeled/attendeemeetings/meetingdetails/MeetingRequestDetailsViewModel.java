package com.brilatec.android.whitelabeled.attendeemeetings.meetingdetails;

import android.arch.lifecycle.LiveData;

import app.core.ui.main.meetings.errors.ServerException;
import app.core.ui.main.meetings.usecase.ScheduleMeetingUseCase;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import l0.a.b.n;
import l0.a.b.t;

import o0.c.e0.f;
import o0.c.k0.b;
import o0.c.v;
import o0.c.w;

/**
 * Holds one meeting for the details screen and reports load and status-update results through
 * observable fields; all requests go through one use case.
 */
public final class MeetingRequestDetailsViewModel extends t {

    public final ScheduleMeetingUseCase scheduleMeetingUseCase;

    public final n<Meeting> meetingData = new n<>();
    public final n<String> errorMessage = new n<>();

    public    final LiveData<Meeting> getMeetingData() {
        return meetingData;
    }

    public    final LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Called when the view model is cleared; disposing the use case's subscriptions stops pending
     * callbacks from writing to a dead screen.
     */
    @Override public void a() {
        scheduleMeetingUseCase.disposables.a();
    }

    /**
     * Fetches the meeting off the main thread and delivers the result on the observe scheduler; a
     * failure that is not a ServerException posts null as the error message.
     */
    public final void loadMeeting(String meetingId) {
        w<Meeting> single = scheduleMeetingUseCase.repository.api.getMeeting(meetingId)
                .b(scheduleMeetingUseCase.subscribeScheduler)
                .a(scheduleMeetingUseCase.observeScheduler);
        // The disposable is kept by the use case so that clearing the view model cancels this
        // request.
        o0.c.c0.b disposable = single.b(new f<Meeting>() {
            @Override
            public void a(Meeting meeting) {
                MeetingRequestDetailsViewModel.getMeetingDataOf(MeetingRequestDetailsViewModel.this).b(meeting);
            }
        }).a(new f<Throwable>() {
            @Override
            public void a(Throwable e) {
                if (e instanceof ServerException) {
                    errorMessage.b(((ServerException) e).errorMessage);
                } else {
                    errorMessage.b((String) null);
                }
            }
        }).e();
        scheduleMeetingUseCase.addDisposable(disposable);
    }

    /**
     * Sends the new status and publishes the returned meeting; only ServerException failures post
     * an error, other failures are dropped silently.
     */
    public final void updateMeetingStatus(String meetingId, String status) {
        w<Meeting> single = scheduleMeetingUseCase.repository.api
                .updateMeetingStatus(meetingId, status).b(scheduleMeetingUseCase.subscribeScheduler)
                .a(scheduleMeetingUseCase.observeScheduler);
        o0.c.c0.b disposable = single.b(new f<Meeting>() {
            @Override
            public void a(Meeting meeting) {
                MeetingRequestDetailsViewModel.getMeetingDataOf(MeetingRequestDetailsViewModel.this).b(meeting);
            }
        }).a(new f<Throwable>() {
            @Override
            public void a(Throwable e) {
                if (e instanceof ServerException) {
                    errorMessage.b(((ServerException) e).errorMessage);
                }
            }
        }).e();
        scheduleMeetingUseCase.addDisposable(disposable);
    }
    public static final n getMeetingDataOf(MeetingRequestDetailsViewModel model) {
        return model.meetingData;
    }

    /**
     * The scheduler pair passed here decides where requests run and where results arrive, so both
     * callbacks run on the second one.
     */
    public MeetingRequestDetailsViewModel() {
        BrilatecApplication context = BrilatecApplication.context;
        v ioScheduler = b.b();
        v uiThread = o0.c.b0.b.a.a();
        scheduleMeetingUseCase = new ScheduleMeetingUseCase(context, ioScheduler, uiThread);
    }
}
