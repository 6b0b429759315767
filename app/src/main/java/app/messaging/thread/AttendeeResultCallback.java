/*
 * Stores the event fetched by an event-details task on the thread activity when the task reports
 * success; on failure the activity's eventApi is left unchanged.
 */
package app.messaging.thread;

import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.EventDetailsTask;

public final class AttendeeResultCallback implements TaskCallback {
    public final MessageThreadActivity activity;
    public final EventDetailsTask source;

    @Override
    public final void TaskCallBack(boolean success) {
        if (success) {
            activity.eventApi = source.event;
        }
    }

    public AttendeeResultCallback(MessageThreadActivity messageThreadActivity, EventDetailsTask eventDetailsTask) {
        activity = messageThreadActivity;
        source = eventDetailsTask;
    }
}
