/*
 * Receives the result of an agenda tracks fetch and, on success, copies the fetched tracks onto
 * the agenda fragment.
 */
package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AgendaTracksFetcher;

public class DataLoadCallback implements TaskCallback {
    public final MyAgendaFragment fragment;
    public final AgendaTracksFetcher loader;

    public DataLoadCallback(MyAgendaFragment fragment, AgendaTracksFetcher loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void TaskCallBack(boolean successful) {
        // Results that arrive after the fragment is detached are dropped, and a failed fetch keeps
        // the previous tracks.
        if (!fragment.isAdded()) return;
        if (successful) {
            fragment.tracks = loader.agendaTracks;
        }
    }
}
