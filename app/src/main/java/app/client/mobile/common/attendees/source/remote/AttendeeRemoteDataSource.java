/*
 * Wraps the attendee api. The error handler checks each Result, its body becomes Attendee objects,
 * and an empty list stands in for a missing body. One instance is shared through
 * Companion.getInstance and is rebuilt when a different api object is passed.
 */
package app.client.mobile.common.attendees.source.remote;

import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis;
import com.brilatec.android.whitelabeled.attendees.data.AttendeeRemote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.attendee.list.Attendee;
import g.a.a.a.network.ResultErrorHandler;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import retrofit2.adapter.rxjava2.Result;

/**
 * Reads pages of an event's attendees from the attendee search endpoint for the attendee picker;
 * a failed response is thrown as the ApiException ResultErrorHandler makes of it.
 */
public final class AttendeeRemoteDataSource {
    public static final Companion Companion = new Companion();
    /**
     * Shared by all callers; only getInstance writes it, under the Companion's lock.
     */
    private static AttendeeRemoteDataSource instance;

    public final AttendeeApis apis;
    public final ResultErrorHandler errorHandler;

    private AttendeeRemoteDataSource(AttendeeApis apis, ResultErrorHandler errorHandler) {
        this.apis = apis;
        this.errorHandler = errorHandler;
    }

    public Flowable<List<Attendee>> getAttendees(String eventId, int page, int pageSize, String keyword) {
        // The last two list arguments are always sent empty.
        List<String> none = Collections.emptyList();
        return apis.getAttendees(eventId, page, pageSize, keyword, none, none)
                .map(new Function<Result<List<AttendeeRemote>>, List<Attendee>>() {
                    @Override
                    public List<Attendee> apply(Result<List<AttendeeRemote>> result) {
                        // Must run before response() is read, since a Result that holds a network
                        // error carries no response.
                        errorHandler.handleResult(result);
                        List<AttendeeRemote> body = result.response().body();
                        List<Attendee> attendees = new ArrayList<>();
                        // A successful call with no body maps to an empty list, not an error.
                        if (body != null) {
                            for (AttendeeRemote remote : body) {
                                // An attendee without an avatar gets an empty image string instead
                                // of null.
                                attendees.add(new Attendee(remote.getAttendeeId(), remote.getUserId(),
                                        remote.getFirstName(), remote.getLastName(), remote.getUsername(),
                                        remote.getFullName(), remote.getAvatar() == null ? "" : remote.getAvatar().getLarge(),
                                        remote.isMessagingAllowed()));
                            }
                        }
                        return attendees;
                    }
                });
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized AttendeeRemoteDataSource getInstance(AttendeeApis apis, ResultErrorHandler errorHandler) {
            // Compared by identity. A call with a different error handler but the same api object
            // still gets the old instance and its first handler.
            if (instance == null || instance.apis != apis) {
                instance = new AttendeeRemoteDataSource(apis, errorHandler);
            }
            return instance;
        }
    }
}
