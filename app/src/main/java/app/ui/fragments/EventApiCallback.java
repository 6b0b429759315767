/*
 * Bridges an event-details task to the announcements screen: when the task reports success and
 * holds a non-null event, that event goes to AnnouncementsFragment.onEventLoaded with the owning
 * fragment, while failures and null events are ignored.
 */
package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.EventDetailsTask;
import com.brilatec.android.whitelabeled.data.EventApiV2;

public class EventApiCallback implements TaskCallback {
    public final AnnouncementsFragment owner;
    public final EventDetailsTask task;

    public EventApiCallback(AnnouncementsFragment owner, EventDetailsTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (success) {
            EventApiV2 event = task.event;
            if (event != null) {
                AnnouncementsFragment.onEventLoaded(owner, event);
            }
        }
    }
}
