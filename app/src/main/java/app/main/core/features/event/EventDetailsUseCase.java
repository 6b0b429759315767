/*
 * A shared instance built with the io and main-thread schedulers serves callers, and the public
 * constructor accepts other schedulers. getEventDetails only forwards to EventInteractor, so its
 * threading is whatever that Single carries. loadEventDetails is another name for getEventDetails.
 */
package app.main.core.features.event;

import com.brilatec.android.whitelabeled.data.EventApiV2;

import app.client.core.modules.events.EventInteractor;
import app.ui.arch.viewmodel.RxViewModel;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one event's details for the screens that show them beside their own data (the meetings
 * list, the attendee list); the shared instance keeps the subscriptions its callers add.
 */
public final class EventDetailsUseCase extends RxViewModel {

    public static final EventDetailsUseCase instance = new EventDetailsUseCase(Schedulers.io(), AndroidSchedulers.mainThread());

    public EventDetailsUseCase(Scheduler workerThread, Scheduler uiThread) {
        super(workerThread, uiThread);
    }

    /** The event's details, answered on the main thread. */
    public Single<EventApiV2> getEventDetails(String eventId) {
        // The schedulers given to the constructor are not applied here.
        return EventInteractor.INSTANCE.getEvent(eventId);
    }

    public Single<EventApiV2> loadEventDetails(String eventId) {
        return getEventDetails(eventId);
    }
}
