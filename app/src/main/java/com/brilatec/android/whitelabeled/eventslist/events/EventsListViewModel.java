/*
 * Holds an events list and an events count for the UI as LiveData of Resource states, loading both
 * through the EventsUseCase's repository. Each load first posts LOADING, or NETWORK_ERROR when no
 * network is found, then clears every subscription the use case holds and subscribes anew on its
 * worker thread, setting DATA or SERVER_ERROR from its UI thread. Because both loads share one
 * disposable container, starting either one cancels whichever request is still running. The nested
 * factory lets a ViewModelProvider build the model with a given use case.
 */
package com.brilatec.android.whitelabeled.eventslist.events;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.eventslist.data.EventModel;

import app.core.lib.main.events.list.EventEntityMapper;
import app.core.lib.main.events.list.EventsUseCase;
import app.navigation.StringUtils;
import app.resources.error.ServerException;
import g.a.a.a.resource.ResourceState;
import g.a.a.a.resource.Resource;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public final class EventsListViewModel extends ViewModel {

    public final EventsUseCase eventsUseCase;
    /**
     * DATA carries the mapped models; error states carry their message in the third slot and no
     * data.
     */
    public final MutableLiveData<Resource<ResourceState, List<EventModel>>> eventsLiveData;
    public final MutableLiveData<Resource<ResourceState, Integer>> eventsCountLiveData;

    public final MutableLiveData<Resource<ResourceState, Integer>> getEventsCountLiveData() {
        return this.eventsCountLiveData;
    }

    public EventsListViewModel(EventsUseCase getEventsUseCase) {
        super();
        this.eventsLiveData = new MutableLiveData<Resource<ResourceState, List<EventModel>>>();
        this.eventsCountLiveData = new MutableLiveData<Resource<ResourceState, Integer>>();

        this.eventsUseCase = getEventsUseCase;
    }

    public final MutableLiveData<Resource<ResourceState, List<EventModel>>> getEventsLiveData() {
        return this.eventsLiveData;
    }


    @Override
    public void onCleared() {
        // Disposes every subscription the use case holds; both load methods call this too, so a
        // new load cancels any earlier one, whether events or count.
        this.eventsUseCase.disposables.clear();
    }

    public final void loadEvents(String organizationId, Boolean inTimezone, Integer page, Integer perPage, String rsvpCode, String timeStatus) {
        // With no network, NETWORK_ERROR is posted instead of LOADING, but the request below is
        // still made, so a later DATA or SERVER_ERROR can replace it.
        if (!StringUtils.Companion.isNetworkAvailable(BrilatecApplication.instance))
            this.eventsLiveData.setValue(new Resource(ResourceState.NETWORK_ERROR, null, null));
        else
            this.eventsLiveData.setValue(new Resource(ResourceState.LOADING, null, null));

        this.onCleared();
        EventsUseCase getEventsUseCase = this.eventsUseCase;
        // EventEntityMapper turns each emitted entity list into EventModel items, and the values
        // are set from the use case's uiThread. The Flowable may emit more than once, each
        // emission replacing the value. The empty error consumer in subscribe keeps RxJava from
        // treating the failure as unhandled.
        getEventsUseCase.addDisposable(getEventsUseCase.eventsRepository.getEvents(organizationId, inTimezone, page, perPage, rsvpCode, timeStatus).map(EventEntityMapper.INSTANCE).subscribeOn(getEventsUseCase.workerThread).observeOn(getEventsUseCase.uiThread)
        .doOnNext(new Consumer<List<? extends EventModel>>() {
            @Override
            public void accept(List<? extends EventModel> it) {
                eventsLiveData.setValue(new Resource(ResourceState.DATA, it, null));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Resource resource;
                // A ServerException supplies its own error text; any other failure falls back to
                // the throwable's message, which may be null.
                if (e instanceof ServerException) {
                    resource = new Resource(ResourceState.SERVER_ERROR, null, ((ServerException) e).getError());
                } else {
                    resource = new Resource(ResourceState.SERVER_ERROR, null, e.getMessage());
                }

                eventsLiveData.setValue(resource);
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())); // failures are posted as SERVER_ERROR in doOnError


    }


    public final void loadEventsCount(String organizationId) {
        if (!StringUtils.Companion.isNetworkAvailable(BrilatecApplication.instance))
            this.eventsCountLiveData.setValue(new Resource(ResourceState.NETWORK_ERROR, null, null));
        else
            this.eventsCountLiveData.setValue(new Resource(ResourceState.LOADING, null, null));

        this.onCleared();
        EventsUseCase getEventsUseCase = this.eventsUseCase;
        // Same flow as loadEvents but for a Single: the count arrives once through doOnSuccess as
        // DATA.
        getEventsUseCase.addDisposable(getEventsUseCase.eventsRepository.getEventsCount(organizationId).subscribeOn(getEventsUseCase.workerThread).observeOn(getEventsUseCase.uiThread)
        .doOnSuccess(new Consumer<Integer>() {
            @Override
            public void accept(Integer it) {
                eventsCountLiveData.setValue(new Resource(ResourceState.DATA, it, null));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Resource resource;
                if (e instanceof ServerException) {
                    resource = new Resource(ResourceState.SERVER_ERROR, null, ((ServerException) e).getError());
                } else {
                    resource = new Resource(ResourceState.SERVER_ERROR, null, e.getMessage());
                }

                eventsCountLiveData.setValue(resource);
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())); // failures are posted as SERVER_ERROR in doOnError

    }

    public static final class ViewModelFactory implements ViewModelProvider.Factory {

        public final EventsUseCase useCase;

        public ViewModelFactory(EventsUseCase getEventsUseCase) {
            this.useCase = getEventsUseCase;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts EventsListViewModel or any of its supertypes, such as
            // ViewModel itself; any other class throws.
            if (modelClass.isAssignableFrom(EventsListViewModel.class)) {
                return (T) new EventsListViewModel(this.useCase);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
