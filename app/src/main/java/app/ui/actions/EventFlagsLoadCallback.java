/*
 * Takes the result of an EventFlagsLoader for a PostFeedFragment, stores the flags, and then
 * refreshes the fragment's link-to-session row.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.data.EventFlags;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.EventFlagsLoader;

public class EventFlagsLoadCallback implements TaskCallback {
    public final PostFeedFragment fragment;
    public final EventFlagsLoader eventFlagsLoader;

    public EventFlagsLoadCallback(PostFeedFragment postFeedFragment, EventFlagsLoader eventFlagsLoader) {
        this.fragment = postFeedFragment;
        this.eventFlagsLoader = eventFlagsLoader;
    }

    @Override
    public void TaskCallBack(boolean result) {
        if(!fragment.isAdded()) {
            return;
        }
        // If the load failed, any flags the fragment already holds are kept, such as the stored
        // ones read while offline in onCreateView.
        if(result)
            fragment.eventFlags = eventFlagsLoader.eventFlags;

        // If no flags exist by now, every section is enabled with 1, so a missing record still
        // allows the link row.
        if(fragment.eventFlags == null) {
            fragment.eventFlags = new EventFlags();
            fragment.eventFlags.setEventId(fragment.eventId);
            fragment.eventFlags.setAgenda(1);
            fragment.eventFlags.setExhibitors(1);
            fragment.eventFlags.setPartners(1);
            fragment.eventFlags.setSpeakers(1);
            fragment.eventFlags.setSponsors(1);
        }

        fragment.updateLinkVisibility();

    }
}
