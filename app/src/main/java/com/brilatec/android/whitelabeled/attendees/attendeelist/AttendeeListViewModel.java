package com.brilatec.android.whitelabeled.attendees.attendeelist;

import com.brilatec.android.whitelabeled.data.EventApiV2;

import app.main.core.common.arch.base.Resource;
import app.main.core.common.arch.error.AppException;
import app.main.core.common.arch.error.ErrorType;
import app.main.core.common.arch.viewmodel.RxViewModel;
import app.ui.widget.DateHelper;
import app.attendees.FetchState;
import app.attendee.model2.Attendee;
import app.attendee.list.AttendeeModelMapper;
import app.attendee.list.AttendeeSearchUseCase;
import app.attendee.list.InvokeConsumer;
import app.main.core.features.attendees.model.AttendeeModel;
import app.main.core.features.event.EventDetailsUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import l0.a.b.n;
import l0.a.b.t;
import l0.a.b.u;

import o0.c.f;

import q0.m;
import q0.r.b.i;

/**
 * Backs an attendee screen with two independent loads: fetchAttendees publishes to
 * searchAttendeeListState and searchAttendees publishes to attendeeListState, each with its own
 * error handler writing to that same state.
 */
public final class AttendeeListViewModel extends t {

    public final AttendeeSearchUseCase attendeeListUseCase;
    public final AttendeeSearchUseCase attendeeSearchListUseCase;
    public final EventDetailsUseCase eventDetailsUseCase;
    public final boolean isOrganizer;
    public final boolean showAllAttendees;
    public final String loggedInUserId;

    /**
     * Assigned only inside searchAttendees once event details arrive; fetchAttendees never sets
     * it.
     */
    public EventApiV2 eventDetailsModel;
    public final n<Resource<FetchState, List<AttendeeModel>>> attendeeListState =
            new n<>();
    public final n<Resource<FetchState, List<AttendeeModel>>> searchAttendeeListState =
            new n<>();

    public AttendeeListViewModel(AttendeeSearchUseCase attendeeListUseCase,
                                 AttendeeSearchUseCase attendeeSearchListUseCase,
                                 EventDetailsUseCase eventDetailsUseCase,
                                 boolean isOrganizer,
                                 boolean showAllAttendees,
                                 String loggedInUserId) {
        // Each null check throws before any field is set, so a constructed instance always holds
        // non-null use cases and user id.
        if (attendeeListUseCase == null) {
            i.a("attendeeListUseCase");
            throw null;
        }
        if (attendeeSearchListUseCase == null) {
            i.a("attendeeSearchListUseCase");
            throw null;
        }
        if (eventDetailsUseCase == null) {
            i.a("eventDetailsUseCase");
            throw null;
        }
        if (loggedInUserId == null) {
            i.a("loggedInUserId");
            throw null;
        }
        this.attendeeListUseCase = attendeeListUseCase;
        this.attendeeSearchListUseCase = attendeeSearchListUseCase;
        this.eventDetailsUseCase = eventDetailsUseCase;
        this.isOrganizer = isOrganizer;
        this.showAllAttendees = showAllAttendees;
        this.loggedInUserId = loggedInUserId;
    }

    public final n<Resource<FetchState, List<AttendeeModel>>> getAttendeeListState() {
        return attendeeListState;
    }

    public final n<Resource<FetchState, List<AttendeeModel>>> getSearchAttendeeListState() {
        return searchAttendeeListState;
    }

    public final void fetchAttendees(String eventId, int currentPage, int pageSize,
                                     String keyword, List<String> skillsIds, List<String> interestsIds) {
        if (eventId == null) {
            i.a("eventId");
            throw null;
        }
        // FETCHING is published before either load starts, so observers see a loading state even
        // if the call fails at once.
        getSearchAttendeeListState().b(new Resource(FetchState.FETCHING, null, null));

        // Event details are loaded first; the attendee load is chained onto the event result, so
        // no attendees are published without event details.
        f eventObservable = eventDetailsUseCase.loadEventDetails(eventId).f();
        f attendeesObservable = attendeeListUseCase.loadAttendees(
                eventId, currentPage, pageSize, keyword, skillsIds, interestsIds);

        o0.c.c0.b disposable = eventObservable.b(new o0.c.e0.n() {
            @Override
            public Object apply(Object eventObject) {
                EventApiV2 event = (EventApiV2) eventObject;
                if (event == null) {
                    i.a("event");
                    throw null;
                }

                // The mapper receives this view model and the loaded event, so each mapping can
                // depend on event data.
                return attendeesObservable.c(new AttendeeModelMapper(this, event));
            }
        })
                .b(attendees -> {
                    getSearchAttendeeListState().b(
                            new Resource(FetchState.FETCHING_SUCCESS, attendees, null));
                })
                .a(new InvokeConsumer(error -> {
                    attendeeListHandleErrors((Throwable) error);
                    return m.a;
                }))
                .b();
        // The subscription is handed to the list use case's disposables, which a() clears when the
        // view model is cleared.
        RxViewModel useCase = attendeeListUseCase;
        i.a((Object) disposable, "disposable");
        useCase.addDisposable(disposable);
    }

