/*
 * Drives periodic note sync. run starts a round on an IO thread unless one is already running, and
 * the main thread re-posts the runnable after SYNC_INTERVAL_MS whether the round succeeded or
 * failed. A round opens its own Realm and sends pending notes. It then syncs images, sends notes
 * again if an image changed one, and downloads each known event's notes. Every API call blocks the
 * worker thread, and any error ends the round early.
 */
package client.core.android.features.notetaking.sync;

import android.content.Context;

import com.brilatec.android.whitelabeled.notetaking.model.NoteCreateResponse;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;
import com.brilatec.android.whitelabeled.notetaking.network.NoteTakingApi;
import com.brilatec.android.whitelabeled.notetaking.sync.SyncService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import client.core.android.features.util.SyncUtils;
import g.a.a.a.network.ApiClient;
import app.navigation.NetworkUtils;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import retrofit2.HttpException;

/**
 * One round of note sync, posted by the SyncService: on a worker thread it sends the notes changed
 * here (new ones are created, changed ones edited, deleted ones deleted on the server and then
 * here), then the images, then stores the server's notes of each event. When the round ends it
 * posts itself again after SYNC_INTERVAL_MS on the service's handler.
 */
public final class SyncRunnable implements Runnable {

    /**
     * One minute passes between the end of one round and the start of the next.
     */
    public static final long SYNC_INTERVAL_MS = 60_000L;
    /**
     * The flag is static, so no two instances sync at once. A run that finds it set returns
     * without re-posting, because the running round re-posts when it ends.
     */
    private static final AtomicBoolean RUNNING = new AtomicBoolean(false);

    public final SyncService service;

    public SyncRunnable(SyncService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!RUNNING.compareAndSet(false, true)) {
            return;
        }
        final Context context = service.getApplicationContext();
        // The Boolean result is ignored; success and failure both reach finished on the main
        // thread.
        Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sync(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean done) {
                        finished();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        finished();
                    }
                });
    }

    private void finished() {
        RUNNING.set(false);
        // Without a handler nothing is re-posted, and the periodic loop stops.
        if (service.getSyncHandler() != null) {
            service.getSyncHandler().postDelayed(this, SYNC_INTERVAL_MS);
        }
    }

    /** The whole round, on the calling thread; false when syncing is not allowed now. */
    public boolean sync(Context context) {
        if (!SyncUtils.Companion.canSync(context)) {
            return false;
        }
        NoteTakingApi api = ApiClient.getInstance(context).getService(NoteTakingApi.class);
        // This thread opens its own default Realm instance, and the finally block closes it even
        // when a call throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            sendNotes(realm, api);
            NoteImageUploader uploader = service.getUploadNoteImages() != null ? service.getUploadNoteImages() : new NoteImageUploader(context);
            // Uploading writes media ids into note content and marks those notes unsynced, so they
            // are sent again in the same round.
            if (uploader.syncImages(realm, api) > 0) {
                sendNotes(realm, api);
            }
            for (String eventId : eventIds(realm, context)) {
                // Only the first 100 notes per event are fetched, ordered by created_at.
                List<NoteModel> serverNotes = api.getNoteList(null, eventId, "created_at", 1, 100).blockingFirst();
                SyncUtils.Companion.storeServerNotes(realm, eventId, serverNotes);
            }
            return true;
        } finally {
            realm.close();
        }
    }

    private void sendNotes(Realm realm, NoteTakingApi api) {
        // a note deleted on the note screen may still be marked synced
        List<NoteModel> pending = new ArrayList<>(realm.where(NoteModel.class).equalTo("synced", false).or().equalTo("isDeleted", true).findAll());
        for (NoteModel note : pending) {
            String id = note.getId();
            boolean onServer = id != null && !id.isEmpty();
            // A deleted note is removed here only after the server delete succeeds. A 404 counts
            // as done; any other HTTP error aborts the round and keeps the note for the next one.
            if (note.isDeleted()) {
                if (onServer) {
                    try {
                        api.deleteNote(id).blockingFirst();
                    } catch (HttpException e) {
                        // already gone on the server
                        if (e.code() != 404) throw e;
                    }
                }
                realm.beginTransaction();
                SyncUtils.Companion.removeNote(realm, note);
                realm.commitTransaction();
                continue;
            }
            // Title and content are captured before the blocking call so edits made during it can
            // be detected.
            String title = note.getTitle();
            String content = note.getContent();
            NoteCreateResponse response = onServer
                    ? api.editNote(id, SyncUtils.Companion.toRequest(note)).blockingFirst()
                    : api.createNote(SyncUtils.Companion.toRequest(note)).blockingFirst();
            realm.beginTransaction();
            // A created note gets its server id here, so later rounds edit it instead of creating
            // it again.
            note.setId(response.getId());
            if (response.getCreated_at() != null) {
                note.setCreated_at(response.getCreated_at());
            }
            // a note edited while it was being sent stays due for the next round
            note.setSynced(title.equals(note.getTitle()) && content.equals(note.getContent()));
            realm.commitTransaction();
        }
    }

    /**
     * The current event comes first, then every other event that has a local note, each only once
     * thanks to the LinkedHashSet.
     */
    private static Set<String> eventIds(Realm realm, Context context) {
        Set<String> eventIds = new LinkedHashSet<>();
        String current = NetworkUtils.getEventId(context);
        if (current != null && !current.isEmpty()) {
            eventIds.add(current);
        }
        for (NoteModel note : realm.where(NoteModel.class).findAll()) {
            if (note.getEvent_id() != null && !note.getEvent_id().isEmpty()) {
                eventIds.add(note.getEvent_id());
            }
        }
        return eventIds;
    }
}
