/*
 * Loads an event's attendees for the UI by combining an event-details request with an
 * attendee-page request, and publishes the results through two LiveData streams. fetchAttendees
 * flat-maps the event into a mapped attendee stream and reports on searchAttendeeListState.
 * searchAttendees zips the two streams, builds AttendeeModel rows itself, removes the logged-in
 * user and reports on attendeeListState. Each load posts FETCHING, then either FETCHING_SUCCESS
 * with the list or an error state from the matching handler. Subscriptions are handed to the
 * attendee use cases and cleared in onCleared, and a nested factory builds the view model from the
 * same dependencies.
 */
package com.brilatec.android.whitelabeled.attendees.attendeelist;

import com.brilatec.android.whitelabeled.data.EventApiV2;

import g.a.a.a.resource.Resource;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;
import app.ui.arch.viewmodel.RxViewModel;
import app.ui.widget.DateHelper;
import app.attendees.FetchState;
import app.attendee.model2.Attendee;
import app.attendee.list.AttendeeModelMapper;
import app.attendee.list.AttendeeSearchUseCase;
import app.attendee.list.InvokeConsumer;
import app.attendee.model.AttendeeModel;
import app.main.core.features.event.EventDetailsUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

public final class AttendeeListViewModel extends ViewModel {

    /**
     * Use case whose loadAttendees feeds fetchAttendees and which also holds that method's
     * subscription.
     */
    public final AttendeeSearchUseCase attendeeListUseCase;
    /**
     * Use case whose loadAttendees feeds searchAttendees and which also holds that method's
     * subscription.
     */
    public final AttendeeSearchUseCase attendeeSearchListUseCase;
    public final EventDetailsUseCase eventDetailsUseCase;
    /**
     * Lets an organizer keep rows editable after the event has ended.
     */
    public final boolean isOrganizer;
    public final boolean showAllAttendees;
    /**
     * Attendees whose userId equals this value are removed from the searchAttendees result.
     */
    public final String loggedInUserId;

    /**
     * Assigned from the event emitted inside searchAttendees; read it through
     * getEventDetailsModel, which throws while it is still null.
     */
    public EventApiV2 eventDetailsModel;
    /**
     * Receives the states posted by searchAttendees and by searchAttendeeListHandleErrors.
     */
    public final MutableLiveData<Resource<FetchState, List<AttendeeModel>>> attendeeListState =
            new MutableLiveData<>();
    /**
     * Receives the states posted by fetchAttendees and by attendeeListHandleErrors.
     */
    public final MutableLiveData<Resource<FetchState, List<AttendeeModel>>> searchAttendeeListState =
            new MutableLiveData<>();

    public AttendeeListViewModel(AttendeeSearchUseCase attendeeListUseCase,
                                 AttendeeSearchUseCase attendeeSearchListUseCase,
                                 EventDetailsUseCase eventDetailsUseCase,
                                 boolean isOrganizer,
                                 boolean showAllAttendees,
                                 String loggedInUserId) {
        // Each null reference argument is passed to Intrinsics, which throws an exception naming
        // the parameter; the boolean parameters cannot be null, so they need no check.
        if (attendeeListUseCase == null) {
            Intrinsics.checkParameterIsNotNull(attendeeListUseCase, "attendeeListUseCase");
            throw null;
        }
        if (attendeeSearchListUseCase == null) {
            Intrinsics.checkParameterIsNotNull(attendeeSearchListUseCase, "attendeeSearchListUseCase");
            throw null;
        }
        if (eventDetailsUseCase == null) {
            Intrinsics.checkParameterIsNotNull(eventDetailsUseCase, "eventDetailsUseCase");
            throw null;
        }
        if (loggedInUserId == null) {
            Intrinsics.checkParameterIsNotNull(loggedInUserId, "loggedInUserId");
            throw null;
        }
        this.attendeeListUseCase = attendeeListUseCase;
        this.attendeeSearchListUseCase = attendeeSearchListUseCase;
        this.eventDetailsUseCase = eventDetailsUseCase;
        this.isOrganizer = isOrganizer;
        this.showAllAttendees = showAllAttendees;
        this.loggedInUserId = loggedInUserId;
    }

    public final MutableLiveData<Resource<FetchState, List<AttendeeModel>>> getAttendeeListState() {
        return attendeeListState;
    }

    public final MutableLiveData<Resource<FetchState, List<AttendeeModel>>> getSearchAttendeeListState() {
        return searchAttendeeListState;
    }

