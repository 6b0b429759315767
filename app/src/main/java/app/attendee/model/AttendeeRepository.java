/*
 * Declares the attendee data operations and supplies their one implementation, Impl, which wraps
 * an AttendeeDataSource. Reads come back as the data source's Rx streams with a map step that
 * turns remote records into Attendee objects. getAttendee and getAttendees use AttendeeMapper,
 * while getMatches converts recommended records itself. Bookmark reads and writes pass through
 * unchanged. Instances come from the Companion, built either from a given api and error handler or
 * from the app-wide api client with ResultErrorHandler.
 */
package app.attendee.model;

import android.content.Context;

import app.attendee.model2.Attendee;

import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis;
import com.brilatec.android.whitelabeled.attendees.data.AttendeeRemote;
import com.brilatec.android.whitelabeled.attendees.data.RecommendedAttendeeRemote;

import app.base.core.data.remote.service.AppStateStore;

import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the attendee screens get attendees: one by id, or a page of the event's directory
 * filtered by a keyword, skills and interests.
 */
public interface AttendeeRepository {
    /**
     * Shared Companion reachable as AttendeeRepository.Companion; its constructor is private, so
     * this field is the only instance.
     */
    Companion Companion = new Companion();

    /** The repository on the given attendee api, its failures made ApiExceptions by the error handler. */
    static AttendeeRepository getInstance(AttendeeApis api, AppStateStore errorHandler) {
        // Unlike Companion.getRepository, this lets the caller choose the error handler; a fresh
        // AttendeeMapper is made on each call because it holds no state.
        return Companion.create(AttendeeDataSource.Companion.create(api, errorHandler), new AttendeeMapper());
    }

    /**
     * Emits one converted Attendee, or the data source's error if its Single fails.
     */
    Single<Attendee> getAttendee(String attendeeId);

    /**
     * Each emitted list is one page converted in order; the arguments reach the data source
     * unchanged, so paging and filtering rules are the data source's.
     */
    Flowable<List<Attendee>> getAttendees(String eventId, int page, int pageSize, String query,
                                          List<String> skills, List<String> interests);

    /** A page of the attendee's best matches, from the recommendations host. */
    Flowable<List<Attendee>> getMatches(String attendeeId, int page, int pageSize);

    /** Whether the signed-in user has bookmarked the item (type "Attendee" for an attendee). */
    Single<Boolean> isBookmarked(String bookmarkableId, String bookmarkableType);

    /** Bookmarks or un-bookmarks the item; answers the new state. */
    Single<Boolean> setBookmarked(String bookmarkableId, String bookmarkableType, boolean bookmarked);

    final class Companion {
        private Companion() {
        }

        /**
         * getInstance, getRepository and AttendeeBookmarkUseCase all build their repositories
         * through this method.
         */
        public AttendeeRepository create(AttendeeDataSource dataSource, AttendeeMapper mapper) {
            return new Impl(dataSource, mapper);
        }

        /** The repository on the app's api client. */
        public AttendeeRepository getRepository(Context context) {
            // Gets the Retrofit AttendeeApis service from the ApiClient for this context and pairs
            // it with the shared ResultErrorHandler.
            AttendeeApis api = ApiClient.getInstance(context).getService(AttendeeApis.class);
            return create(AttendeeDataSource.Companion.create(api, ResultErrorHandler.INSTANCE), new AttendeeMapper());
        }
    }

    /**
     * Holds only its two final collaborators and no other state.
     */
    final class Impl implements AttendeeRepository {
        public final AttendeeDataSource dataSource;
        public final AttendeeMapper mapper;

        public Impl(AttendeeDataSource dataSource, AttendeeMapper mapper) {
            this.dataSource = dataSource;
            this.mapper = mapper;
        }

        @Override
        public Single<Attendee> getAttendee(String attendeeId) {
            // The conversion runs on whatever scheduler the caller subscribes on; an error from
            // the data source skips the map and goes straight to the subscriber.
            return dataSource.getAttendee(attendeeId).map(new Function<AttendeeRemote, Attendee>() {
                @Override
                public Attendee apply(AttendeeRemote remote) {
                    return mapper.map(remote);
                }
            });
        }

        @Override
        public Flowable<List<Attendee>> getAttendees(String eventId, int page, int pageSize, String query,
                                                     List<String> skills, List<String> interests) {
            return dataSource.getAttendees(eventId, page, pageSize, query, skills, interests)
                    .map(new Function<List<AttendeeRemote>, List<Attendee>>() {
                        @Override
                        public List<Attendee> apply(List<AttendeeRemote> remotes) {
                            return mapper.map(remotes);
                        }
                    });
        }

        /**
         * Bookmark calls need no conversion, so the data source's Single is returned as is.
         */
        @Override
        public Single<Boolean> isBookmarked(String bookmarkableId, String bookmarkableType) {
            return dataSource.isBookmarked(bookmarkableId, bookmarkableType);
        }

        @Override
        public Single<Boolean> setBookmarked(String bookmarkableId, String bookmarkableType, boolean bookmarked) {
            return dataSource.setBookmarked(bookmarkableId, bookmarkableType, bookmarked);
        }

        @Override
        public Flowable<List<Attendee>> getMatches(String attendeeId, int page, int pageSize) {
            // Recommended records are converted with their own toAttendee, not through the mapper,
            // whose map methods only take AttendeeRemote; order is kept, and an empty page maps to
            // an empty list.
            return dataSource.getMatches(attendeeId, page, pageSize)
                    .map(new Function<List<RecommendedAttendeeRemote>, List<Attendee>>() {
                        @Override
                        public List<Attendee> apply(List<RecommendedAttendeeRemote> remotes) {
                            List<Attendee> matches = new ArrayList<>();
                            for (RecommendedAttendeeRemote remote : remotes) {
                                matches.add(remote.toAttendee());
                            }
                            return matches;
                        }
                    });
        }
    }
}
