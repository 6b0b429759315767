/*
 * Turns raw events API responses into plain results. Every response first goes through checkError,
 * which fails the stream with a ServerException, and only then are its body or headers read.
 * getEvents yields a page of events; getEventsCount reads the total from a header of a body-less
 * response.
 */
package app.core.lib.main.events.data.repository;

import com.brilatec.android.whitelabeled.data.EventApiV2;

import java.util.List;

import app.core.lib.main.events.data.EventsRepository;
import app.resources.error.ServerException;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * Reads the events from the API. A response carrying X-Error or X-Error-Code, or a failed status,
 * becomes a ServerException with the X-Error text; the count comes from the X-Total header.
 */
public final class EventsRepositoryImpl implements EventsRepository {

    public final EventsComponent component;
    public final EventsSchedulers schedulers;

    public EventsRepositoryImpl(EventsComponent component, EventsSchedulers schedulers) {
        this.component = component;
        this.schedulers = schedulers;
    }

    public static EventsRepositoryImpl getInstance(EventsComponent component, EventsSchedulers schedulers) {
        return new EventsRepositoryImpl(component, schedulers);
    }

    @Override
    public Flowable<List<EventApiV2>> getEvents(String organizationId, Boolean inTimezone, Integer page, Integer perPage, String rsvpCode, String timeStatus) {
        // subscribeOn makes the request start on the IO scheduler, away from the main thread.
        return component.eventsApi.getEvents(organizationId, page, perPage, rsvpCode, timeStatus, inTimezone)
                .subscribeOn(schedulers.io)
                .map(new Function<Response<List<EventApiV2>>, List<EventApiV2>>() {
                    @Override
                    public List<EventApiV2> apply(Response<List<EventApiV2>> response) throws Exception {
                        // Runs before the body is read. A throw here becomes the Flowable's error.
                        checkError(response);
                        return response.body();
                    }
                });
    }

    @Override
    public Single<Integer> getEventsCount(String organizationId) {
        return component.eventsApi.getEventsCount(organizationId)
                .subscribeOn(schedulers.io)
                .map(new Function<Response<Void>, Integer>() {
                    @Override
                    public Integer apply(Response<Void> response) throws Exception {
                        checkError(response);
                        String total = response.headers().get("X-Total");
                        // A header of "42 " gives 42 and a missing header gives 0. A non-numeric
                        // value makes Integer.valueOf throw, which fails the Single.
                        return total != null ? Integer.valueOf(total.trim()) : 0;
                    }
                });
    }

    static void checkError(Response<?> response) throws ServerException {
        String error = response.headers().get("X-Error");
        // Any one sign is enough. A 200 carrying only X-Error-Code still throws, and because
        // X-Error is absent its message is the HTTP reason phrase, e.g. "OK".
        if (error != null || response.headers().get("X-Error-Code") != null || !response.isSuccessful()) {
            throw new ServerException(error != null ? error : response.message());
        }
    }
}
