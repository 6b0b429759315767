/*
 * Shows the agenda track that an AgendaTrackTask fetched for a SessionDetailsFragment. It stores
 * the track on the fragment and displays the track name as a rounded badge filled with the track's
 * color. A failed task or a missing track leaves the fragment untouched.
 */
package app.ui.actions;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.brilatec.android.whitelabeled.data.AgendaTrack;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AgendaTrackTask;

public class AgendaTrackLoadCallback implements TaskCallback {
    public final AgendaTrackTask loader;
    public final SessionDetailsFragment fragment;

    public AgendaTrackLoadCallback(SessionDetailsFragment fragment, AgendaTrackTask trackLoader) {
        this.loader = trackLoader;
        this.fragment = fragment;
    }

    @Override
    public void TaskCallBack(boolean result) {
        // A detached fragment's views can no longer be relied on, so the loaded track is dropped
        // in that case.
        if(!fragment.isAdded())
            return;

        if(result) {
            AgendaTrack agt = loader.track;
            if (agt != null) {
                fragment.track = agt;
                GradientDrawable gd = new GradientDrawable();
                // Color.parseColor throws IllegalArgumentException for a color code it cannot
                // read, so the code must be a valid color string.
                gd.setColor(Color.parseColor(fragment.track.getColorCode())); // Changes this drawbale to use a single color instead of a gradient
                gd.setCornerRadius(60);
                fragment.trackNameView.setBackgroundDrawable(gd);
                fragment.trackNameView.setText(fragment.track.getName());
                fragment.trackNameView.setVisibility(View.VISIBLE);
            }
        }
    }
}
