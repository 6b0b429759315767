/*
 * Binds clicks to one EventTimelineFragment fixed at construction; each click calls its loadFeed
 * again, whatever view was clicked.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Any click on the attached view reloads the timeline feed.
 */
public class TimelineReloadClickListener implements View.OnClickListener {
    public final EventTimelineFragment target;

    public TimelineReloadClickListener(EventTimelineFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.loadFeed();
    }
}
