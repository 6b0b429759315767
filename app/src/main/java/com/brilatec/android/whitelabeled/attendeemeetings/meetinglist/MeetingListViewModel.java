package com.brilatec.android.whitelabeled.attendeemeetings.meetinglist;

import android.arch.lifecycle.LiveData;

import app.core.ui.main.events.EventDetailsUseCase;
import app.core.ui.main.meetings.errors.ServerException;
import app.core.ui.main.meetings.usecase.ScheduleMeetingUseCase;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import java.util.List;

import l0.a.b.n;
import l0.a.b.t;

import o0.c.e0.f;
import o0.c.k0.b;
import o0.c.v;

/**
 * Supplies the meeting list and the event details; each request's subscription is held by the use
 * case that started it.
 */
public final class MeetingListViewModel extends t {

    public final ScheduleMeetingUseCase scheduleMeetingUseCase;

    public final EventDetailsUseCase eventDetailsUseCase;

    public final n<List<Meeting>> meetings = new n<>();
    public final n<String> errorMessage = new n<>();
    public final n<EventApiV2> event = new n<>();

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
     * Both use cases hold subscriptions, so both must be disposed when the view model is cleared.
     */
    @Override public void a() {
        scheduleMeetingUseCase.disposables.a();
        eventDetailsUseCase.disposables.a();
    }

    /**
     * Loads meetings for one attendee on one date; every emitted list replaces the previous value.
     */
    public final void loadMeetings(String attendeeId, String date) {

        o0.c.n<List<Meeting>> observable;
        observable = scheduleMeetingUseCase.repository.api.getMeetings(attendeeId, date)
                .subscribeOn(scheduleMeetingUseCase.subscribeScheduler)
                .observeOn(scheduleMeetingUseCase.observeScheduler);
        o0.c.c0.b disposable = observable.doOnNext(new f<List<Meeting>>() {
            @Override
            public void a(List<Meeting> meetings) {
                MeetingListViewModel.this.meetings.b(meetings);
            }
        })
                .doOnError(new f<Throwable>() {
                    @Override
                    public void a(Throwable e) {
                        // A null message signals a failure with no server-provided text.
                        if (e instanceof ServerException) {
                            MeetingListViewModel.getErrorMessageOf(MeetingListViewModel.this)
                                    .b(((ServerException) e).errorMessage);
                        } else {
                            MeetingListViewModel.getErrorMessageOf(MeetingListViewModel.this).b((String) null);
                        }
                    }
                })
                .subscribe();
        scheduleMeetingUseCase.addDisposable(disposable);
    }

    /**
     * retrieve the event details
     *
     * @param eventId : the event id to get
     */
    public final void loadEvent(String eventId) {
        // Only success is handled here; a failed load leaves the event value unchanged.
        o0.c.c0.b disposable = eventDetailsUseCase.getEventDetails(eventId)
                .b(new f<EventApiV2>() {
                    @Override
                    public void a(EventApiV2 eventDetails) {
                        MeetingListViewModel.this.event.b(eventDetails);
                    }
                }).e();
        eventDetailsUseCase.addDisposable(disposable);
    }
    public static final n getErrorMessageOf(MeetingListViewModel model) {
        return model.errorMessage;
    }

    public MeetingListViewModel() {
        BrilatecApplication context = BrilatecApplication.context;
        v ioScheduler = b.b();
        v mainThreadScheduler = o0.c.b0.b.a.a();
        scheduleMeetingUseCase = new ScheduleMeetingUseCase(context, ioScheduler, mainThreadScheduler);
        // Uses the shared instance rather than a new one, so its disposables are shared too.
        eventDetailsUseCase = EventDetailsUseCase.instance;
    }
}
