/*
 * Fetches another attendee by user id and, when the viewer is a different attendee, replaces their
 * score with the pair score from the score endpoint. Only the first emission of the lookup stream
 * is used. A failed lookup or a missing body fails the whole Single, while any failure in the
 * score step falls back to the unscored attendee. Both steps are subscribed on the io scheduler
 * and deliver on the ui scheduler.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases

import app.attendee.model2.Attendee
import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis
import g.a.a.a.network.ResultErrorHandler
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Loads another attendee of the event by their user id, with their match score against the
 * viewer's own attendee (kept at the attendee's own score when the viewer is not an attendee, is
 * the same attendee, or the score host fails). Works on the io scheduler, answers on the main one.
 */
class ProfileUseCase(private val api: AttendeeApis,
                     private val ioThread: Scheduler,
                     private val uiThread: Scheduler) {

    /**
     * Fails with NoSuchElementException when the lookup stream completes without emitting, or when
     * it succeeds without a body. It fails with the error handler's exception when the response
     * itself failed.
     */
    fun getProfile(eventId: String, myAttendeeId: String, userId: String): Single<Attendee> =
            api.getAttendeeByUserId(userId, eventId)
                    .firstOrError()
                    .map { result ->
                        ResultErrorHandler.INSTANCE.handleResult(result)
                        val remote = result.response()?.body() ?: throw NoSuchElementException("no attendee for user $userId")
                        remote.toAttendee()
                    }
                    .flatMap { attendee ->
                        if (myAttendeeId.isEmpty() || myAttendeeId == attendee.attendeeId) Single.just(attendee)
                        else withScore(myAttendeeId, attendee)
                    }
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)

    /**
     * Copies every field of the given attendee and replaces only score. onErrorReturnItem turns a
     * failed score response, or a thrown handler error, into the unchanged attendee, so the score
     * alone never fails the profile.
     */
    private fun withScore(myAttendeeId: String, attendee: Attendee): Single<Attendee> =
            api.getAttendeeScore(myAttendeeId, attendee.attendeeId)
                    .map { result ->
                        ResultErrorHandler.INSTANCE.handleResult(result)
                        // A successful response whose body or score is null keeps the attendee's
                        // existing score.
                        val score = result.response()?.body()?.score ?: attendee.score
                        // The arguments are positional, so this list must stay in step with the
                        // Attendee constructor's parameter order.
                        Attendee(attendee.attendeeId, attendee.userId, attendee.username, attendee.fullName,
                                attendee.title, attendee.company, attendee.bio, attendee.avatar, attendee.facebook,
                                attendee.linkedin, attendee.twitter, attendee.isBookmarked, attendee.isMessagingAllowed,
                                score, attendee.interests, attendee.skills)
                    }
                    .onErrorReturnItem(attendee)
}
