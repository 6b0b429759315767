/*
 * Runs the repository's attendee Single on the io scheduler, delivers the result on the main
 * thread, and turns it into a Resource on attendeeState for the activity to observe. A success
 * keeps the raw Attendee in attendee, where SectionClickListener reads the current skills and
 * interests, and publishes a flattened AttendeeModel. A failure publishes no model, only a state
 * chosen by stateOf. Subscriptions go into disposables, which onCleared clears. The Factory
 * supplies the constructor arguments that ViewModelProvider could not pass on its own.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.me;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import app.attendee.model.AttendeeModel;
import app.attendee.model.AttendeeRepository;
import app.attendee.model2.Attendee;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;

import g.a.a.a.resource.Resource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads my attendee profile for MyAttendeeProfileActivity and publishes it as a ProfileState
 * resource: DATA with the attendee, or the kind of failure with its message.
 */
public final class MyAttendeeProfileViewModel extends ViewModel {
    public final AttendeeRepository repository;
    public final ConfigurationObject configurationObject;
    /**
     * Starts with no value, and nothing here sets LOADING, so observers see nothing until the
     * first fetch ends.
     */
    public final MutableLiveData<Resource<ProfileState, AttendeeModel>> attendeeState = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The last attendee loaded, with its skills and interests (null before the first load). */
    public Attendee attendee;

    public MyAttendeeProfileViewModel(AttendeeRepository repository, ConfigurationObject configurationObject) {
        this.repository = repository;
        this.configurationObject = configurationObject;
    }

    public ConfigurationObject getConfigurationObject() {
        return configurationObject;
    }

    public MutableLiveData<Resource<ProfileState, AttendeeModel>> getAttendeeState() {
        return attendeeState;
    }

    /** My own profile offers no messaging or meeting options. */
    public void fetchAttendee(String attendeeId, String eventId) {
        // setValue in both callbacks must run on the main thread, which is why the chain uses
        // observeOn(AndroidSchedulers.mainThread()).
        disposables.add(repository.getAttendee(attendeeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Attendee>() {
                    @Override
                    public void accept(Attendee loaded) {
                        // Stored before publishing, so an observer that reacts to DATA already
                        // finds the attendee here.
                        attendee = loaded;
                        AttendeeModel model = new AttendeeModel(loaded.attendeeId, loaded.fullName, loaded.title,
                                loaded.company, loaded.bio, loaded.userId, loaded.linkedin, loaded.facebook,
                                loaded.twitter, loaded.avatar, loaded.isMessagingAllowed, loaded.score, false, false);
                        attendeeState.setValue(new Resource<ProfileState, AttendeeModel>(ProfileState.DATA, model, null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // The error message becomes the Resource message and may be null, since a
                        // Throwable need not have one.
                        attendeeState.setValue(new Resource<ProfileState, AttendeeModel>(stateOf(error), null, error.getMessage()));
                    }
                }));
    }

    /**
     * An ApiException of type NETWORK_ERROR gives NETWORK_ERROR, an ApiException of any other type
     * gives SERVER_ERROR, and any other Throwable gives UNKNOWN_ERROR.
     */
    static ProfileState stateOf(Throwable error) {
        if (error instanceof ApiException) {
            return ((ApiException) error).errorType == ErrorType.NETWORK_ERROR ? ProfileState.NETWORK_ERROR : ProfileState.SERVER_ERROR;
        }
        return ProfileState.UNKNOWN_ERROR;
    }

    @Override
    protected void onCleared() {
        // Disposing a pending fetch keeps its callbacks from setting attendeeState after the model
        // is gone.
        disposables.clear();
    }

    public static final class Factory implements ViewModelProvider.Factory {
        public final AttendeeRepository repository;
        public final ConfigurationObject configurationObject;

        public Factory(AttendeeRepository repository, ConfigurationObject configurationObject) {
            this.repository = repository;
            this.configurationObject = configurationObject;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Always builds this model whatever modelClass asks for. The unchecked cast fails only
            // where the caller uses the result as another type.
            return (T) new MyAttendeeProfileViewModel(repository, configurationObject);
        }
    }
}
