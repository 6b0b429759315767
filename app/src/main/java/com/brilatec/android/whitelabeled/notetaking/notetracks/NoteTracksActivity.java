/*
 * Shows one checkable row per valid track of the intent's event, loaded through NoteTakingUseCase,
 * and returns the tapped track's id to the caller. showTracks fills tracks and the adapter's names
 * together, so row i of the list is tracks.get(i), and the click handler depends on that. The
 * subscription lives until onDestroy disposes it.
 */
package com.brilatec.android.whitelabeled.notetaking.notetracks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.AgendaTrack;

import java.util.ArrayList;
import java.util.List;

import app.ui.actions.TranslucentActivity;
import g.a.a.a.notetaking.NoteTakingUseCase;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Track picker of a note: lists the event's tracks with the note's track checked. Tapping a track
 * returns it as "selectedTrackId"; tapping the checked one returns "" (the note loses its track).
 */
public class NoteTracksActivity extends TranslucentActivity {

    /**
     * Parallel to the adapter's strings: index i here is the track shown in row i.
     */
    private final List<AgendaTrack> tracks = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private String agendaTrackId;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_tracks);
        setTitle(R.string.note_tracks_title);
        String eventId = getIntent().getStringExtra(getString(R.string.event_id));
        agendaTrackId = getIntent().getStringExtra("agendaTrackId");
        // A missing extra becomes an empty string, which no real track id matches, so no row
        // starts checked and every tap returns that track's id.
        if (agendaTrackId == null) {
            agendaTrackId = "";
        }
        listView = findViewById(R.id.noteTracksList);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setEmptyView(findViewById(R.id.noteTracksEmptyView));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String trackId = tracks.get(position).getId();
                Intent result = new Intent();
                // With agendaTrackId "t1", tapping t1 returns "" and tapping t2 returns "t2".
                result.putExtra("selectedTrackId", trackId.equals(agendaTrackId) ? "" : trackId);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
        disposable = NoteTakingUseCase.Companion.getInstance(this).getAgendaTracks(eventId)
                .subscribe(new Consumer<List<AgendaTrack>>() {
                    @Override
                    public void accept(List<AgendaTrack> loaded) {
                        showTracks(loaded);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A failed load is shown as an empty list, so the empty view appears
                        // instead of a blank screen.
                        showTracks(new ArrayList<AgendaTrack>());
                    }
                });
    }

    private void showTracks(List<AgendaTrack> loaded) {
        tracks.clear();
        adapter.clear();
        for (AgendaTrack track : loaded) {
            // Invalid tracks are skipped in both lists at once, keeping positions aligned.
            if (track.isValid()) {
                tracks.add(track);
                adapter.add(track.getName());
            }
        }
        adapter.notifyDataSetChanged();
        // Checks are set after the adapter is refilled, because the checked state is kept by
        // position; single-choice mode allows at most one checked row.
        for (int i = 0; i < tracks.size(); i++) {
            listView.setItemChecked(i, tracks.get(i).getId().equals(agendaTrackId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps a late track list from reaching showTracks after the screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
