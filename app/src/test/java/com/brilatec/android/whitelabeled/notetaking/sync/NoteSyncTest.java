/*
 * Exercises one note sync pass against the server the backend rule serves. Notes are put on the
 * server through NoteTakingApi and into the local Realm store directly, then both sides are read
 * back after the sync. Locally, synced=false marks a change not yet sent and the deleted flag
 * marks a removal; a note with no server id is new. The first test runs SyncRunnable.sync on a
 * service Robolectric builds. The second calls storeServerNotes alone, to show that a server list
 * does not overwrite an unsent local edit. The third shows that with no token, sync returns false
 * and sends nothing. One Realm instance serves each test and is closed in tearDown.
 */
package com.brilatec.android.whitelabeled.notetaking.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel;
import com.brilatec.android.whitelabeled.notetaking.model.NoteCreateRequest;
import com.brilatec.android.whitelabeled.notetaking.model.NoteImage;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;
import com.brilatec.android.whitelabeled.notetaking.model.NoteText;
import com.brilatec.android.whitelabeled.notetaking.network.NoteTakingApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.client.core.main.notetaking.storage.NoteImageRecord;
import app.navigation.NetworkUtils;
import backend.BackendRule;
import client.core.android.features.notetaking.sync.SyncRunnable;
import client.core.android.features.util.SyncUtils;
import g.a.a.a.network.ApiClient;
import io.realm.Realm;

