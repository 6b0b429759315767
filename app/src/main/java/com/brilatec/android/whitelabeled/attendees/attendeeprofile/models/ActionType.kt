/*
 * ActionsUseCase.getActions builds lists of these. It always creates Schedule enabled, and Mention
 * carries no data, so it is one shared object.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.models

/**
 * What the viewer can do from another attendee's profile: message them (enabled when they allow
 * messages), ask them for a meeting, or mention them in a feed post.
 */
sealed class ActionType {
    data class Message(val enabled: Boolean) : ActionType()
    data class Schedule(val enabled: Boolean) : ActionType()
    object Mention : ActionType()
}
