/*
 * Connects a ThreadsDataSource to an RxViewModel whose work runs on RxJava's io scheduler and
 * whose results are delivered on Android's main thread; both schedulers are fixed in the
 * constructor.
 */
package app.messaging.threadslist;

import app.messaging.remote.ThreadsDataSource;
import app.ui.arch.viewmodel.RxViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the threads list's loads: the source they read from, the io scheduler they work on, the
 * main thread they deliver on, and the subscriptions kept until the next load.
 */
public final class ThreadsListCoordinator extends RxViewModel {
    public final ThreadsDataSource threadsRepo;

    public ThreadsListCoordinator(ThreadsDataSource threadsRepo) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.threadsRepo = threadsRepo;
    }
}