    public final void fetchAttendees(String eventId, int currentPage, int pageSize,
                                     String keyword, List<String> skillsIds, List<String> interestsIds) {
        if (eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            throw null;
        }
        // FETCHING is posted before the streams are combined, so observers show a loading state at
        // once; setValue must be called on the main thread.
        getSearchAttendeeListState().setValue(new Resource(FetchState.FETCHING, null, null));

        Flowable eventObservable = eventDetailsUseCase.loadEventDetails(eventId).toFlowable();
        Flowable attendeesObservable = attendeeListUseCase.loadAttendees(
                eventId, currentPage, pageSize, keyword, skillsIds, interestsIds);

        // flatMap waits for the event details, then subscribes to the attendee stream and maps
        // each of its emissions with AttendeeModelMapper, which receives this view model and the
        // event; the attendee page is therefore subscribed only after the event arrives.
        Disposable disposable = eventObservable.flatMap(new Function() {
            @Override
            public Object apply(Object eventObject) {
                EventApiV2 event = (EventApiV2) eventObject;
                if (event == null) {
                    Intrinsics.checkParameterIsNotNull(event, "event");
                    throw null;
                }

                return attendeesObservable.map(new AttendeeModelMapper(AttendeeListViewModel.this, event));
            }
        })
                .doOnNext(attendees -> {
                    // The mapped list from AttendeeModelMapper is posted as it stands; unlike
                    // searchAttendees, this path does no filtering of its own.
                    getSearchAttendeeListState().setValue(
                            new Resource(FetchState.FETCHING_SUCCESS, attendees, null));
                })
                .doOnError(new InvokeConsumer(error -> {
                    // Failures are handled here in doOnError, and the empty error callback passed
                    // to subscribe keeps RxJava from reporting the error as unhandled.
                    attendeeListHandleErrors((Throwable) error);
                    return Unit.INSTANCE;
                }))
                .subscribe(attendees -> { }, ignored -> { });
        // The attendee-list use case keeps the disposable, so onCleared can cancel a load that is
        // still running.
        RxViewModel useCase = attendeeListUseCase;
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        useCase.addDisposable(disposable);
    }

