package com.brilatec.android.onboarding.skillsandinterests;

/**
 * Where a skills-or-interests selection screen is: loading the list (FETCHING_*) or saving the
 * attendee's choice (UPDATING_*), each ending in success, a network error or another error.
 */
public enum SkillsAndInterestsState {
    FETCHING,
    FETCHING_SUCCESS,
    FETCHING_NETWORK_ERROR,
    FETCHING_ERROR,
    UPDATING,
    UPDATING_SUCCESS,
    UPDATING_NETWORK_ERROR,
    UPDATING_ERROR
}
