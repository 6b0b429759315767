/*
 * Fetches one page of an exhibitor's resource links as a Single through a static helper that takes
 * the use case as its first argument. A bit mask can replace the given page and page size with
 * defaults. Repository work runs on the work scheduler, and the result arrives on the
 * post-execution scheduler.
 */
package app.exhibitor.usecase;

import com.brilatec.android.whitelabeled.data.Link;
import com.brilatec.android.whitelabeled.exhibitor.data.ExhibitorRepository;

import app.ui.arch.viewmodel.RxViewModel;

import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public final class GetExhibitorResourcesUseCase extends RxViewModel {

    public final ExhibitorRepository repository;
    public final Scheduler threadExecutor;
    public final Scheduler postExecutionThread;

    public GetExhibitorResourcesUseCase(ExhibitorRepository repository,
                                        Scheduler threadExecutor,
                                        Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Bit 4 of defaultsMask selects the default page (1), bit 8 the default page size (50).
     */
    public static Single<List<Link>> getExhibitorResources(GetExhibitorResourcesUseCase useCase,
                                               String exhibitorId,
                                               String resourceType,
                                               int page,
                                               int pageSize,
                                               int defaultsMask) {
        // Each default is checked on its own. For example, mask 12 with page 3 and size 20 becomes
        // page 1 and size 50. Mask 4 gives page 1 and size 20, and mask 0 leaves 3 and 20.
        if ((defaultsMask & 4) != 0) {
            page = 1;
        }
        if ((defaultsMask & 8) != 0) {
            pageSize = 50;
        }

        // The values sent to the repository are the ones left after the mask overrides.
        Single<List<Link>> resources = useCase.repository.getExhibitorResources(exhibitorId, resourceType, page, pageSize)
                .subscribeOn(useCase.threadExecutor)
                .observeOn(useCase.postExecutionThread);
        return resources;
    }
}
