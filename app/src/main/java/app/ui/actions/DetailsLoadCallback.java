/*
 * Called when EventDetailsTask ends. A fetched event replaces the fragment's event, and only after
 * a usable event is in place are the header and cards drawn.
 */
package app.ui.actions;

import app.network.tasks.EventDetailsTask;

import g.a.a.a.callback.TaskCallback;

/**
 * Applies the fetched event to the event home: the header, then the cards once the flags are
 * known too (EventFlagsCallback builds them when the flags arrive last).
 */
public class DetailsLoadCallback implements TaskCallback {
    public final EventDetailsFragment fragment;
    public final EventDetailsTask task;

    public DetailsLoadCallback(EventDetailsFragment fragment, EventDetailsTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // The fragment may be detached by the time the task finishes, and then nothing is touched.
        if (!fragment.isAdded()) {
            return;
        }
        // A failed fetch, or one without an event, leaves the earlier event in place, so the
        // header below then shows the cached copy.
        if (success && task.event != null) {
            fragment.event = task.event;
        }
        if (fragment.event == null) {
            // Nothing to show: no cached copy and no answer.
            fragment.loader.setVisibility(android.view.View.GONE);
            return;
        }
        fragment.updateHeader(true);
        // Cards are added only when eventFlags is already set; while the flags are missing, only
        // the header is drawn here.
        if (fragment.eventFlags != null) {
            fragment.addHomeCards(fragment.hasLoaded);
        }
    }
}
