/*
 * Sealed states for loading the attendee filter's tags, so a when over them must handle all five
 * cases. Only Success carries data; the other four are single shared objects.
 */
package com.brilatec.android.whitelabeled.attendees.attendeelistfilter

import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel

/**
 * Where loading the tags of the attendee filter is: under way, done with the tags (those already
 * chosen marked selected), or failed for lack of network, on the server, or for another reason.
 */
sealed class TagSelectionState {
    object Loading : TagSelectionState()
    class Success(val data: List<SkillAndInterestModel>) : TagSelectionState()
    object NetworkError : TagSelectionState()
    object Error : TagSelectionState()
    object UnknownError : TagSelectionState()
}
