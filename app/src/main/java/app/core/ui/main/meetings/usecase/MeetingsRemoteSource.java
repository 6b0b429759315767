/*
 * Wraps the attendee meetings service so each call returns plain meetings. Every response passes
 * through checked, which throws a ServerException for an error answer. List results turn a missing
 * body into an empty list, and single-meeting calls share MeetingBody for the same step.
 */
package app.core.ui.main.meetings.usecase;

import android.content.Context;

import com.brilatec.android.whitelabeled.attendeemeetings.api.AttendeeMeetingApi;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import java.util.ArrayList;
import java.util.List;

import app.navigation.StringUtils;
import app.resources.error.ServerException;
import g.a.a.a.network.ApiClient;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * The meetings endpoints with their responses unwrapped: an answer carrying X-Error and
 * X-Error-Code fails with a ServerException holding the X-Error text; otherwise the body is the
 * result (an empty list when a list body is missing).
 */
public final class MeetingsRemoteSource {

    public final AttendeeMeetingApi service;

    public MeetingsRemoteSource(Context context) {
        // The service comes from the ApiClient instance for this context, once per source object.
        this.service = ApiClient.getInstance(context).getService(AttendeeMeetingApi.class);
    }

    /** The attendee's meetings on one day (yyyy-MM-dd). */
    public final Observable<List<Meeting>> getMeetings(String attendeeId, String day) {
        return service.getMeetingsByDay(attendeeId, day).map(new Function<Response<List<Meeting>>, List<Meeting>>() {
            @Override
            public List<Meeting> apply(Response<List<Meeting>> response) {
                List<Meeting> body = checked(response);
                // A missing list body becomes an empty list, so subscribers never receive null.
                return body != null ? body : new ArrayList<Meeting>();
            }
        });
    }

    public final Single<Meeting> getMeeting(String meetingId) {
        // A missing single-meeting body makes map fail with a NullPointerException, because RxJava
        // 2 rejects null items.
        return service.getMeetingDetails(meetingId).map(new MeetingBody());
    }

    /** Sets the status (accepted, declined or cancelled) and answers the changed meeting. */
    public final Single<Meeting> updateMeetingStatus(String meetingId, String status) {
        return service.updateMeeting(meetingId, status).map(new MeetingBody());
    }

    public final Single<Meeting> sendMeetingRequest(String ownerId, String eventId, String type, String description,
                                                    ArrayList<String> participants, String startsAt, String endsAt,
                                                    String location) {
        return service.sendMeetingRequest(ownerId, eventId, type, description, participants, startsAt, endsAt, location)
                .map(new MeetingBody());
    }

    static <T> T checked(Response<T> response) {
        String error = response.headers().get("X-Error");
        String errorCode = response.headers().get("X-Error-Code");
        // Both headers must be non-empty to throw here. A 200 with X-Error but no X-Error-Code
        // goes on to the status check and returns its body.
        if (StringUtils.isNotEmpty(error) && StringUtils.isNotEmpty(errorCode)) {
            // Thrown without a throws clause, so ServerException is unchecked; inside map it fails
            // the stream.
            throw new ServerException(error);
        }
        if (!response.isSuccessful()) {
            // A failed status with no error headers carries the HTTP reason phrase, e.g. "Not
            // Found" for a 404.
            throw new ServerException(response.message());
        }
        return response.body();
    }

    static final class MeetingBody implements Function<Response<Meeting>, Meeting> {
        @Override
        public Meeting apply(Response<Meeting> response) {
            return checked(response);
        }
    }
}
