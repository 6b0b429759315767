package com.brilatec.android.whitelabeled.exhibitor;

import android.app.Application;

import app.bookmark.BookmarkHandler;
import app.bookmark.BookmarkRepository;
import app.bookmark.BookmarkUseCase;
import app.bookmark.HandlerFunction;
import app.bookmark.IsBookmarkedHandler;
import app.bookmark.ItemType;
import app.bookmark.ResponseBodyMapper;
import app.bookmark.UnBookmarkHandler;
import app.exhibitor.resource.ResourceType;
import app.exhibitor.usecase.ExhibitorDataUseCase;
import app.exhibitor.usecase.GetExhibitorMembersUseCase;
import app.exhibitor.usecase.GetExhibitorResourcesUseCase;
import app.navigation.StringUtils;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;
import app.resources.state.LoadState;
import app.resources.state.Resource;

import com.brilatec.android.whitelabeled.exhibitor.models.Exhibitor;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource;

import java.util.List;

import l0.a.b.n;
import l0.a.b.t;
import l0.a.b.u;

import o0.c.e0.f;

/**
 * Holds one observable state per screen section, so each section shows loading, data or error on
 * its own. Each value is a Resource of load state, payload and message.
 */
public final class ExhibitorViewModel extends t {

    public final Application application;
    public final ExhibitorDataUseCase getExhibitorUseCase;
    public final GetExhibitorMembersUseCase getExhibitorMembersUseCase;
    public final GetExhibitorResourcesUseCase getExhibitorResourcesUseCase;
    public final BookmarkUseCase bookmarkUseCase;

    public final String tag = ExhibitorViewModel.class.getSimpleName();
    
    /**
     * Starts with no value; observers see nothing until the first load call posts LOADING.
     */
    public final n<Resource<LoadState, Exhibitor>> exhibitorState = new n<>();

    public final n<Resource<LoadState, List<ExhibitorMember>>> membersState = new n<>();
    public final n<Resource<LoadState, List<ExhibitorResource>>> materialsState = new n<>();
    public final n<Resource<LoadState, List<ExhibitorResource>>> linksState = new n<>();
    public final n<Resource<LoadState, List<ExhibitorResource>>> productsState = new n<>();
    /**
     * Shared by bookmark, checkBookmarked and unbookmark, so only the latest of these calls
     * decides what this holds.
     */
    public final n<Resource<LoadState, Boolean>> bookmarkState = new n<>();

    public ExhibitorViewModel(Application application, ExhibitorDataUseCase getExhibitorUseCase, GetExhibitorMembersUseCase getExhibitorMembersUseCase, GetExhibitorResourcesUseCase getExhibitorResourcesUseCase, BookmarkUseCase bookmarkUseCase) {
        this.application = application;
        this.getExhibitorUseCase = getExhibitorUseCase;
        this.getExhibitorMembersUseCase = getExhibitorMembersUseCase;
        this.getExhibitorResourcesUseCase = getExhibitorResourcesUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
    }

    public final n<Resource<LoadState, Exhibitor>> getExhibitorState() {
        return exhibitorState;
    }

    public final n<Resource<LoadState, List<ExhibitorMember>>> getMembersState() {
        return membersState;
    }

    public final n<Resource<LoadState, List<ExhibitorResource>>> getMaterialsState() {
        return materialsState;
    }

    public final n<Resource<LoadState, List<ExhibitorResource>>> getLinksState() {
        return linksState;
    }

    public final n<Resource<LoadState, List<ExhibitorResource>>> getProductsState() {
        return productsState;
    }

    public final n<Resource<LoadState, Boolean>> getBookmarkState() {
        return bookmarkState;
    }

