/*
 * Drives an exhibitor screen by turning Rx requests into LiveData states: each section (exhibitor,
 * members, materials, links, products, bookmark) has its own MutableLiveData holding a Resource of
 * state, data and message. A request method first publishes NETWORK_ERROR and stops when no
 * network is available (loadExhibitor skips this check); otherwise it publishes LOADING,
 * subscribes, and later publishes DATA or an error state from doOnSuccess, doOnComplete or
 * doOnError. Each subscription is stored in the disposable container of the use case it came from,
 * and onCleared clears all four containers. ViewModelFactory builds the view model from the same
 * five dependencies.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import android.app.Application;

import app.bookmark.BookmarkHandler;
import app.bookmark.BookmarkRepository;
import app.bookmark.BookmarkUseCase;
import app.bookmark.HandlerFunction;
import app.bookmark.IsBookmarkedHandler;
import app.model.ItemType;
import app.messaging.remote.ResponseBodyMapper;
import app.bookmark.UnBookmarkHandler;
import app.exhibitor.resource.ResourceType;
import app.exhibitor.usecase.ExhibitorDataUseCase;
import app.exhibitor.usecase.GetExhibitorMembersUseCase;
import app.exhibitor.usecase.GetExhibitorResourcesUseCase;
import app.navigation.StringUtils;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;
import g.a.a.a.resource.ResourceState;
import g.a.a.a.resource.Resource;

import com.brilatec.android.whitelabeled.exhibitor.models.Exhibitor;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource;

import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

public final class ExhibitorViewModel extends ViewModel {

    /**
     * Used only as the context passed to the network-availability check before requests.
     */
    public final Application application;
    /**
     * The view model reads these use cases' repository, thread and disposables fields directly, so
     * the use cases must expose them.
     */
    public final ExhibitorDataUseCase getExhibitorUseCase;
    public final GetExhibitorMembersUseCase getExhibitorMembersUseCase;
    public final GetExhibitorResourcesUseCase getExhibitorResourcesUseCase;
    public final BookmarkUseCase bookmarkUseCase;

    public final String tag = ExhibitorViewModel.class.getSimpleName();
    
    /**
     * Holds no value until loadExhibitor runs; observers then see LOADING followed by DATA or one
     * of three error states.
     */
    public final MutableLiveData<Resource<ResourceState, Exhibitor>> exhibitorState = new MutableLiveData<>();

    /**
     * Each section gets its own state so sections load and fail independently; the three resource
     * lists share one element type but are filled from different resource type labels.
     */
    public final MutableLiveData<Resource<ResourceState, List<ExhibitorMember>>> membersState = new MutableLiveData<>();
    public final MutableLiveData<Resource<ResourceState, List<ExhibitorResource>>> materialsState = new MutableLiveData<>();
    public final MutableLiveData<Resource<ResourceState, List<ExhibitorResource>>> linksState = new MutableLiveData<>();
    public final MutableLiveData<Resource<ResourceState, List<ExhibitorResource>>> productsState = new MutableLiveData<>();
    /**
     * Shared by bookmark, checkBookmarked and unbookmark: DATA carries true after a bookmark,
     * false after an unbookmark, and the server's answer after a check.
     */
    public final MutableLiveData<Resource<ResourceState, Boolean>> bookmarkState = new MutableLiveData<>();

    /**
     * Only stores the dependencies; nothing is requested until a load or bookmark method is
     * called.
     */
    public ExhibitorViewModel(Application application, ExhibitorDataUseCase getExhibitorUseCase, GetExhibitorMembersUseCase getExhibitorMembersUseCase, GetExhibitorResourcesUseCase getExhibitorResourcesUseCase, BookmarkUseCase bookmarkUseCase) {
        this.application = application;
        this.getExhibitorUseCase = getExhibitorUseCase;
        this.getExhibitorMembersUseCase = getExhibitorMembersUseCase;
        this.getExhibitorResourcesUseCase = getExhibitorResourcesUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
    }

    /**
     * Returns the mutable instance itself, so a caller can also set values on it; the other
     * getters below do the same.
     */
    public final MutableLiveData<Resource<ResourceState, Exhibitor>> getExhibitorState() {
        return exhibitorState;
    }

    public final MutableLiveData<Resource<ResourceState, List<ExhibitorMember>>> getMembersState() {
        return membersState;
    }

    public final MutableLiveData<Resource<ResourceState, List<ExhibitorResource>>> getMaterialsState() {
        return materialsState;
    }

    public final MutableLiveData<Resource<ResourceState, List<ExhibitorResource>>> getLinksState() {
        return linksState;
    }

    public final MutableLiveData<Resource<ResourceState, List<ExhibitorResource>>> getProductsState() {
        return productsState;
    }

    public final MutableLiveData<Resource<ResourceState, Boolean>> getBookmarkState() {
        return bookmarkState;
    }

    /**
     * Unlike the other loaders it has no network check up front, so offline failures arrive
     * through doOnError. It builds the chain from the use case's repository and threads: work
     * subscribes on threadExecutor and results are delivered on postExecutionThread, where the
     * setValue calls run.
     */
    public final void loadExhibitor(final String eventId, final String exhibitorId) {
        // Set synchronously on the calling thread before subscribing, so this method must be
        // called from the main thread, as LiveData.setValue requires.
        exhibitorState.setValue(new Resource<>(ResourceState.LOADING, null, null));
        Disposable disposable = getExhibitorUseCase.repository.getExhibitor(eventId, exhibitorId)
                .subscribeOn(getExhibitorUseCase.threadExecutor).observeOn(getExhibitorUseCase.postExecutionThread)
                .doOnSuccess(new Consumer<Exhibitor>() {
            @Override
            public void accept(Exhibitor exhibitor) {
                exhibitorState.setValue(new Resource<>(ResourceState.DATA, exhibitor, null));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();

                // An ApiException with errorType NETWORK_ERROR becomes NETWORK_ERROR, SERVER_ERROR
                // becomes SERVER_ERROR, and any other errorType becomes UNKNOWN_ERROR, each
                // carrying errorMessage; a non-ApiException, for example an IOException, becomes
                // UNKNOWN_ERROR with getMessage(), which may be null.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    if (apiException.errorType == ErrorType.NETWORK_ERROR) {
                        exhibitorState.setValue(new Resource<>(ResourceState.NETWORK_ERROR, null, apiException.errorMessage));
                    } else if (apiException.errorType == ErrorType.SERVER_ERROR) {
                        exhibitorState.setValue(new Resource<>(ResourceState.SERVER_ERROR, null, apiException.errorMessage));
                    } else
                        exhibitorState.setValue(new Resource<>(ResourceState.UNKNOWN_ERROR, null, apiException.errorMessage));
                } else {
                    exhibitorState.setValue(new Resource<>(ResourceState.UNKNOWN_ERROR, null, throwable.getMessage()));
                }
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        // The subscribe call above passes empty consumers because all state changes happen in the
        // doOn callbacks; the empty error consumer keeps RxJava from reporting the already-handled
        // error as unhandled. The disposable joins the use case's container so onCleared can clear
        // it.
        getExhibitorUseCase.addDisposable(disposable);
    }

    /**
     * Sends a bookmark request with the EXHIBITOR item type; ignoreElement discards the handler's
     * result, so success is just completion and is published as DATA true.
     */
    public final void bookmark(String exhibitorId) {
        // All three bookmark methods clear this same container first, so earlier bookmark-related
        // subscriptions are dropped before a new one starts; this runs even when the network check
        // below fails.
        bookmarkUseCase.disposables.clear();
        // Offline short-circuit: publishes NETWORK_ERROR with no message and makes no request.
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.NETWORK_ERROR, null, null));
            return;
        }

        bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.LOADING, null, null));

        // The API client and error handler live on the Impl class, so the repository must be a
        // BookmarkRepository.Impl or this cast throws ClassCastException.
        BookmarkRepository.Impl repository = (BookmarkRepository.Impl) bookmarkUseCase.repository;
        // The handler gets the repository's errorHandler and runs inside map, so anything it
        // throws becomes an onError and ends up as UNKNOWN_ERROR below.
        Disposable disposable = repository.apis.bookmark(exhibitorId, ItemType.EXHIBITOR.value)
                .map(new HandlerFunction(new BookmarkHandler(repository.errorHandler)))
                .ignoreElement()
                .subscribeOn(bookmarkUseCase.executionThread).observeOn(bookmarkUseCase.postExecutionThread)
                .doOnComplete(new Action() {
            @Override
            public void run() {
                bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.DATA, true, null));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Every failure during the call is published as UNKNOWN_ERROR with the throwable's
                // message; here only the up-front check yields NETWORK_ERROR.
                bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
        bookmarkUseCase.addDisposable(disposable);
    }

    /**
     * Asks whether the exhibitor is bookmarked; the raw response passes through
     * IsBookmarkedHandler and then ResponseBodyMapper, which must yield the Boolean that
     * doOnSuccess receives.
     */
    public final void checkBookmarked(String exhibitorId) {
        bookmarkUseCase.disposables.clear();
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.NETWORK_ERROR, null, null));
            return;
        }

        bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.LOADING, null, null));

        BookmarkRepository.Impl repository = (BookmarkRepository.Impl) bookmarkUseCase.repository;
        Disposable disposable = repository.apis.isBookmarked(exhibitorId, ItemType.EXHIBITOR.value)
                .map(new HandlerFunction(new IsBookmarkedHandler(repository.errorHandler)))
                .map(ResponseBodyMapper.INSTANCE)
                .subscribeOn(bookmarkUseCase.executionThread).observeOn(bookmarkUseCase.postExecutionThread)
                .doOnSuccess(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isBookmarked) {
                // Published as-is into the same bookmarkState that bookmark and unbookmark write
                // to.
                bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.DATA, isBookmarked, null));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        bookmarkUseCase.addDisposable(disposable);
    }

    /**
     * Mirrors bookmark using unBookmark and UnBookmarkHandler; completion is published as DATA
     * false, meaning not bookmarked.
     */
    public final void unbookmark(String exhibitorId) {
        bookmarkUseCase.disposables.clear();
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.NETWORK_ERROR, null, null));
            return;
        }

        bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.LOADING, null, null));

        BookmarkRepository.Impl repository = (BookmarkRepository.Impl) bookmarkUseCase.repository;
        Disposable disposable = repository.apis.unBookmark(exhibitorId, ItemType.EXHIBITOR.value)
                .map(new HandlerFunction(new UnBookmarkHandler(repository.errorHandler)))
                .ignoreElement()
                .subscribeOn(bookmarkUseCase.executionThread).observeOn(bookmarkUseCase.postExecutionThread)
                .doOnComplete(new Action() {
            @Override
            public void run() {
                bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.DATA, false, null));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                bookmarkState.setValue(new Resource<ResourceState, Boolean>(ResourceState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
        bookmarkUseCase.addDisposable(disposable);
    }

    /**
     * Checks the network, publishes LOADING, then subscribes to the Single from
     * getExhibitorMembers.
     */
    public final void loadMembers(String exhibitorId) {
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            membersState.setValue(new Resource<ResourceState, List<ExhibitorMember>>(ResourceState.NETWORK_ERROR, null, null));
            return;
        }

        membersState.setValue(new Resource<ResourceState, List<ExhibitorMember>>(ResourceState.LOADING, null, null));

        // No subscribeOn or observeOn is added here, so the threads that run the request and
        // deliver its result depend on the Single the use case returns.
        Disposable disposable = getExhibitorMembersUseCase.getExhibitorMembers(exhibitorId).doOnSuccess(new Consumer<List<ExhibitorMember>>() {
            @Override
            public void accept(List<ExhibitorMember> list) {
                membersState.setValue(new Resource<ResourceState, List<ExhibitorMember>>(ResourceState.DATA, list, null));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();

                // Same error mapping as loadExhibitor: api errors typed NETWORK_ERROR or
                // SERVER_ERROR keep that state, everything else becomes UNKNOWN_ERROR.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    if (apiException.errorType == ErrorType.NETWORK_ERROR) {
                        membersState.setValue(new Resource<ResourceState, List<ExhibitorMember>>(ResourceState.NETWORK_ERROR, null, apiException.errorMessage));
                    } else if (apiException.errorType == ErrorType.SERVER_ERROR) {
                        membersState.setValue(new Resource<ResourceState, List<ExhibitorMember>>(ResourceState.SERVER_ERROR, null, apiException.errorMessage));
                    } else
                        membersState.setValue(new Resource<ResourceState, List<ExhibitorMember>>(ResourceState.UNKNOWN_ERROR, null, apiException.errorMessage));
                } else {
                    membersState.setValue(new Resource<ResourceState, List<ExhibitorMember>>(ResourceState.UNKNOWN_ERROR, null, throwable.getMessage()));
                }
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        getExhibitorMembersUseCase.addDisposable(disposable);
    }

    /**
     * Loads the materials list: ResourceType.MATERIALS.label picks which resources the use case
     * fetches, and MaterialsMapper turns the returned list into ExhibitorResource items.
     */
    public final void loadMaterials(String exhibitorId) {
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            materialsState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.NETWORK_ERROR, null, null));
            return;
        }

        // The request goes through the static getExhibitorResources with the use case instance as
        // first argument; the mapper runs before doOnSuccess, so the DATA state holds converted
        // items.
        materialsState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.LOADING, null, null));

        // Kotlin default-argument bridge: the last two parameters keep their defaults
        Disposable disposable = GetExhibitorResourcesUseCase.
                getExhibitorResources(getExhibitorResourcesUseCase, exhibitorId, ResourceType.MATERIALS.label, 0, 0, 12).
                map(MaterialsMapper.instance).
                doOnSuccess(new Consumer<List<ExhibitorResource>>() {
                    @Override
                    public void accept(List<ExhibitorResource> list) {
                        materialsState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.DATA, list, null));
                    }
                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Unlike members, all failures here become UNKNOWN_ERROR with the throwable's
                // message, so network and server failures during the call are not told apart.
                materialsState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        // Materials, links and products share this one container, so clearing it affects all three
        // resource requests together.
        getExhibitorResourcesUseCase.addDisposable(disposable);
    }

    /**
     * Same flow as loadMaterials with ResourceType.LINKS.label and LinksMapper, publishing into
     * linksState.
     */
    public final void loadLinks(String exhibitorId) {
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            linksState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.NETWORK_ERROR, null, null));
            return;
        }

        linksState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.LOADING, null, null));

        // Kotlin default-argument bridge: the last two parameters keep their defaults
        Disposable disposable = GetExhibitorResourcesUseCase.
                getExhibitorResources(getExhibitorResourcesUseCase, exhibitorId, ResourceType.LINKS.label, 0, 0, 12).
                map(LinksMapper.instance).
                doOnSuccess(new Consumer<List<ExhibitorResource>>() {
                    @Override
                    public void accept(List<ExhibitorResource> list) {
                        linksState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.DATA, list, null));
                    }
                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                linksState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        getExhibitorResourcesUseCase.addDisposable(disposable);
    }

    /**
     * Same flow as loadMaterials with ResourceType.PRODUCTS.label and ProductsMapper, publishing
     * into productsState.
     */
    public final void loadProducts(String exhibitorId) {
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            productsState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.NETWORK_ERROR, null, null));
            return;
        }

        productsState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.LOADING, null, null));

        // Kotlin default-argument bridge: the last two parameters keep their defaults
        Disposable disposable = GetExhibitorResourcesUseCase.
                getExhibitorResources(getExhibitorResourcesUseCase, exhibitorId, ResourceType.PRODUCTS.label, 0, 0, 12).
                map(ProductsMapper.instance).
                doOnSuccess(new Consumer<List<ExhibitorResource>>() {
                    @Override
                    public void accept(List<ExhibitorResource> list) {
                        productsState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.DATA, list, null));
                    }
                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                productsState.setValue(new Resource<ResourceState, List<ExhibitorResource>>(ResourceState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        getExhibitorResourcesUseCase.addDisposable(disposable);
    }

    /**
     * Called when the view model is destroyed; clears the four use-case containers that hold this
     * view model's subscriptions.
     */
    @Override
    public void onCleared() {
        getExhibitorUseCase.disposables.clear();
        getExhibitorMembersUseCase.disposables.clear();
        getExhibitorResourcesUseCase.disposables.clear();
        bookmarkUseCase.disposables.clear();
    }

    /**
     * Lets ViewModelProvider build the view model with its five constructor arguments, which a
     * no-argument construction could not supply.
     */
    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;
        public final ExhibitorDataUseCase getExhibitorUseCase;
        public final GetExhibitorMembersUseCase getExhibitorMembersUseCase;
        public final GetExhibitorResourcesUseCase getExhibitorResourcesUseCase;
        public final BookmarkUseCase bookmarkUseCase;

        public ViewModelFactory(Application application, ExhibitorDataUseCase getExhibitorUseCase, GetExhibitorMembersUseCase getExhibitorMembersUseCase, GetExhibitorResourcesUseCase getExhibitorResourcesUseCase, BookmarkUseCase bookmarkUseCase) {
            this.application = application;
            this.getExhibitorUseCase = getExhibitorUseCase;
            this.getExhibitorMembersUseCase = getExhibitorMembersUseCase;
            this.getExhibitorResourcesUseCase = getExhibitorResourcesUseCase;
            this.bookmarkUseCase = bookmarkUseCase;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes: create(ViewModel.class) passes this check
            // and returns an ExhibitorViewModel, while an unrelated class, such as another
            // ViewModel subclass, falls through to the exception.
            if (modelClass.isAssignableFrom(ExhibitorViewModel.class)) {
                return (T) new ExhibitorViewModel(application, getExhibitorUseCase, getExhibitorMembersUseCase, getExhibitorResourcesUseCase, bookmarkUseCase);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