    public final void searchAttendees(String eventId, int currentPage, int pageSize,
                                      String keyword, List<String> skillsIds,
                                      List<String> interestsIds) {
        if (eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            throw null;
        }
        // Sets the loading state on attendeeListState, the same stream that the success and error
        // steps below will update.
        attendeeListState.setValue(new Resource(FetchState.FETCHING, null, null));

        Flowable eventObservable = eventDetailsUseCase.loadEventDetails(eventId).toFlowable();
        Flowable attendeesObservable = attendeeSearchListUseCase.loadAttendees(
                eventId, currentPage, pageSize, keyword, skillsIds, interestsIds);

        // zipWith pairs items by position, so each event emission is combined with one attendee
        // list, and nothing is emitted until both sources have produced an item.
        Disposable disposable = eventObservable.zipWith(attendeesObservable, (eventObject, attendeesObject) -> {
            EventApiV2 event = (EventApiV2) eventObject;
            @SuppressWarnings("unchecked")
            List<Attendee> attendees = (List<Attendee>) attendeesObject;
            if (event == null) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                throw null;
            }
            if (attendees == null) {
                Intrinsics.checkParameterIsNotNull(attendees, "attendees");
                throw null;
            }

            // Stores the event so getEventDetailsModel can return it once the first zip has run.
            setEventDetailsModel(event);

            // Computed once per event rather than per attendee, because every row shares the same
            // end date.
            boolean isEnded = DateHelper.isInPast(event.getEndDate());
            // The initial capacity equals the attendee count: attendees is a Collection, so the
            // default of 10 is never used.
            List<AttendeeModel> attendeeModelList =
                    new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attendees, 10));
            for (Attendee attendee : attendees) {
                // Example: an ended event viewed by a non-organizer gives false, an ended event
                // viewed by an organizer gives true, and an event that has not ended gives true.
                boolean isEditable = (!isEnded || isOrganizer);

                if (attendee == null) {
                    Intrinsics.checkParameterIsNotNull(attendee, "attendee");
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
                // areEqual compares safely when either side is null, so an attendee with a null
                // userId is kept, because loggedInUserId is never null.
                if (!Intrinsics.areEqual(element.userId, loggedInUserId)) {
                    destination.add(element);
                }
            }
            // The result holds the remaining rows in their original order. Example: with three
            // attendees, one of whom is the logged-in user, two models are emitted.
            return CollectionsKt.toMutableList(destination);
        }).doOnNext(it -> {
            // Posts the filtered list; an empty list is still reported as FETCHING_SUCCESS.
            attendeeListState.setValue(new Resource(FetchState.FETCHING_SUCCESS, it, null));
        }).doOnError(new InvokeConsumer(error -> {
            // An error from either the event or the attendee stream ends the zip and is mapped
            // onto attendeeListState.
            searchAttendeeListHandleErrors((Throwable) error);
            return Unit.INSTANCE;
        }))
                .subscribe(result -> { }, ignored -> { });
        RxViewModel useCase = attendeeSearchListUseCase;
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        useCase.addDisposable(disposable);
    }

    /**
     * Turns a fetchAttendees failure into a state on searchAttendeeListState: NETWORK_ERROR
     * becomes FETCHING_NETWORK_ERROR, while every other error type and any non-ApiException
     * becomes FETCHING_ERROR.
     */
    public final void attendeeListHandleErrors(Throwable error) {
        if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            ErrorType errorType = exception.errorType;
            // NOT_FOUND and SERVER_ERROR fall through to default, so NETWORK_ERROR is the only
            // type with its own state; for ApiException the text comes from its message field.
            switch (errorType) {
                case NETWORK_ERROR:
                    getSearchAttendeeListState()
                            .setValue(new Resource(
                                    FetchState.FETCHING_NETWORK_ERROR,
                                    null,
                                    exception.message));
                    break;
                case NOT_FOUND:
                case SERVER_ERROR:
                default:
                    getSearchAttendeeListState()
                            .setValue(new Resource(
                                    FetchState.FETCHING_ERROR,
                                    null,
                                    exception.message));
                    break;
            }
        } else {
            // The text comes from getMessage(), which can be null, so observers must allow a null
            // message.
            getSearchAttendeeListState()
                    .setValue(new Resource(
                            FetchState.FETCHING_ERROR,
                            null,
                            error.getMessage()));
        }
    }

    /**
     * Follows the same error-to-state rules as attendeeListHandleErrors but posts to
     * attendeeListState; it handles failures from searchAttendees.
     */
    public final void searchAttendeeListHandleErrors(Throwable error) {
        if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            ErrorType errorType = exception.errorType;
            switch (errorType) {
                case NETWORK_ERROR:
                    attendeeListState
                            .setValue(new Resource(
                                    FetchState.FETCHING_NETWORK_ERROR,
                                    null,
                                    exception.message));
                    break;
                case NOT_FOUND:
                case SERVER_ERROR:
                default:
                    attendeeListState
                            .setValue(new Resource(
                                    FetchState.FETCHING_ERROR,
                                    null,
                                    exception.message));
                    break;
            }
        } else {
            attendeeListState
                    .setValue(new Resource(
                            FetchState.FETCHING_ERROR,
                            null,
                            error.getMessage()));
        }
    }

    @Override
    public void onCleared() {
        attendeeListUseCase.disposables.clear();
        attendeeSearchListUseCase.disposables.clear();
        eventDetailsUseCase.disposables.clear();
    }

    /**
     * Keeps the constructor arguments so ViewModelProvider can build the view model with them; the
     * values are passed through unchanged.
     */
    public static final class AttendeeListViewModelFactory implements ViewModelProvider.Factory {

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
                Intrinsics.checkParameterIsNotNull(attendeeListUseCase, "attendeeListUseCase");
                throw null;
            }
            if (attendeeSearchListUseCase == null) {
                Intrinsics.checkParameterIsNotNull(attendeeSearchListUseCase, "attendeeSearchListUseCase");
                throw null;
            }
            if (eventDetailsUseCase == null) {
                Intrinsics.checkParameterIsNotNull(eventDetailsUseCase, "eventDetailsUseCase");
                throw null;
            }
            if (loggedInUserId == null) {
                Intrinsics.checkParameterIsNotNull(loggedInUserId, "loggedInUserId");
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
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass == null) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                throw null;
            }
            // The check passes for any requested class that AttendeeListViewModel can be assigned
            // to. Example: ViewModel.class passes, while an unrelated ViewModel subclass fails.
            if (modelClass.isAssignableFrom(AttendeeListViewModel.class)) {
                return (T) new AttendeeListViewModel(attendeeListUseCase,
                        attendeeSearchListUseCase,
                        eventDetailsUseCase,
                        isOrganizer,
                        showAllAttendees,
                        loggedInUserId);
            }
            // Asking this factory for any other view model type is a programming error, not a
            // recoverable state.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until the field is set, and searchAttendees sets
     * it only when its zip emits, so call this only after a successful search.
     */
    public final EventApiV2 getEventDetailsModel() {
        EventApiV2 model = eventDetailsModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventDetailsModel");
            throw null;
        }
        return model;
    }

    /**
     * Called from the zip function in searchAttendees each time an event is paired with an
     * attendee list.
     */
    private void setEventDetailsModel(EventApiV2 model) {
        eventDetailsModel = model;
    }

}
