/*
 * Fills in the event detail fragment's section flags when a flag-loading task finishes, then has
 * the fragment build its home cards. It reads the loader's result only on success, and falls back
 * to a default set of flags when nothing usable arrived.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.data.EventFlags;

import app.network.tasks.EventFlagsLoader;

import g.a.a.a.callback.TaskCallback;

public class EventFlagsCallback implements TaskCallback {
    public final EventDetailsFragment fragment;
    public final EventFlagsLoader task;


    public EventFlagsCallback(EventDetailsFragment fragment, EventFlagsLoader task) {

        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // A fragment that is no longer attached gets no updates.
        if( !fragment.isAdded() ){
            return;
        }

        if(success) {
            fragment.eventFlags = task.eventFlags;
        }

        // Covers both a failed load and a successful one that returned null flags: every section
        // flag is set to 1, tied to the fragment's event id.
        if (fragment.eventFlags == null) {
            fragment.eventFlags = new EventFlags();
            fragment.eventFlags.setEventId(fragment.eventId);
            fragment.eventFlags.setAgenda(1);
            fragment.eventFlags.setExhibitors(1);
            fragment.eventFlags.setPartners(1);
            fragment.eventFlags.setSpeakers(1);
            fragment.eventFlags.setSponsors(1);
        }

        // Cards are built only once the event itself has also been set on the fragment.
        if (fragment.event != null && fragment.eventFlags != null)
            fragment.addHomeCards(fragment.hasLoaded);
    }
}
