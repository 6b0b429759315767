/*
 * Wraps AttendeeApis so that every response passes through the AppStateStore before anything is
 * handed on: the attendee, attendee page, top-match and bookmark calls all run
 * errorHandler.handleResult first. The shared checked() mapper does this for calls typed as
 * Result, while the bookmark calls wrap their raw Response in a Result themselves. Instances come
 * from the constructor or from Companion.create, which only forwards its arguments.
 */
package app.attendee.model;

import app.base.core.data.remote.service.AppStateStore;

import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis;
import com.brilatec.android.whitelabeled.attendees.data.AttendeeRemote;
import com.brilatec.android.whitelabeled.attendees.data.RecommendedAttendeeRemote;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * The attendee calls of the api; a failed call ends its stream with the ApiException the error
 * handler makes.
 */
public final class AttendeeDataSource {
    public static final Companion Companion = new Companion();

    public final AttendeeApis api;
    public final AppStateStore errorHandler;

    public AttendeeDataSource(AttendeeApis api, AppStateStore errorHandler) {
        this.api = api;
        this.errorHandler = errorHandler;
    }

    public static final class Companion {
        private Companion() {
        }

        public AttendeeDataSource create(AttendeeApis api, AppStateStore errorHandler) {
            return new AttendeeDataSource(api, errorHandler);
        }
    }

    /**
     * Runs handleResult first and only then reads the body, so the body is read only once the
     * handler has returned; the type argument lets one mapper serve every Result-typed call.
     */
    private <T> Function<Result<T>, T> checked() {
        return new Function<Result<T>, T>() {
            @Override
            public T apply(Result<T> result) {
                errorHandler.handleResult(result);
                return result.response().body();
            }
        };
    }

    public Single<AttendeeRemote> getAttendee(String attendeeId) {
        return api.getAttendee(attendeeId).map(this.<AttendeeRemote>checked());
    }

    public Flowable<List<AttendeeRemote>> getAttendees(String eventId, int page, int pageSize, String query,
                                                      List<String> skills, List<String> interests) {
        return api.getAttendees(eventId, page, pageSize, query, skills, interests).map(this.<List<AttendeeRemote>>checked());
    }

    /** Whether the signed-in user has bookmarked this item: the server answers true or false. */
    public Single<Boolean> isBookmarked(String bookmarkableId, String bookmarkableType) {
        return api.checkUserBookmark(bookmarkableId, bookmarkableType).map(new Function<Response<ResponseBody>, Boolean>() {
            @Override
            public Boolean apply(Response<ResponseBody> response) throws Exception {
                errorHandler.handleResult(Result.response(response));
                // The body is read as text and trimmed: "true" or "true\n" give true, while
                // "false", "TRUE" or a missing body give false.
                return response.body() != null && "true".equals(response.body().string().trim());
            }
        });
    }

    /** Bookmarks (true) or un-bookmarks (false) the item; answers the new state. */
    public Single<Boolean> setBookmarked(final String bookmarkableId, String bookmarkableType, final boolean bookmarked) {
        // bookmark and unBookmark take the type before the id, the reverse of checkUserBookmark.
        Single<Response<ResponseBody>> call = bookmarked ? api.bookmark(bookmarkableType, bookmarkableId) : api.unBookmark(bookmarkableType, bookmarkableId);
        return call.map(new Function<Response<ResponseBody>, Boolean>() {
            @Override
            public Boolean apply(Response<ResponseBody> response) {
                errorHandler.handleResult(Result.response(response));
                // The answer is the state that was asked for, not anything read from the body; it
                // only arrives once handleResult has returned.
                return bookmarked;
            }
        });
    }

    public Flowable<List<RecommendedAttendeeRemote>> getMatches(String attendeeId, int page, int pageSize) {
        return api.getAttendeeTopMatches(attendeeId, page, pageSize).map(this.<List<RecommendedAttendeeRemote>>checked());
    }
}
