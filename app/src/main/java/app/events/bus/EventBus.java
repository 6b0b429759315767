/*
 * A single serialized PublishSubject carries every event. listen filters it by class, so a
 * listener for a type also receives its subclasses, delivered on the posting thread.
 */
package app.events.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus: a screen posts an event (a bookmark changed, matches are ready) and every
 * screen listening for that event's class receives it. Only listeners subscribed at the time of
 * the post receive it; nothing is replayed.
 */
public final class EventBus {
    /**
     * toSerialized lets several threads post without their onNext calls overlapping.
     */
    private static final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static void post(Object event) {
        bus.onNext(event);
    }

    public static <T> Observable<T> listen(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
