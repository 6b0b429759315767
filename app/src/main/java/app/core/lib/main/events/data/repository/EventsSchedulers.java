/*
 * Shared holder of the scheduler that events requests subscribe on.
 */
package app.core.lib.main.events.data.repository;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler the events requests run on.
 */
public final class EventsSchedulers {

    /**
     * The one instance; the private constructor allows no other.
     */
    public static final EventsSchedulers INSTANCE = new EventsSchedulers();

    public final Scheduler io = Schedulers.io();

    private EventsSchedulers() {
    }
}
