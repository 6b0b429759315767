/*
 * Keeps an exhibitor repository together with a work scheduler and a result scheduler. It passes
 * both schedulers to the RxViewModel base and also keeps its own copies, but declares no methods
 * of its own.
 */
package app.exhibitor.usecase;

import com.brilatec.android.whitelabeled.exhibitor.data.ExhibitorRepository;

import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

public final class ExhibitorDataUseCase extends RxViewModel {

    public final ExhibitorRepository repository;
    /**
     * Same scheduler that was handed to the base constructor, kept here for direct access.
     */
    public final Scheduler threadExecutor;
    public final Scheduler postExecutionThread;

    public ExhibitorDataUseCase(ExhibitorRepository repository,
                                Scheduler threadExecutor,
                                Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }
}
