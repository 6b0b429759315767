/*
 * Loads one page of message threads for an event and publishes progress, results and failures
 * through a single LiveData of Resource values. The constructor wires application-wide singletons:
 * the messaging API client, the remote threads source built on it, and a ThreadsListCoordinator
 * around that source. loadThreads uses the coordinator's schedulers and disposable container. Each
 * call first sets an immediate state, then runs the request on the worker scheduler and sets DATA
 * or SERVER_ERROR on the UI scheduler.
 */
package com.brilatec.android.whitelabeled.messaging.threadslist;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.messaging.data.models.ThreadModel;

import g.a.a.a.resource.Resource;
import g.a.a.a.resource.ResourceState;
import app.messaging.remote.MessagingApiClient;
import app.messaging.remote.ThreadsEntityMapper;
import app.messaging.remote.ThreadsRemoteSource;
import app.messaging.remote.ThreadsRepoCallback;
import app.messaging.remote.ThreadsResponseMapper;
import app.messaging.threadslist.ThreadsListCoordinator;
import app.navigation.StringUtils;
import app.resources.error.ServerException;

import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class ThreadsListViewModel extends ViewModel {
    public final ThreadsRemoteSource useCase;
    public final ThreadsListCoordinator threadsCoordinator;
    /**
     * States set here are NETWORK_ERROR or LOADING at the start of a load, then DATA carrying the
     * mapped list or SERVER_ERROR carrying a message; it holds no value before the first load.
     */
    public final MutableLiveData<Resource<ResourceState, List<ThreadModel>>> threads;
    public final MessagingApiClient apiClient;

    public ThreadsListViewModel() {
        super();
        this.apiClient = MessagingApiClient.Companion.getInstance(
                BrilatecApplication.instance
        );
        this.useCase = ThreadsRemoteSource.Companion.getInstance(this.apiClient);
        this.threadsCoordinator = new ThreadsListCoordinator(this.useCase);
        this.threads = new MutableLiveData<>();
    }

    public final void loadThreads(final String eventId, int page) {
        // A null eventId is rejected with an exception before any state is set.
        if (eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            throw null;
        }

        StringUtils stringUtils = StringUtils.Companion;
        // The first state depends on connectivity at call time: NETWORK_ERROR with no data when
        // offline, otherwise LOADING.
        if (!stringUtils.isNetworkAvailable(BrilatecApplication.instance)) {
            this.threads.setValue(new Resource(ResourceState.NETWORK_ERROR, null, null));
        } else {
            this.threads.setValue(new Resource(ResourceState.LOADING, null, null));
        }
        // Drops subscriptions from any earlier load that the coordinator still holds, before the
        // new one is added.
        this.threadsCoordinator.disposables.clear();
        ThreadsListCoordinator coordinator = this.threadsCoordinator;

        // Fetch the threads, map them to models and move the result to the ui thread
        ThreadsRemoteSource threadsRepo = (ThreadsRemoteSource) coordinator.threadsRepo;
        // ThreadsRepoCallback sees the raw response before either mapper runs, and the two maps
        // turn it into the List that the success callback receives.
        Single threadsResponse = threadsRepo.apiClient.api.getThreads(eventId, page)
                .doOnSuccess(new ThreadsRepoCallback(threadsRepo))
                .map(ThreadsResponseMapper.INSTANCE)
                .map(ThreadsEntityMapper.INSTANCE);
        // subscribeOn puts the network call on the worker scheduler, and observeOn moves both
        // callbacks below to the UI scheduler, which LiveData.setValue needs because it must run
        // on the main thread.
        Single scheduledThreads = threadsResponse.subscribeOn(coordinator.workerThread).observeOn(coordinator.uiThread);

        // Results are handled in doOnSuccess and doOnError, so subscribe gets empty consumers;
        // passing one for errors also keeps RxJava from treating a failure as unhandled.
        @SuppressWarnings("unchecked")
        Disposable disposable =
                scheduledThreads
                .doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        List list = (List) o;

                        ThreadsListViewModel.this
                                .getThreads().setValue(
                                        new Resource(
                                                ResourceState.DATA,
                                                list,
                                                null
                                        )
                                );

                    }
                })
                .doOnError(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable it = (Throwable) o;
                        // A ServerException supplies its errorMessage field and any other failure
                        // supplies getMessage(), which may be null; both are reported as
                        // SERVER_ERROR.
                        if (it instanceof ServerException) {

                            ThreadsListViewModel.this
                                    .getThreads().setValue(
                                            new Resource(
                                                    ResourceState.SERVER_ERROR,
                                                    null,
                                                    ((ServerException) it).errorMessage
                                            )
                                    );
                        } else {

                            ThreadsListViewModel.this
                                    .getThreads().setValue(
                                            new Resource(
                                                    ResourceState.SERVER_ERROR,
                                                    null,
                                                    it.getMessage()
                                            )
                                    );
                        }
                    }
                })
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());

        Intrinsics.checkExpressionValueIsNotNull(disposable, "useCase.getThreads(event\u2026            }.subscribe()");
        // Stored so that the next loadThreads call or onCleared can clear it.
        coordinator.addDisposable(disposable);
    }

    public final MutableLiveData<Resource<ResourceState, List<ThreadModel>>> getThreads() {
        return this.threads;
    }

    @Override
    public void onCleared() {
        this.threadsCoordinator.disposables.clear();
    }
}