    public final void searchAttendees(String eventId, int currentPage, int pageSize,
                                      String keyword, List<String> skillsIds,
                                      List<String> interestsIds) {
        if (eventId == null) {
            i.a("eventId");
            throw null;
        }
        // This method drives attendeeListState; both success and errors are published there, not
        // to the search state.
        attendeeListState.b(new Resource(FetchState.FETCHING, null, null));

        f eventObservable = eventDetailsUseCase.loadEventDetails(eventId).f();
        f attendeesObservable = attendeeSearchListUseCase.loadAttendees(
                eventId, currentPage, pageSize, keyword, skillsIds, interestsIds);

        // Combines event details and the attendee page into one result, so the list is built only
        // when both have arrived.
        o0.c.c0.b disposable = eventObservable.a(attendeesObservable, (eventObject, attendeesObject) -> {
            EventApiV2 event = (EventApiV2) eventObject;
            @SuppressWarnings("unchecked")
            List<Attendee> attendees = (List<Attendee>) attendeesObject;
            if (event == null) {
                i.a("event");
                throw null;
            }
            if (attendees == null) {
                i.a("attendees");
                throw null;
            }

            // Kept for getEventDetailsModel; it is read only after this point, otherwise that
            // getter throws.
            setEventDetailsModel(event);

            // Every attendee gets the same editable flag: editable while the event has not ended,
            // or always for an organizer.
            boolean isEnded = DateHelper.isInPast(event.getEndDate());
            // Starts with the attendee count as capacity, or 10 when that count is unavailable.
            List<AttendeeModel> attendeeModelList =
                    new ArrayList<>(o0.c.i0.a.a(attendees, 10));
            for (Attendee attendee : attendees) {
                boolean isEditable = (!isEnded || isOrganizer);

                if (attendee == null) {
                    i.a("attendee");
                    throw null;
                }
                attendeeModelList.add(new AttendeeModel(attendee.attendeeId,
                        attendee.fullName,
                        attendee.title,
                        attendee.company,
                        attendee.bio,
                        attendee.userId,
                        attendee.linkedin,
                        attendee.facebook,
                        attendee.twitter,
                        attendee.avatar,
                        attendee.isMessagingAllowed,
                        attendee.score,
                        isEditable, false));
            }

            // Remove logged in user from attendees list
            Collection destination = new ArrayList();
            // Iterate through all attendee models and copy any other than the logged in user's
            for (AttendeeModel element : attendeeModelList) {
                // Skips entries whose userId equals loggedInUserId; an entry with a null userId is
                // kept since the id is never null.
                if (!i.a((Object) element.userId, (Object) loggedInUserId)) {
                    destination.add(element);
                }
            }
            return q0.o.e.a(destination);
        }).b(it -> {
            attendeeListState.b(new Resource(FetchState.FETCHING_SUCCESS, it, null));
        }).a(new InvokeConsumer(error -> {
            searchAttendeeListHandleErrors((Throwable) error);
            return m.a;
        }))
                .b();
        RxViewModel useCase = attendeeSearchListUseCase;
        i.a((Object) disposable, "disposable");
        useCase.addDisposable(disposable);
    }

