/*
 * Turns the mutuals call's Retrofit result into one AttendeeMutuals for the profile screen. The
 * request is subscribed on the io scheduler and delivered on the ui one. The error handler runs
 * before any mapping, so a failed response ends the Single with the handler's error. A successful
 * response without a body gives three empty lists.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases

import app.attendee.model2.AttendeeMutuals
import com.brilatec.android.onboarding.skillsandinterests.data.toSkillAndInterestPojos
import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis
import g.a.a.a.network.ResultErrorHandler
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Loads what the viewer's attendee and another attendee have in common (interests, skills and
 * agenda sessions) from the recommendations host. Works on the io scheduler, answers on the main one.
 */
class MutualsUseCase(private val api: AttendeeApis,
                     private val ioThread: Scheduler,
                     private val uiThread: Scheduler) {

    /**
     * Interests and skills go through the shared skill-and-interest mapping, and sessions are
     * converted one by one in the order the server sent them.
     */
    fun getMutuals(myAttendeeId: String, otherAttendeeId: String): Single<AttendeeMutuals> =
            api.getAttendeeMutuals(myAttendeeId, otherAttendeeId)
                    .map { result ->
                        ResultErrorHandler.INSTANCE.handleResult(result)
                        val remote = result.response()?.body()
                        if (remote == null) AttendeeMutuals(emptyList(), emptyList(), emptyList())
                        else AttendeeMutuals(remote.interests.toSkillAndInterestPojos(),
                                remote.skills.toSkillAndInterestPojos(),
                                remote.sessions.map { it.toAttendeeSession() })
                    }
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)
}
