/*
 * A thin pass-through for the picker fragment; it adds no caching or mapping of its own.
 */
package app.client.mobile.common.attendees.selection;

import java.util.List;

import app.attendee.list.Attendee;
import app.client.mobile.common.attendees.source.remote.AttendeeRemoteDataSource;
import io.reactivex.Flowable;

/**
 * Where the attendee picker gets its pages from: the remote attendee search.
 */
public final class AttendeeSelectRepository {
    public final AttendeeRemoteDataSource remoteDataSource;

    public AttendeeSelectRepository(AttendeeRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    public Flowable<List<Attendee>> getAttendees(String eventId, int page, int pageSize, String query) {
        // The search query goes down as the data source's keyword, and failures arrive as errors
        // of the returned Flowable.
        return remoteDataSource.getAttendees(eventId, page, pageSize, query);
    }
}
