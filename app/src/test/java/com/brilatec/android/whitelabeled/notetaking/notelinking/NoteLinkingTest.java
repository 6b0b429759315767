/*
 * Drives the note screen through both pickers under Robolectric, then checks what the local Realm
 * store holds. The test builds the note screen and starts each picker from the intent the note
 * screen asked for. It makes a choice in the picker, then hands the picker's result back to the
 * note screen with receiveResult, which Robolectric does not do on its own. The backend rule
 * serves the track and session lists. The token saved in setUp must be in place before any screen
 * is built. The track result is delivered before the session picker is opened.
 */
package com.brilatec.android.whitelabeled.notetaking.notelinking;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;
import com.brilatec.android.whitelabeled.notetaking.notedetails.NoteDetailsActivity;
import com.brilatec.android.whitelabeled.notetaking.notetracks.NoteTracksActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.navigation.NetworkUtils;
import backend.BackendRule;
import io.realm.Realm;

/** A note is linked to a track and to a session, picked from the backend's lists. */
@RunWith(RobolectricTestRunner.class)
public class NoteLinkingTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Saved before any activity is built, so the requests the screens start are made as this
        // signed-in user.
        NetworkUtils.saveUserToken("token-u-1", context);
    }

    @Test
    public void linksANoteToATrackAndASession() throws Exception {
        Intent intent = new Intent(context, NoteDetailsActivity.class);
        // The event id goes in under the key named by a string resource, so the test and the
        // screen share that key.
        intent.putExtra(context.getString(R.string.event_id), "ev-1");
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be looked up and edited at once.
        NoteDetailsActivity details = Robolectric.buildActivity(NoteDetailsActivity.class, intent).setup().get();
        ((EditText) details.findViewById(R.id.noteTitleTV)).setText("Linked");
        ShadowActivity shadowDetails = shadowOf(details);

        // the track picker, opened as the note screen opens it
        details.openTrackPicker();
        // Robolectric records the startActivityForResult call instead of launching it. Its intent
        // builds the picker, and the same intent goes back to receiveResult to match the request.
        Intent trackPick = shadowDetails.getNextStartedActivityForResult().intent;
        NoteTracksActivity tracks = Robolectric.buildActivity(NoteTracksActivity.class, trackPick).setup().get();
        ListView trackList = tracks.findViewById(R.id.noteTracksList);
        // The track list fills asynchronously, so the search waits for at least one row.
        waitUntil(() -> trackList.getAdapter().getCount() > 0);
        // Stays -1 if no row reads exactly that text.
        int technology = -1;
        for (int i = 0; i < trackList.getAdapter().getCount(); i++) {
            if ("Technology".equals(trackList.getAdapter().getItem(i))) technology = i;
        }
        // Calls the list's item click listener for that position with no row view; the picker is
        // expected to set RESULT_OK and a result intent in response.
        trackList.performItemClick(null, technology, technology);
        ShadowActivity shadowTracks = shadowOf(tracks);
        assertEquals(Activity.RESULT_OK, shadowTracks.getResultCode());
        // Delivers the picker's result to the note screen's onActivityResult.
        shadowDetails.receiveResult(trackPick, Activity.RESULT_OK, shadowTracks.getResultIntent());

        // the session picker, from the note screen's toolbar
        details.findViewById(R.id.toolbarLinkSessions).performClick();
        Intent sessionPick = shadowDetails.getNextStartedActivityForResult().intent;
        LinkingSessionsActivity sessions = Robolectric.buildActivity(LinkingSessionsActivity.class, sessionPick).setup().get();
        // The session list is inside the view of what getAllSessions returns for this activity.
        ListView all = LinkingSessionsActivity.getAllSessions(sessions).getView().findViewById(R.id.linkingList);
        waitUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0);
        // A ListView makes no child rows until it is measured and laid out; 1080 by 1920 gives
        // room for at least the first row, so getChildAt(0) is not null.
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        // The click goes to the row's container view, not through performItemClick, so the row's
        // own click handling runs.
        all.getChildAt(0).findViewById(R.id.container).performClick();
        sessions.findViewById(R.id.saveBtn).performClick();
        ShadowActivity shadowSessions = shadowOf(sessions);
        // Saving finishes the picker, and its result intent is read only after that.
        assertTrue(sessions.isFinishing());
        shadowDetails.receiveResult(sessionPick, Activity.RESULT_OK, shadowSessions.getResultIntent());

        Realm realm = Realm.getDefaultInstance();
        // The note is read back from Realm by its localId, not taken from the screen's in-memory
        // copy.
        NoteModel note = realm.where(NoteModel.class).equalTo("localId", details.noteModel.getLocalId()).findFirst();
        assertEquals("tr-1", note.getAgenda_track_id());
        assertEquals(1, note.getAgenda_sessions_ids().size());
        // After both results the note holds the picked track id, exactly one linked session, and a
        // session block in its content.
        assertTrue(note.getContent().contains("\"session\""));
        assertEquals(View.VISIBLE, details.findViewById(R.id.trackContainer).getVisibility());
        realm.close();
    }
}
