/*
 * Click listener that ignores which view was tapped and delegates to the timeline fragment's
 * openHomeFeed.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Tap on the feed card's "All feed" row: opens the whole event feed.
 */
public class AllFeedClickListener implements View.OnClickListener {
    public final EventTimelineFragment fragment;

    public AllFeedClickListener(EventTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openHomeFeed();
    }
}
