/*
 * Click handler that returns from the event timeline panel to the home feed by calling
 * openHomeFeed.
 */
package app.ui.fragments;

import android.view.View;

public class PanelCloseClickListener implements View.OnClickListener {
    public final EventTimelineFragment panel;

    public PanelCloseClickListener(EventTimelineFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.openHomeFeed();
    }
}