/**
 * The note sync against the backend stand-in: what changed here reaches the server, what the
 * server has comes in, and local changes not yet sent are not overwritten.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteSyncTest {

    /**
     * Every note in this class, on the server and locally, belongs to this event.
     */
    private static final String EVENT = "ev-1";
    @Rule
    public final BackendRule backend = new BackendRule();
    private Context context;
    private Realm realm;
    private NoteTakingApi api;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
        // Shared by store and the queries; tearDown closes it after each test.
        realm = Realm.getDefaultInstance();
        // Used to seed the server and to read it back after the sync.
        api = ApiClient.getInstance(context).getService(NoteTakingApi.class);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    @Test
    public void newChangedAndDeletedNotesAndImagesReachTheServerAndTheServersNotesComeIn() throws Exception {
        // on the server: one note already synced here (to change), one to delete, one written elsewhere
        String changed = serverNote("Before", "[]");
        String deleted = serverNote("Old", "[]");
        String elsewhere = serverNote("Written on the web", "[]");
        // The local copy has a new title and synced=false, so the sync has to send it.
        store(note(changed, "After", "[]", false));
        // synced=true together with deleted=true marks a note the server has that was removed
        // here; after the sync it must be gone on both sides.
        NoteModel toDelete = note(deleted, "Old", "[]", true);
        toDelete.setDeleted(true);
        store(toDelete);
        // new here: a note with a text and a picture that was encoded to its upload file
        NoteImage image = new NoteImage("/sdcard/Pictures/board.jpg");
        // The content is the JSON of a text block followed by an image block, so index 1 below is
        // the image.
        String content = FullNoteModel.toJson(Arrays.asList(new NoteText("Roadmap"), image));
        // With no server id, note() gives it a random localId and it counts as created here.
        NoteModel fresh = note(null, "Keynote", content, false);
        store(fresh);
        // The file name joins the note's and the image's local ids; the sync finds the file
        // through the record below, which holds its absolute path.
        File upload = new File(context.getFilesDir(), "Notesapp_" + fresh.getLocalId() + "_" + image.getLocalId() + ".txt");
        // The file's text is what the sync uploads as the image data.
        try (FileOutputStream out = new FileOutputStream(upload)) {
            out.write("aGVsbG8gcGljdHVyZQ==".getBytes(StandardCharsets.UTF_8));
        }
        // The record ties the image's local id to its note, its original path and its upload file,
        // stored in one transaction.
        NoteImageRecord record = new NoteImageRecord();
        record.setNoteImageLocalId(image.getLocalId());
        record.setNoteLocalId(fresh.getLocalId());
        record.setImageLocalPath(image.getImageLocalPath());
        record.setFilePath(upload.getAbsolutePath());
        realm.beginTransaction();
        realm.insertOrUpdate(record);
        realm.commitTransaction();

        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // True here with a signed-in user; the third test shows false without one.
        assertTrue(new SyncRunnable(service).sync(context));

        List<NoteModel> onServer = api.getNoteList(null, EVENT, "created_at", 1, 100).blockingFirst();
        NoteModel keynote = byTitle(onServer, "Keynote");
        assertNotNull(keynote);
        // Once uploaded, the image block on the server carries a media URL instead of only a local
        // path.
        NoteImage uploaded = (NoteImage) FullNoteModel.fromJson(keynote.getContent()).get(1);
        assertTrue(uploaded.getImageUrl().contains("api/media/"));
        assertEquals("After", byId(onServer, changed).getTitle());
        // byId returns null when no note has that id, so this asserts the deleted note is gone
        // from the server.
        assertNull(byId(onServer, deleted));

        NoteModel local = realm.where(NoteModel.class).equalTo("localId", fresh.getLocalId()).findFirst();
        // The new local note now carries the server id and is marked synced, so a later pass does
        // not create it again.
        assertEquals(keynote.getId(), local.getId());
        assertTrue(local.getSynced());
        // Locally, the deleted note is gone, the note written elsewhere has come in, and the image
        // record holds the uploaded image's server id.
        assertNull(realm.where(NoteModel.class).equalTo("id", deleted).findFirst());
        assertEquals("Written on the web", realm.where(NoteModel.class).equalTo("id", elsewhere).findFirst().getTitle());
        assertEquals(uploaded.getId(), realm.where(NoteImageRecord.class).findFirst().getId());
    }

    @Test
    public void serverNotesDoNotOverwriteChangesNotYetSent() {
        String id = serverNote("Server title", "[]");
        store(note(id, "Edited offline", "[]", false));

        // Writes the server's list into Realm; the local note with the same id and synced=false
        // keeps its title and its unsent flag.
        SyncUtils.Companion.storeServerNotes(realm, EVENT, api.getNoteList(null, EVENT, "created_at", 1, 100).blockingFirst());

        NoteModel local = realm.where(NoteModel.class).equalTo("id", id).findFirst();
        assertEquals("Edited offline", local.getTitle());
        assertFalse(local.getSynced());
    }

    @Test
    public void nothingIsSentWithoutASignedInUser() {
        // A null token means no signed-in user.
        NetworkUtils.saveUserToken(null, context);
        store(note(null, "Draft", "[]", false));
        SyncService service = Robolectric.buildService(SyncService.class).create().get();

        assertFalse(new SyncRunnable(service).sync(context));
        // The token is put back so the check can read the server as the user.
        NetworkUtils.saveUserToken("token-u-1", context);
        assertNull(byTitle(api.getNoteList(null, EVENT, "created_at", 1, 100).blockingFirst(), "Draft"));
    }

    private String serverNote(String title, String content) {
        NoteCreateRequest request = new NoteCreateRequest();
        request.setEvent_id(EVENT);
        request.setTitle(title);
        request.setContent(content);
        // Returns the id the server gave the created note.
        return api.createNote(request).blockingFirst().getId();
    }

    /**
     * A local copy of a server note uses its server id as localId; a new note gets a random UUID
     * and a null id.
     */
    private static NoteModel note(String id, String title, String content, boolean synced) {
        NoteModel note = new NoteModel();
        note.setLocalId(id != null ? id : UUID.randomUUID().toString());
        note.setId(id);
        note.setEvent_id(EVENT);
        note.setTitle(title);
        note.setContent(content);
        note.setOffline_created_at("2030-05-10T09:00:00.000Z");
        note.setSynced(synced);
        return note;
    }

    private void store(NoteModel note) {
        realm.beginTransaction();
        realm.insertOrUpdate(note);
        realm.commitTransaction();
    }

    /**
     * Linear search that returns null when nothing matches.
     */
    private static NoteModel byTitle(List<NoteModel> notes, String title) {
        for (NoteModel note : notes) if (title.equals(note.getTitle())) return note;
        return null;
    }

    private static NoteModel byId(List<NoteModel> notes, String id) {
        // Calls equals on the given id, so a null id would throw.
        for (NoteModel note : notes) if (id.equals(note.getId())) return note;
        return null;
    }
}
