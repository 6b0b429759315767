/*
 * Holds the events repository and builds its RxViewModel base with Schedulers.io() and
 * AndroidSchedulers.mainThread(); it adds no behavior of its own.
 */
package app.core.lib.main.events.list;

import app.ui.arch.viewmodel.RxViewModel;
import app.core.lib.main.events.data.EventsRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class EventsUseCase extends RxViewModel {
    public final EventsRepository eventsRepository;

    public EventsUseCase(EventsRepository eventsRepository) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.eventsRepository = eventsRepository;
    }
}
