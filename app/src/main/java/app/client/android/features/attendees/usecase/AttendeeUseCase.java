/*
 * getMatches applies the schedulers to the repository's Flowable, so the fetch and its conversion
 * run on workerThread and results reach subscribers on uiThread. Nothing is fetched until a caller
 * subscribes.
 */
package app.client.android.features.attendees.usecase;

import java.util.List;

import app.attendee.model.AttendeeRepository;
import app.attendee.model2.Attendee;
import app.ui.arch.viewmodel.RxViewModel;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

/**
 * The attendee reads the home screen starts itself: the signed-in attendee's recommended matches,
 * fetched on the worker scheduler and delivered on the ui one.
 */
public final class AttendeeUseCase extends RxViewModel {
    public final AttendeeRepository repository;

    public AttendeeUseCase(AttendeeRepository repository, Scheduler workerThread, Scheduler uiThread) {
        super(workerThread, uiThread);
        this.repository = repository;
    }

    /**
     * The arguments go through unchanged; each page request is a new Flowable that needs its own
     * subscription.
     */
    public Flowable<List<Attendee>> getMatches(String attendeeId, int page, int pageSize) {
        return repository.getMatches(attendeeId, page, pageSize)
                .subscribeOn(workerThread)
                .observeOn(uiThread);
    }
}