    /**
     * Turns a fetchAttendees failure into a state on searchAttendeeListState: NETWORK_ERROR
     * becomes FETCHING_NETWORK_ERROR, while every other error type and any non-AppException
     * becomes FETCHING_ERROR.
     */
    public final void attendeeListHandleErrors(Throwable error) {
        if (error instanceof AppException) {
            AppException exception = (AppException) error;
            ErrorType errorType = exception.errorType;
            switch (errorType) {
                case NETWORK_ERROR:
                    getSearchAttendeeListState()
                            .b(new Resource(
                                    FetchState.FETCHING_NETWORK_ERROR,
                                    null,
                                    exception.message));
                    break;
                case NOT_FOUND:
                case SERVER_ERROR:
                default:
                    getSearchAttendeeListState()
                            .b(new Resource(
                                    FetchState.FETCHING_ERROR,
                                    null,
                                    exception.message));
                    break;
            }
        } else {
            getSearchAttendeeListState()
                    .b(new Resource(
                            FetchState.FETCHING_ERROR,
                            null,
                            error.getMessage()));
        }
    }

    /**
     * Same mapping as attendeeListHandleErrors, but it publishes to attendeeListState for
     * searchAttendees.
     */
    public final void searchAttendeeListHandleErrors(Throwable error) {
        if (error instanceof AppException) {
            AppException exception = (AppException) error;
            ErrorType errorType = exception.errorType;
            switch (errorType) {
                case NETWORK_ERROR:
                    attendeeListState
                            .b(new Resource(
                                    FetchState.FETCHING_NETWORK_ERROR,
                                    null,
                                    exception.message));
                    break;
                case NOT_FOUND:
                case SERVER_ERROR:
                default:
                    attendeeListState
                            .b(new Resource(
                                    FetchState.FETCHING_ERROR,
                                    null,
                                    exception.message));
                    break;
            }
        } else {
            attendeeListState
                    .b(new Resource(
                            FetchState.FETCHING_ERROR,
                            null,
                            error.getMessage()));
        }
    }

    @Override
    public void a() {
        attendeeListUseCase.disposables.a();
        attendeeSearchListUseCase.disposables.a();
        eventDetailsUseCase.disposables.a();
    }

    /**
     * Gives the view model its constructor arguments; any class it cannot produce is rejected with
     * IllegalArgumentException.
     */
    public static final class AttendeeListViewModelFactory implements u.b {

        public final AttendeeSearchUseCase attendeeListUseCase;
        public final AttendeeSearchUseCase attendeeSearchListUseCase;
        public final EventDetailsUseCase eventDetailsUseCase;
        public final boolean isOrganizer;
        public final boolean showAllAttendees;
        public final String loggedInUserId;

        public AttendeeListViewModelFactory(AttendeeSearchUseCase attendeeListUseCase,
                                            AttendeeSearchUseCase attendeeSearchListUseCase,
                                            EventDetailsUseCase eventDetailsUseCase,
                                            boolean isOrganizer,
                                            boolean showAllAttendees,
                                            String loggedInUserId) {
            if (attendeeListUseCase == null) {
                i.a("attendeeListUseCase");
                throw null;
            }
            if (attendeeSearchListUseCase == null) {
                i.a("attendeeSearchListUseCase");
                throw null;
            }
            if (eventDetailsUseCase == null) {
                i.a("eventDetailsUseCase");
                throw null;
            }
            if (loggedInUserId == null) {
                i.a("loggedInUserId");
                throw null;
            }
            this.attendeeListUseCase = attendeeListUseCase;
            this.attendeeSearchListUseCase = attendeeSearchListUseCase;
            this.eventDetailsUseCase = eventDetailsUseCase;
            this.isOrganizer = isOrganizer;
            this.showAllAttendees = showAllAttendees;
            this.loggedInUserId = loggedInUserId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends t> T a(Class<T> modelClass) {
            if (modelClass == null) {
                i.a("modelClass");
                throw null;
            }
            // The check passes for AttendeeListViewModel or any supertype the caller requests.
            if (modelClass.isAssignableFrom(AttendeeListViewModel.class)) {
                return (T) new AttendeeListViewModel(attendeeListUseCase,
                        attendeeSearchListUseCase,
                        eventDetailsUseCase,
                        isOrganizer,
                        showAllAttendees,
                        loggedInUserId);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Throws if called before searchAttendees has delivered event details.
     */
    public final EventApiV2 getEventDetailsModel() {
        EventApiV2 c1 = eventDetailsModel;
        if (c1 == null) {
            i.b("eventDetailsModel");
            throw null;
        }
        return c1;
    }

    private void setEventDetailsModel(EventApiV2 c1) {
        eventDetailsModel = c1;
    }

}
