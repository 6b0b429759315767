/*
 * Builds a MeetingsRepository from the given context and keeps both schedulers twice: handed to
 * the RxViewModel base and stored in public fields for callers.
 */
package app.core.ui.main.meetings.usecase;

import android.content.Context;

import app.ui.arch.viewmodel.RxViewModel;
import io.reactivex.Scheduler;

/**
 * Reads and answers meeting requests (the list by day, one meeting, a status change); requests run
 * on subscribeScheduler and answers arrive on observeScheduler.
 */
public final class ScheduleMeetingUseCase extends RxViewModel {

    public final MeetingsRepository repository;
    public final Scheduler subscribeScheduler;
    public final Scheduler observeScheduler;

    public ScheduleMeetingUseCase(Context context, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        // Each instance gets its own new repository; nothing here shares it between instances.
        this.repository = new MeetingsRepository(context);
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }
}
