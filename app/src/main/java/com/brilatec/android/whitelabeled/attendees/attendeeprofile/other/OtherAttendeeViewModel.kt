/*
 * Holds two LiveData streams. attendeeModel receives the bare AttendeeModel once per load, and
 * renderStates carries the whole screen: Loading, a failure, or a Profile that pairs the latest
 * attendee with the latest MutualsState. Every stage after the header goes through publish, which
 * stores the MutualsState so a bookmark change can reissue the same lower part under the new
 * header. All subscriptions share one CompositeDisposable, and load clears it first, so a new load
 * cancels every stage of the previous one. The use cases handle threading, except for the feed
 * call, which this class moves to io itself.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.other

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import app.attendee.model.AttendeeRepository
import app.attendee.model2.Attendee
import app.attendee.model2.AttendeeMutuals
import app.attendee.profile.AttendeeBookmarkUseCase
import app.resources.error.ApiException
import app.resources.error.ErrorType
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.ActionType
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.AttendeeModel
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.MutualsModel
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases.ActionsUseCase
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases.MutualsUseCase
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases.ProfileUseCase
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject
import com.brilatec.android.whitelabeled.data.FeedPost
import com.brilatec.android.whitelabeled.data.PostTypeV2
import com.brilatec.android.whitelabeled.data.PostableType
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface
import com.brilatec.android.whitelabeled.session.AppSession
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads another attendee's profile for OtherAttendeeActivity: first the attendee (with match score,
 * bookmark state and the actions the event allows), then what the viewer has in common with them,
 * then, on events with a feed, their posts. Bookmarking goes through the bookmark use case and the
 * updated attendee is published again.
 */
