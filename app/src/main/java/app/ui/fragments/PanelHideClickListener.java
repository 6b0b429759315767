/*
 * Click handler that sends the event timeline panel back to the home feed through openHomeFeed.
 */
package app.ui.fragments;

import android.view.View;

public class PanelHideClickListener implements View.OnClickListener {
    public final EventTimelineFragment panel;

    public PanelHideClickListener(EventTimelineFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.openHomeFeed();
    }
}
