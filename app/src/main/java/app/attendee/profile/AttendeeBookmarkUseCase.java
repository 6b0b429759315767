/*
 * Each method fixes the bookmarkable type to TYPE_ATTENDEE and applies the base class's ioThread
 * and uiThread to a repository Single. Nothing runs until the caller subscribes, and keeping that
 * subscription in compositeDisposable ties its lifetime to this view model.
 */
package app.attendee.profile;

import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis;

import app.attendee.model.AttendeeDataSource;
import app.attendee.model.AttendeeMapper;
import app.attendee.model.AttendeeRepository;
import app.ui.arch.viewmodel.RxViewModel;
import g.a.a.a.network.ResultErrorHandler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Bookmarks and un-bookmarks an attendee for the attendee profile screens; the calls run on the
 * io scheduler and answer on the main thread with the new state.
 */
public final class AttendeeBookmarkUseCase extends RxViewModel {
    /**
     * Sent as the bookmarkable type on every call here; it is the same string as
     * BookmarkType.ATTENDEE.value and must match the type name the server expects.
     */
    public static final String TYPE_ATTENDEE = "Attendee";

    public final AttendeeRepository attendeeRepository;
    /** The subscriptions kept until the screen goes (the name the profile fragment reads). */
    public final CompositeDisposable compositeDisposable = disposables;

    /**
     * Gives RxViewModel io and the Android main thread, which the methods below read back as
     * ioThread and uiThread.
     */
    public AttendeeBookmarkUseCase(AttendeeRepository attendeeRepository) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.attendeeRepository = attendeeRepository;
    }

    public AttendeeBookmarkUseCase(AttendeeApis api) {
        this(AttendeeRepository.Companion.create(AttendeeDataSource.Companion.create(api, ResultErrorHandler.INSTANCE), new AttendeeMapper()));
    }

    public Single<Boolean> isAttendeeBookmarked(String attendeeId) {
        return attendeeRepository.isBookmarked(attendeeId, TYPE_ATTENDEE).subscribeOn(ioThread).observeOn(uiThread);
    }

    /**
     * Both write methods pass on the state the repository reports after the change, not the flag
     * that was requested.
     */
    public Single<Boolean> bookMarkAttendee(String attendeeId) {
        return attendeeRepository.setBookmarked(attendeeId, TYPE_ATTENDEE, true).subscribeOn(ioThread).observeOn(uiThread);
    }

    public Single<Boolean> unBookMarkAttendee(String attendeeId) {
        return attendeeRepository.setBookmarked(attendeeId, TYPE_ATTENDEE, false).subscribeOn(ioThread).observeOn(uiThread);
    }
}
