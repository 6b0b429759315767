/*
 * Contract for reading an organization's events and their count as reactive streams.
 */
package app.core.lib.main.events.data;

import com.brilatec.android.whitelabeled.data.EventApiV2;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * An organization's events. A null filter is left out of the request.
 */
public interface EventsRepository {

    /**
     * Returns one page of events, filtered by RSVP code and by time status (an EventListStatus
     * value).
     */
    Flowable<List<EventApiV2>> getEvents(String organizationId, Boolean inTimezone, Integer page, Integer perPage, String rsvpCode, String timeStatus);

    /**
     * The number of events the organization has, as the server counts them.
     */
    Single<Integer> getEventsCount(String organizationId);
}