class OtherAttendeeViewModel(
        private val config: ConfigurationObject,
        private val app: AppSession,
        private val repository: AttendeeRepository,
        private val profileUseCase: ProfileUseCase,
        private val mutualsUseCase: MutualsUseCase,
        private val actionsUseCase: ActionsUseCase,
        private val bookmarkUseCase: AttendeeBookmarkUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val renderStateData = MutableLiveData<RenderState>()
    private val attendeeModelData = MutableLiveData<AttendeeModel>()

    val renderStates: LiveData<RenderState> get() = renderStateData
    /** The attendee, as soon as it is loaded (before the things in common). */
    val attendeeModel: LiveData<AttendeeModel> get() = attendeeModelData

    /** The attendee last loaded; set before any content state is published. */
    lateinit var attendee: AttendeeModel

    /** The state of the part below the header, kept to publish the profile again after a bookmark. */
    private var mutualsState: MutualsState = MutualsState.Loading

    fun load(eventId: String, myAttendeeId: String, otherAttendeeUserId: String) {
        // Cancels any earlier load, feed or bookmark call still running, so their late results
        // cannot overwrite this load's states.
        disposables.clear()
        renderStateData.value = RenderState.Loading
        // The actions depend on the loaded attendee, so they come after it in one flatMap. A
        // failure in either step reaches the same error handler.
        disposables.add(profileUseCase.getProfile(eventId, myAttendeeId, otherAttendeeUserId)
                .flatMap { loaded -> actionsUseCase.getActions(config, loaded).map { actions -> toModel(loaded, actions) } }
                .subscribe({ model ->
                    attendee = model
                    // attendee is assigned before publish runs, because publish reads it, and
                    // reading a lateinit before assignment throws
                    // UninitializedPropertyAccessException.
                    attendeeModelData.value = model
                    publish(MutualsState.Loading)
                    // The lower part loads only after the attendee, because the mutuals call needs
                    // its attendeeId and the feed needs its userId.
                    loadMutuals(eventId, myAttendeeId, model)
                }, { error -> renderStateData.value = renderStateOf(error) }))
    }

    private fun loadMutuals(eventId: String, myAttendeeId: String, model: AttendeeModel) {
        // An empty myAttendeeId makes no call and gives empty lists, which later yields shared
        // false in the MutualsModel.
        val mutuals: Single<AttendeeMutuals> =
                if (myAttendeeId.isEmpty()) Single.just(AttendeeMutuals(emptyList(), emptyList(), emptyList()))
                else mutualsUseCase.getMutuals(myAttendeeId, model.attendeeId)
        // A failure here leaves the header in place: only the MutualsState becomes a failure
        // state, and renderStates stays a Profile.
        disposables.add(mutuals.subscribe({ loaded ->
            val mutualsModel = MutualsModel(myAttendeeId.isNotEmpty(), mutualTags(loaded.interests), mutualTags(loaded.skills),
                    ArrayList(loaded.sessions))
            // With a feed, the mutuals show at once with FeedState.Hidden and the posts follow in
            // a second publish; without a feed, a single Mutuals state ends the load.
            if (config.features.enabled.isFeed) {
                publish(MutualsState.Content.MutualsAndFeed(mutualsModel, FeedState.Hidden))
                loadFeed(eventId, model, mutualsModel)
            } else {
                publish(MutualsState.Content.Mutuals(mutualsModel))
            }
        }, { error -> publish(mutualsStateOf(error)) }))
    }

    /** The attendee's posts and polls in the event feed, newest first as the server gives them. */
    private fun loadFeed(eventId: String, model: AttendeeModel, mutualsModel: MutualsModel) {
        // execute() runs the Retrofit call synchronously, so it must stay off the main thread, and
        // subscribeOn(Schedulers.io()) below keeps it there.
        disposables.add(Single.fromCallable {
            val postTypes = arrayListOf(PostTypeV2.POST.value, PostTypeV2.POLL.value)
            val response = app.service(GetEventsInterface::class.java)
                    .getPosts(PostableType.EVENT.value, eventId, postTypes, "", "", false, 20, model.userId)
                    .execute()
            // A reply outside the 2xx range becomes an exception, so it reaches the error
            // callback.
            if (!response.isSuccessful) throw ApiException(ErrorType.SERVER_ERROR, null, response.message())
            // A successful reply with no body gives an empty list, so Loaded may hold no posts.
            response.body() ?: ArrayList<FeedPost>()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ posts ->
                    publish(MutualsState.Content.MutualsAndFeed(mutualsModel, FeedState.Loaded(posts)))
                }, {
                    // Any failure, network or server, gives Unavailable, and the mutuals stay on
                    // screen.
                    publish(MutualsState.Content.MutualsAndFeed(mutualsModel, FeedState.Unavailable))
                }))
    }

    /**
     * Bookmarks (or removes the bookmark of) the attendee, then publishes the profile again with
     * the new state (the old one when the call fails).
     */
    fun setBookmarked(otherAttendeeId: String, bookmarked: Boolean) {
        // The use case answers with the resulting bookmark state, and that answer, not the
        // requested value, is copied into attendee.
        val call = if (bookmarked) bookmarkUseCase.bookMarkAttendee(otherAttendeeId)
        else bookmarkUseCase.unBookMarkAttendee(otherAttendeeId)
        disposables.add(call.subscribe({ state ->
            attendee = attendee.copy(isBookmarked = state)
            // Reissues the last MutualsState so the lower part is unchanged. Only renderStates is
            // updated here, not attendeeModel.
            publish(mutualsState)
        }, {
            publish(mutualsState)
        }))
    }

    private fun publish(state: MutualsState) {
        // Stored first, so a bookmark result that arrives later reissues whichever stage was shown
        // last.
        mutualsState = state
        renderStateData.value = RenderState.Content.Profile(attendee, state)
    }

    /**
     * Positional arguments in AttendeeModel's order: userName comes from username, displayName
     * from fullName, about from bio, and pictureUrl from avatar.
     */
    private fun toModel(attendee: Attendee, actions: List<ActionType>) = AttendeeModel(
            attendee.attendeeId, attendee.userId, attendee.username, attendee.fullName, attendee.title,
            attendee.company, attendee.bio, attendee.avatar, attendee.score, attendee.isBookmarked, actions,
            ownTags(attendee.interests), ownTags(attendee.skills))

    /**
     * The attendee's own tags get both flags false, while mutualTags below sets both true.
     */
    private fun ownTags(tags: List<SkillAndInterest>) = tags.map { SkillAndInterestModel(it.id, it.name, false, false) }

    /**
     * Copied into an ArrayList because MutualsModel declares ArrayList fields.
     */
    private fun mutualTags(tags: List<SkillAndInterest>) =
            ArrayList(tags.map { SkillAndInterestModel(it.id, it.name, true, true) })

    /**
     * The first matching branch wins. An ApiException of NOT_FOUND gives Empty, while SERVER_ERROR
     * falls through to Error. NoSuchElementException, which RxJava uses when a Single gets no
     * item, also gives Empty.
     */
    private fun renderStateOf(error: Throwable): RenderState = when {
        error is ApiException && error.errorType == ErrorType.NETWORK_ERROR -> RenderState.NoConnection
        error is ApiException && error.errorType == ErrorType.NOT_FOUND -> RenderState.Empty
        error is NoSuchElementException -> RenderState.Empty
        else -> RenderState.Error
    }

    /**
     * Same mapping as renderStateOf, except that a NoSuchElementException gives Error here.
     */
    private fun mutualsStateOf(error: Throwable): MutualsState = when {
        error is ApiException && error.errorType == ErrorType.NETWORK_ERROR -> MutualsState.NoConnection
        error is ApiException && error.errorType == ErrorType.NOT_FOUND -> MutualsState.Empty
        else -> MutualsState.Error
    }

    override fun onCleared() {
        disposables.clear()
        bookmarkUseCase.dispose()
    }

    class Factory(
            private val config: ConfigurationObject,
            private val app: AppSession,
            private val repository: AttendeeRepository,
            private val profileUseCase: ProfileUseCase,
            private val mutualsUseCase: MutualsUseCase,
            private val actionsUseCase: ActionsUseCase,
            private val bookmarkUseCase: AttendeeBookmarkUseCase
    ) : ViewModelProvider.Factory {
        /**
         * Always builds OtherAttendeeViewModel whatever modelClass asks for. The unchecked cast
         * fails only where the caller uses the result as another type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OtherAttendeeViewModel(config, app, repository, profileUseCase, mutualsUseCase, actionsUseCase,
                        bookmarkUseCase) as T
    }
}
