/*
 * Reads only the configuration's feature flags and the attendee's messaging permission, and never
 * calls the network. The callable runs on ioThread and the list is delivered on uiThread, so
 * callers chaining it after other work get their results on the ui scheduler.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.usecases

import app.attendee.model2.Attendee
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.ActionType
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The actions another attendee's profile offers, in the order the screen shows them: a message
 * when the event has networking (enabled only if the attendee allows messages), a meeting request
 * when the event allows attendee meetings, and a feed mention when the event has a feed.
 */
class ActionsUseCase(private val ioThread: Scheduler,
                     private val uiThread: Scheduler) {

    fun getActions(config: ConfigurationObject, attendee: Attendee): Single<List<ActionType>> =
            Single.fromCallable {
                val enabled = config.features.enabled
                val actions = ArrayList<ActionType>()
                if (enabled.isNetworking) actions.add(ActionType.Message(attendee.isMessagingAllowed))
                if (enabled.isRequestMeetingWithAttendee) actions.add(ActionType.Schedule(true))
                if (enabled.isFeed) actions.add(ActionType.Mention)
                // With every flag off, the list is empty and the profile offers no actions.
                actions as List<ActionType>
            }
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)
}
