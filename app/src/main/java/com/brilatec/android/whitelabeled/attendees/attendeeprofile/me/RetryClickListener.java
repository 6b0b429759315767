/*
 * Fits a Kotlin one-argument callback taking an ErrorType; the error type is never read, so every
 * kind of error retries the same way.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.me;

import app.attendee.model.AttendeeModel;
import com.brilatec.android.core.widget.ErrorType;
import g.a.a.a.resource.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Retry on the error panel: shows the loading state again and fetches the profile anew.
 */
public final class RetryClickListener implements Function1<ErrorType, Unit> {
    public final MyAttendeeProfileActivity activity;

    public RetryClickListener(MyAttendeeProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(ErrorType errorType) {
        // Loading is rendered before the fetch starts, so the screen changes state at once; the
        // Resource carries no data and no message.
        activity.renderState(new Resource<ProfileState, AttendeeModel>(ProfileState.LOADING, null, null));
        // Both ids are read from the activity on each click, not captured when the listener was
        // built.
        activity.viewModelMyAttendee.fetchAttendee(MyAttendeeProfileActivity.getAttendeeId(activity),
                MyAttendeeProfileActivity.getEventId(activity));
        return Unit.INSTANCE;
    }
}