    /**
     * Unlike the other loaders, this one skips the connectivity check and relies on the error path
     * to report NETWORK_ERROR.
     */
    public final void loadExhibitor(final String eventId, final String exhibitorId) {
        // LOADING is posted before subscribing so the screen is in its loading state before any
        // result or error arrives.
        exhibitorState.b(new Resource<>(LoadState.LOADING, null, null));
        o0.c.c0.b disposable = getExhibitorUseCase.repository.getExhibitor(eventId, exhibitorId)
                .b(getExhibitorUseCase.executionThread).a(getExhibitorUseCase.postExecutionThread)
                .b(new f<Exhibitor>() {
            @Override
            public void a(Exhibitor exhibitor) {
                exhibitorState.b(new Resource<>(LoadState.DATA, exhibitor, null));
            }
        }).a(new f<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                throwable.printStackTrace();

                // Only ApiException carries an errorType; any other throwable becomes
                // UNKNOWN_ERROR with its own message.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    if (apiException.errorType == ErrorType.NETWORK_ERROR) {
                        exhibitorState.b(new Resource<>(LoadState.NETWORK_ERROR, null, apiException.errorMessage));
                    } else if (apiException.errorType == ErrorType.SERVER_ERROR) {
                        exhibitorState.b(new Resource<>(LoadState.SERVER_ERROR, null, apiException.errorMessage));
                    } else
                        exhibitorState.b(new Resource<>(LoadState.UNKNOWN_ERROR, null, apiException.errorMessage));
                } else {
                    exhibitorState.b(new Resource<>(LoadState.UNKNOWN_ERROR, null, throwable.getMessage()));
                }
            }
        }).b();
        // Registered so that clearing the view model can stop a request still in flight.
        getExhibitorUseCase.addDisposable(disposable);
    }

    /**
     * The mark and unmark calls are used only for completion here: on success the flag is set to
     * the known result rather than read back from the response.
     */
    public final void bookmark(String exhibitorId) {
        // Clearing the earlier bookmark subscriptions first stops a slower, older reply from
        // overwriting the state posted by this call.
        bookmarkUseCase.disposables.a();
        // With no connection, NETWORK_ERROR is posted and no request is made, so the state never
        // passes through LOADING.
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.NETWORK_ERROR, null, null));
            return;
        }

        bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.LOADING, null, null));

        // The cast assumes the use case holds BookmarkRepository.Impl; any other repository type
        // throws ClassCastException here.
        BookmarkRepository.Impl repository = (BookmarkRepository.Impl) bookmarkUseCase.repository;
        o0.c.c0.b disposable = repository.apis.bookmark(exhibitorId, ItemType.EXHIBITOR.value)
                .b(new HandlerFunction(new BookmarkHandler(repository.errorHandler)))
                .d()
                .b(bookmarkUseCase.executionThread).a(bookmarkUseCase.postExecutionThread)
                .a(new o0.c.e0.a() {
            @Override
            public void run() {
                // The item is now bookmarked, so the flag is true.
                bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.DATA, true, null));
            }
        }).a(new f<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                // Bookmark errors are not split by ApiException type; all of them become
                // UNKNOWN_ERROR.
                bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).b();
        bookmarkUseCase.addDisposable(disposable);
    }

    /**
     * Reads the current bookmark flag for the exhibitor through the same shared state as bookmark
     * and unbookmark.
     */
    public final void checkBookmarked(String exhibitorId) {
        bookmarkUseCase.disposables.a();
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.NETWORK_ERROR, null, null));
            return;
        }

        bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.LOADING, null, null));

        BookmarkRepository.Impl repository = (BookmarkRepository.Impl) bookmarkUseCase.repository;
        o0.c.c0.b disposable = repository.apis.isBookmarked(exhibitorId, ItemType.EXHIBITOR.value)
                .b(new HandlerFunction(new IsBookmarkedHandler(repository.errorHandler)))
                .a(ResponseBodyMapper.INSTANCE)
                .b(bookmarkUseCase.executionThread).a(bookmarkUseCase.postExecutionThread)
                .b(new f<Boolean>() {
            @Override
            public void a(Boolean isBookmarked) {
                bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.DATA, isBookmarked, null));
            }
        }).a(new f<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).e();
        bookmarkUseCase.addDisposable(disposable);
    }

    /**
     * Mirror of bookmark; success sets the flag to false.
     */
    public final void unbookmark(String exhibitorId) {
        bookmarkUseCase.disposables.a();
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.NETWORK_ERROR, null, null));
            return;
        }

        bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.LOADING, null, null));

        BookmarkRepository.Impl repository = (BookmarkRepository.Impl) bookmarkUseCase.repository;
        o0.c.c0.b disposable = repository.apis.unBookmark(exhibitorId, ItemType.EXHIBITOR.value)
                .b(new HandlerFunction(new UnBookmarkHandler(repository.errorHandler)))
                .d()
                .b(bookmarkUseCase.executionThread).a(bookmarkUseCase.postExecutionThread)
                .a(new o0.c.e0.a() {
            @Override
            public void run() {
                bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.DATA, false, null));
            }
        }).a(new f<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                bookmarkState.b(new Resource<LoadState, Boolean>(LoadState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).b();
        bookmarkUseCase.addDisposable(disposable);
    }

    /**
     * Members, materials, links and products each check connectivity first and post NETWORK_ERROR
     * without a request when offline.
     */
    public final void loadMembers(String exhibitorId) {
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            membersState.b(new Resource<LoadState, List<ExhibitorMember>>(LoadState.NETWORK_ERROR, null, null));
            return;
        }

        membersState.b(new Resource<LoadState, List<ExhibitorMember>>(LoadState.LOADING, null, null));

        // The members use case is expected to apply its own threads, as no scheduler is set here.
        o0.c.c0.b disposable = getExhibitorMembersUseCase.getExhibitorMembers(exhibitorId).b(new f<List<ExhibitorMember>>() {
            @Override
            public void a(List<ExhibitorMember> list) {
                membersState.b(new Resource<LoadState, List<ExhibitorMember>>(LoadState.DATA, list, null));
            }
        }).a(new f<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                throwable.printStackTrace();

                // Same mapping of ApiException types to load states as in loadExhibitor.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    if (apiException.errorType == ErrorType.NETWORK_ERROR) {
                        membersState.b(new Resource<LoadState, List<ExhibitorMember>>(LoadState.NETWORK_ERROR, null, apiException.errorMessage));
                    } else if (apiException.errorType == ErrorType.SERVER_ERROR) {
                        membersState.b(new Resource<LoadState, List<ExhibitorMember>>(LoadState.SERVER_ERROR, null, apiException.errorMessage));
                    } else
                        membersState.b(new Resource<LoadState, List<ExhibitorMember>>(LoadState.UNKNOWN_ERROR, null, apiException.errorMessage));
                } else {
                    membersState.b(new Resource<LoadState, List<ExhibitorMember>>(LoadState.UNKNOWN_ERROR, null, throwable.getMessage()));
                }
            }
        }).e();
        getExhibitorMembersUseCase.addDisposable(disposable);
    }

    /**
     * Earlier resource requests are not cancelled, so calling this twice can post results in
     * either order.
     */
    public final void loadMaterials(String exhibitorId) {
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            materialsState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.NETWORK_ERROR, null, null));
            return;
        }

        materialsState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.LOADING, null, null));

        // Kotlin default-argument bridge: the last two parameters keep their defaults
        o0.c.c0.b disposable = GetExhibitorResourcesUseCase.
                getExhibitorResources$default(getExhibitorResourcesUseCase, exhibitorId, ResourceType.MATERIALS.label, 0, 0, 12).
                a(MaterialsMapper.instance).
                b(new f<List<ExhibitorResource>>() {
                    @Override
                    public void a(List<ExhibitorResource> list) {
                        materialsState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.DATA, list, null));
                    }
                }).a(new f<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                // Resource loads do not split errors by type; every failure becomes UNKNOWN_ERROR.
                materialsState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).e();
        getExhibitorResourcesUseCase.addDisposable(disposable);
    }

    public final void loadLinks(String exhibitorId) {
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            linksState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.NETWORK_ERROR, null, null));
            return;
        }

        linksState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.LOADING, null, null));

        // Kotlin default-argument bridge: the last two parameters keep their defaults
        o0.c.c0.b disposable = GetExhibitorResourcesUseCase.
                getExhibitorResources$default(getExhibitorResourcesUseCase, exhibitorId, ResourceType.LINKS.label, 0, 0, 12).
                a(LinksMapper.instance).
                b(new f<List<ExhibitorResource>>() {
                    @Override
                    public void a(List<ExhibitorResource> list) {
                        linksState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.DATA, list, null));
                    }
                }).a(new f<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                linksState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).e();
        getExhibitorResourcesUseCase.addDisposable(disposable);
    }

    public final void loadProducts(String exhibitorId) {
        if (!StringUtils.Companion.isNetworkAvailable(application)) {
            productsState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.NETWORK_ERROR, null, null));
            return;
        }

        productsState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.LOADING, null, null));

        // Kotlin default-argument bridge: the last two parameters keep their defaults
        o0.c.c0.b disposable = GetExhibitorResourcesUseCase.
                getExhibitorResources$default(getExhibitorResourcesUseCase, exhibitorId, ResourceType.PRODUCTS.label, 0, 0, 12).
                a(ProductsMapper.instance).
                b(new f<List<ExhibitorResource>>() {
                    @Override
                    public void a(List<ExhibitorResource> list) {
                        productsState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.DATA, list, null));
                    }
                }).a(new f<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                productsState.b(new Resource<LoadState, List<ExhibitorResource>>(LoadState.UNKNOWN_ERROR, null, throwable.getMessage()));
            }
        }).e();
        getExhibitorResourcesUseCase.addDisposable(disposable);
    }

    /**
     * Runs when the view model is cleared; it stops all pending requests so no callback writes to
     * state after the screen is gone.
     */
    @Override
    public void a() {
        getExhibitorUseCase.disposables.a();
        getExhibitorMembersUseCase.disposables.a();
        getExhibitorResourcesUseCase.disposables.a();
        bookmarkUseCase.disposables.a();
    }

    /**
     * Creates the view model with the given use cases, as its constructor takes arguments.
     */
    public static final class ViewModelFactory implements u.b {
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
        public <T extends t> T a(Class<T> modelClass) {
            // Only ExhibitorViewModel or one of its supertypes can be asked for; any other class
            // is rejected.
            if (modelClass.isAssignableFrom(ExhibitorViewModel.class)) {
                return (T) new ExhibitorViewModel(application, getExhibitorUseCase, getExhibitorMembersUseCase, getExhibitorResourcesUseCase, bookmarkUseCase);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
