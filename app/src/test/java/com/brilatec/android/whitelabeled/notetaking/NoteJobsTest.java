/*
 * Exercises note taking as reached from the home menu: AccessBackend and FromTheLauncher sign in
 * u-1, open home and tap the note_taking row. newNote goes from the note list's add button to the
 * details screen started by the intent it fired, and types a title. One test gives the note a
 * track through the flag button and the tracks picker, handing the picker's result back by hand.
 * The other starts the sync service that app startup queued, writes a note, and advances the main
 * looper past a minute so that the sync can upload it.
 */
package com.brilatec.android.whitelabeled.notetaking;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.notetaking.notedetails.NoteDetailsActivity;
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListActivity;
import com.brilatec.android.whitelabeled.notetaking.notetracks.NoteTracksActivity;
import com.brilatec.android.whitelabeled.notetaking.sync.SyncService;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The note jobs as a signed-in user reaches them from the launcher's home menu. */
@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {
    @Rule
    public AccessBackend backend = new AccessBackend();

    /**
     * Returns the details screen with only its title typed; each test decides what follows.
     */
    private NoteDetailsActivity newNote(String title) throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        NoteListActivity notes = FromTheLauncher.start(NoteListActivity.class, FromTheLauncher.tapMenuRow(home, "note_taking"));
        notes.findViewById(R.id.noteListingAddNoteTV).performClick();
        NoteDetailsActivity note = FromTheLauncher.start(NoteDetailsActivity.class, shadowOf(notes).getNextStartedActivity());
        ((EditText) note.findViewById(R.id.noteTitleTV)).setText(title);
        return note;
    }

    @Test
    public void aNewNoteIsGivenATrackThroughItsFlag() throws Exception {
        backend.loadOneLanguageConfiguration();
        NoteDetailsActivity note = newNote("Panel on AI");
        // A new note has no track yet, so its track row starts hidden.
        assertEquals(View.GONE, note.findViewById(R.id.trackContainer).getVisibility());

        note.findViewById(R.id.notDetailsToolbarFlagTV).performClick();
        Intent picker = shadowOf(note).getNextStartedActivityForResult().intent;
        NoteTracksActivity tracks = FromTheLauncher.start(NoteTracksActivity.class, picker);
        ListView list = tracks.findViewById(R.id.noteTracksList);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // Clicking item 0 should finish the picker with a result; since the two activities are
        // built separately, that result intent is passed to the note by hand through
        // receiveResult.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(tracks.isFinishing());
        shadowOf(note).receiveResult(picker, Activity.RESULT_OK, shadowOf(tracks).getResultIntent());

        TextView track = note.findViewById(R.id.trackName);
        assertTrue(track.isShown());
        // The name shown is that of the first track in the loaded configuration, the one clicked
        // above.
        assertEquals("Technology", track.getText().toString());
    }

    @Test
    public void aNoteTakenAfterSigningInReachesTheServer() throws Exception {
        backend.loadOneLanguageConfiguration();
        // the app started with nobody signed in: the note sync service starts as the system starts it
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // App startup must already have queued a start of the sync service; it is then created and
        // given a start command as the system would do.
        assertNotNull(started);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);

        NoteDetailsActivity note = newNote("Written after signing in");
        // kept on the device as it is typed
        waitUntil(() -> io.realm.Realm.getDefaultInstance().where(NoteModel.class)
                .equalTo("localId", note.noteModel.getLocalId()).findFirst() != null);
        // idleFor runs every main-looper task scheduled within the next 61 seconds, so work
        // delayed by up to a minute runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The server is read as u-1 for ev-1, polling because the upload completes off the main
        // thread.
        waitUntil(() -> backend.getAs("u-1", "api/events/ev-1/notes").contains("Written after signing in"));
    }
}
