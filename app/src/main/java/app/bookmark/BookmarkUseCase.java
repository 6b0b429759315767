/*
 * Passes both schedulers to RxViewModel and also keeps them in its own public final fields, so
 * they can be read under these names as well as through the base class.
 */
package app.bookmark;

import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

/**
 * Holds the bookmark repository and the two schedulers its calls run and deliver on, and the
 * subscriptions made through it.
 */
public final class BookmarkUseCase extends RxViewModel {
    public final BookmarkRepository repository;
    public final Scheduler executionThread;
    public final Scheduler postExecutionThread;

    public BookmarkUseCase(BookmarkRepository repository, Scheduler executionThread, Scheduler postExecutionThread) {
        super(executionThread, postExecutionThread);
        this.repository = repository;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }
}
