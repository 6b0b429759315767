/*
 * Three sealed hierarchies describe the other-attendee screen at two levels. RenderState covers
 * the whole screen, MutualsState covers the part below the header, and FeedState sits inside
 * MutualsAndFeed. OtherAttendeeViewModel publishes Profile once the attendee loads, and from then
 * on changes only its MutualsState.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.other

import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.AttendeeModel
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.models.MutualsModel
import com.brilatec.android.whitelabeled.data.FeedPost

/** What another attendee's profile screen shows: loading, the profile in its stages, or a failure. */
sealed class RenderState {
    object Loading : RenderState()
    object NoConnection : RenderState()
    object Error : RenderState()
    /** No attendee answers to the user id in this event. */
    object Empty : RenderState()

    sealed class Content : RenderState() {
        data class Attendee(val attendeeModel: AttendeeModel) : Content()
        /**
         * Carries the header and the lower part together, so a bookmark can redraw the header
         * without losing the loaded mutuals.
         */
        data class Profile(val attendeeModel: AttendeeModel, val mutualsState: MutualsState) : Content()
        data class Mutuals(val attendeeModel: AttendeeModel, val mutualsModel: MutualsModel) : Content()
    }
}

/** The part of the profile below the header: what the viewer has in common with the attendee. */
sealed class MutualsState {
    object Loading : MutualsState()
    object NoConnection : MutualsState()
    object Error : MutualsState()
    object Empty : MutualsState()

    sealed class Content : MutualsState() {
        data class Mutuals(val mutualsModel: MutualsModel) : Content()
        data class MutualsAndFeed(val mutualsModel: MutualsModel, val feedState: FeedState) : Content()
    }
}

/** The attendee's own posts, on events that have a feed. */
sealed class FeedState {
    /** Still loading. */
    object Hidden : FeedState()
    data class Loaded(val posts: ArrayList<FeedPost>) : FeedState()
    /**
     * Set when the posts call fails for any reason.
     */
    object Unavailable : FeedState()
}
