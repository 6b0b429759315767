/*
 * Checks the note list screen against notes created through the same API the app calls, served by
 * the backend rule. setUp signs the user in, sets the current event, and creates one note with a
 * text block and a track id, blocking until the server answers. Each test opens the list with the
 * quick-actions extra. It then pumps the main looper and measures and lays out the RecyclerView
 * until rows appear, because loading is asynchronous and a RecyclerView binds no rows before
 * layout. The second test goes through the note screen and back, using waitForTitle for its
 * polling.
 */
package com.brilatec.android.whitelabeled.notetaking.notelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.daimajia.swipe.SwipeLayout;
import com.brilatec.android.whitelabeled.notetaking.model.NoteCreateRequest;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;
import com.brilatec.android.whitelabeled.notetaking.notedetails.NoteDetailsActivity;
import com.brilatec.android.whitelabeled.notetaking.network.NoteTakingApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.navigation.NetworkUtils;
import backend.BackendRule;
import g.a.a.a.network.ApiClient;
import io.realm.Realm;

/** My notes of the current event, opened from the event's quick actions, with their tracks. */
@RunWith(RobolectricTestRunner.class)
public class NoteListActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
        NoteCreateRequest request = new NoteCreateRequest();
        request.setEvent_id("ev-1");
        request.setTitle("Keynote takeaways");
        // The content is a JSON list of typed blocks; the list is expected to show the text
        // block's text as the note's content.
        request.setContent("[{\"type\":\"text\",\"content\":{\"text\":\"Ship it\"}}]");
        request.setAgenda_track_id("tr-1");
        // blockingFirst waits for the create call, so the note exists on the server before any
        // test opens the list.
        ApiClient.getInstance(context).getService(NoteTakingApi.class).createNote(request).blockingFirst();
    }

    @Test
    public void listsMyNotesOfTheEventWithTheirTrack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteListActivity.class);
        // The extra opens the screen the way the event's quick actions do, the path both tests
        // cover.
        intent.putExtra("KEY_FROM_QUICK_ACTIONS", true);
        NoteListActivity activity = Robolectric.buildActivity(NoteListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.noteListingRV);
        // At most 100 rounds of 50 ms, about 5 s. The loop stops once there is an item and the
        // track title view exists and has text, so the asserts never see an unfilled track title.
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || activity.findViewById(R.id.noteTrackTitleTV) == null
                || ((TextView) activity.findViewById(R.id.noteTrackTitleTV)).getText().length() == 0); i++) {
            Thread.sleep(50);
            // idle runs what was posted to the main looper; then measure and layout let the
            // RecyclerView bind rows for the adapter's items.
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }

        // Only the note from setUp exists for this event, so there is exactly one item.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Keynote takeaways", ((TextView) activity.findViewById(R.id.noteTitleTV)).getText().toString());
        assertEquals("Ship it", ((TextView) activity.findViewById(R.id.noteContentTV)).getText().toString());
        // The note stores only the track id tr-1; the name shown comes from the backend's track
        // list.
        assertEquals("Technology", ((TextView) activity.findViewById(R.id.noteTrackTitleTV)).getText().toString());
    }

    @Test
    public void aNoteWhoseSessionWasLinkedOnTheWebIsListedAgainAfterAnEdit() throws Exception {
        // written on the web: its linked session carries no time it was added
        NoteCreateRequest request = new NoteCreateRequest();
        request.setEvent_id("ev-1");
        request.setTitle("Opening");
        // The session block has only an id and a name, with no field for when it was linked.
        request.setContent("[{\"type\":\"session\",\"content\":{\"id\":\"se-1\",\"name\":\"Opening keynote\"}}]");
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).getService(NoteTakingApi.class).createNote(request).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteListActivity.class);
        intent.putExtra("KEY_FROM_QUICK_ACTIONS", true);
        // The controller is kept so the list can be paused and resumed around the note screen, as
        // when the user goes there and comes back.
        ActivityController<NoteListActivity> controller = Robolectric.buildActivity(NoteListActivity.class, intent).setup();
        NoteListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.noteListingRV);
        ((SwipeLayout) waitForTitle(list, "Opening")).getSurfaceView().performClick();

        // Clicking the row's surface view starts the note screen for result; its recorded intent
        // opens that note.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The list is paused before the note screen is built, as happens when one activity starts
        // another.
        controller.pause();
        NoteDetailsActivity note = Robolectric.buildActivity(NoteDetailsActivity.class, open).setup().get();
        ((EditText) note.findViewById(R.id.noteTitleTV)).setText("Opening, edited");
        // Waits up to 40 rounds of 50 ms, about 2 s, for Realm to hold the new title. The test
        // takes no save step, so the note screen has to write the change itself.
        for (int i = 0; i < 40 && !"Opening, edited".equals(Realm.getDefaultInstance().where(NoteModel.class)
                .equalTo("localId", note.noteModel.getLocalId()).findFirst().getTitle()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Back closes the note screen, and resume brings the list to the front, where the edited
        // note must show again.
        note.onBackPressed();
        controller.resume();

        // Throws if the new title never appears, which fails the test.
        waitForTitle(list, "Opening, edited");
    }

    /** The laid-out row of the list that shows the title, once it is there. */
    private static View waitForTitle(RecyclerView list, String title) throws Exception {
        // 100 rounds of 50 ms, about 5 s, before giving up.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Only laid-out children are checked, and only a title view that is shown, so a hidden
            // row with the same text does not count.
            for (int j = 0; j < list.getChildCount(); j++) {
                TextView shown = list.getChildAt(j).findViewById(R.id.noteTitleTV);
                // Returns the row itself, so the caller can act on it; the other test casts it to
                // SwipeLayout to click its surface view.
                if (shown != null && shown.isShown() && title.equals(shown.getText().toString())) return list.getChildAt(j);
            }
        }
        throw new AssertionError("no row shows " + title);
    }
}
