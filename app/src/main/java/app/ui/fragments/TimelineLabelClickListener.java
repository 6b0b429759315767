/*
 * Keeps the event timeline fragment given at construction and, for any click, calls its
 * openHomeFeed; the clicked view is not used.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Tap on the feed card's title: opens the whole event feed.
 */
public class TimelineLabelClickListener implements View.OnClickListener {
    public final EventTimelineFragment fragment;

    public TimelineLabelClickListener(EventTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openHomeFeed();
    }
}
