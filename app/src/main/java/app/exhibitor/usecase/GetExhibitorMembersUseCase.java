/*
 * Fetches an exhibitor's members from the repository as a Single. The fetch runs on the work
 * scheduler, and the result is delivered on the post-execution scheduler. Both schedulers are also
 * handed to the RxViewModel base.
 */
package app.exhibitor.usecase;

import com.brilatec.android.whitelabeled.exhibitor.data.ExhibitorRepository;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;

import app.ui.arch.viewmodel.RxViewModel;

import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public final class GetExhibitorMembersUseCase extends RxViewModel {

    public final ExhibitorRepository repository;
    public final Scheduler threadExecutor;
    public final Scheduler postExecutionThread;

    public GetExhibitorMembersUseCase(ExhibitorRepository repository,
                                      Scheduler threadExecutor,
                                      Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * get a list of the exhibitor members
     * @param exhibitorId id of the exhibitor
     */
    public final Single<List<ExhibitorMember>> getExhibitorMembers(String exhibitorId) {

        // subscribeOn moves the repository work onto threadExecutor. observeOn then sends the
        // success or error to postExecutionThread, so callers can touch the UI in their
        // subscriber.
        Single<List<ExhibitorMember>> members = repository.getExhibitorMembers(exhibitorId)
                .subscribeOn(threadExecutor)
                .observeOn(postExecutionThread);
        return members;
    }
}
