/*
 * Pairs a meetings repository with the worker and UI schedulers that the RxViewModel base keeps.
 * The repository is built from the context here, so each use case has its own repository.
 */
package app.shared.core.base.meetings.usecase;

import android.content.Context;

import app.core.ui.main.meetings.usecase.MeetingsRepository;
import app.ui.arch.viewmodel.RxViewModel;
import io.reactivex.Scheduler;

/**
 * Sends new meeting requests; requests run on workerThread and answers arrive on uiThread.
 */
public final class MeetingsUseCase extends RxViewModel {

    public final MeetingsRepository scheduleMeetingRepository;

    public MeetingsUseCase(Context context, Scheduler workerThread, Scheduler uiThread) {
        super(workerThread, uiThread);
        this.scheduleMeetingRepository = new MeetingsRepository(context);
    }
}
