/*
 * On a successful agenda-tracks fetch, copies the fetched tracks into the AgendaFragment, reloads
 * its selected tracks and redisplays the filtered list. A failed fetch or a detached fragment
 * leaves everything unchanged.
 */
package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AgendaTracksFetcher;

public class RefreshCallback implements TaskCallback {
    public final AgendaFragment fragment;
    public final AgendaTracksFetcher result;

    public RefreshCallback(AgendaFragment fragment, AgendaTracksFetcher result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if(! fragment.isAdded()) return;
        if (success) {
            fragment.tracks = result.agendaTracks;
            fragment.loadSelectedTracks();
            fragment.showFilteredTracks(false, fragment.selectedTracks);
        }
    }
}
