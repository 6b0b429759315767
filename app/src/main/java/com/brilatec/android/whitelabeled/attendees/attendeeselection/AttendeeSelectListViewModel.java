/*
 * Drives the attendee picker. Each loadAttendees call posts LOADING, then loads the repository's
 * page on the io scheduler and posts DATA or an error state on the main thread. Every subscription
 * goes into one CompositeDisposable, which is cleared with the view model. The Factory hands in
 * the repository, because the default provider only builds view models without constructor
 * arguments.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeselection;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.List;

import app.attendee.list.Attendee;
import app.client.mobile.common.attendees.selection.AttendeeSelectRepository;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;
import g.a.a.a.resource.Resource;
import g.a.a.a.resource.ResourceState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the attendee picker's pages and publishes each as LOADING, then DATA or an error state:
 * NETWORK_ERROR when the device could not reach the server, SERVER_ERROR otherwise.
 */
public final class AttendeeSelectListViewModel extends ViewModel {
    public final AttendeeSelectRepository repository;
    /**
     * Each Resource carries a state, the page (set only with DATA) and the error message (set only
     * with the error states).
     */
    public final MutableLiveData<Resource<ResourceState, List<Attendee>>> attendeesLiveData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public AttendeeSelectListViewModel(AttendeeSelectRepository repository) {
        this.repository = repository;
    }

    public LiveData<Resource<ResourceState, List<Attendee>>> getAttendeesLiveData() {
        return attendeesLiveData;
    }

    /**
     * Earlier loads keep running, and each posts its result when it arrives, so with overlapping
     * calls the last one to finish decides the value. page, pageSize and query pass straight to
     * the repository.
     */
    public void loadAttendees(String eventId, int page, int pageSize, String query) {
        // setValue must run on the main thread, so loadAttendees itself must be called from there.
        attendeesLiveData.setValue(new Resource<ResourceState, List<Attendee>>(ResourceState.LOADING, null, null));
        disposables.add(repository.getAttendees(eventId, page, pageSize, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Attendee>>() {
                    @Override
                    public void accept(List<Attendee> attendees) {
                        attendeesLiveData.setValue(new Resource<ResourceState, List<Attendee>>(ResourceState.DATA, attendees, null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Only an ApiException flagged NETWORK_ERROR counts as offline. Any other
                        // throwable, including a plain exception from the repository, becomes
                        // SERVER_ERROR.
                        boolean offline = error instanceof ApiException && ((ApiException) error).errorType == ErrorType.NETWORK_ERROR;
                        attendeesLiveData.setValue(new Resource<ResourceState, List<Attendee>>(
                                offline ? ResourceState.NETWORK_ERROR : ResourceState.SERVER_ERROR, null, error.getMessage()));
                    }
                }));
    }

    @Override
    protected void onCleared() {
        // Clearing disposes the loads still in flight, so no callback posts to the LiveData after
        // the view model is gone.
        disposables.clear();
    }

    /**
     * Gives the view model its repository; any other class is refused.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        public final AttendeeSelectRepository repository;

        public Factory(AttendeeSelectRepository repository) {
            this.repository = repository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom is also true when ViewModel itself is requested, since this view
            // model is assignable to it.
            if (modelClass.isAssignableFrom(AttendeeSelectListViewModel.class)) {
                // The cast is unchecked, but the check above guarantees the object fits T.
                return (T) new AttendeeSelectListViewModel(repository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
