/*
 * Exposes RxViewModel's disposables under another name for subclasses and their owners.
 */
package app.client.modules.resources.core.usecase;

import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A use case that works on one scheduler and answers on another, and keeps its subscriptions so
 * its owner can clear them.
 */
public abstract class BaseUseCase extends RxViewModel {
    /**
     * The same CompositeDisposable object, not a copy: clearing either name clears both.
     */
    public final CompositeDisposable compositeDisposable = disposables;

    protected BaseUseCase(Scheduler ioThread, Scheduler uiThread) {
        super(ioThread, uiThread);
    }
}
