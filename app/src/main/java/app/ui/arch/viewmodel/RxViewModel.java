/*
 * Keeps a worker scheduler, a UI scheduler and a CompositeDisposable for its subclasses.
 * Subscriptions registered with addDisposable are cancelled together by dispose().
 */
package app.ui.arch.viewmodel;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the use cases: the scheduler the work runs on, the one results are delivered on, and
 * the subscriptions it keeps until dispose().
 */
public class RxViewModel {
    public final Scheduler workerThread;
    /** The same scheduler as workerThread (the name some use cases read). */
    public final Scheduler ioThread;
    public final Scheduler uiThread;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public RxViewModel(Scheduler workerThread, Scheduler uiThread) {
        this.workerThread = workerThread;
        this.ioThread = workerThread;
        this.uiThread = uiThread;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Cancels every subscription kept so far; the use case stays usable. */
    public void dispose() {
        // clear() disposes the held subscriptions but leaves the container open.
        // CompositeDisposable.dispose() would instead also dispose at once anything added
        // afterwards.
        disposables.clear();
    }
}
