/*
 * Makes one pass over every stored NoteImageRecord, with blocking API calls on the caller's
 * thread. A deleted record is removed on the server when it has an id, then dropped. A record
 * without an id is uploaded only once its note has a server id and still holds the image. The
 * returned media id and URL go into both the record and the note's JSON content. The count of
 * changed notes tells the caller to send those notes again.
 */
package client.core.android.features.notetaking.sync;

import android.content.Context;

import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel;
import com.brilatec.android.whitelabeled.notetaking.model.MediaModel;
import com.brilatec.android.whitelabeled.notetaking.model.NoteContent;
import com.brilatec.android.whitelabeled.notetaking.model.NoteImage;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;
import com.brilatec.android.whitelabeled.notetaking.network.NoteTakingApi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.client.core.main.notetaking.storage.NoteImageRecord;
import io.realm.Realm;

/**
 * Sends the images of notes to the server: a new image (its encoded file, once its note has a
 * server id) is uploaded and its id and URL written into the note's content, which makes the note
 * due for sync again; an image deleted here is deleted on the server. Records of images that are
 * no longer in their note, or whose file is gone, are dropped.
 */
public final class NoteImageUploader {

    public final Context context;

    public NoteImageUploader(Context context) {
        this.context = context;
    }

    /** Runs on the sync thread with that thread's Realm; returns how many notes it changed. */
    public int syncImages(Realm realm, NoteTakingApi api) {
        int changedNotes = 0;
        // The results are copied into a plain list so that deleting records inside the loop cannot
        // disturb the iteration; isValid skips any record no longer stored.
        List<NoteImageRecord> records = new ArrayList<>(realm.where(NoteImageRecord.class).findAll());
        for (NoteImageRecord record : records) {
            if (!record.isValid()) {
                continue;
            }
            NoteModel note = realm.where(NoteModel.class).equalTo("localId", record.getNoteLocalId()).findFirst();
            String id = record.getId();
            if (record.isDeleted()) {
                if (id != null && !id.isEmpty()) {
                    api.deleteMedia(id).blockingFirst();
                }
                drop(realm, record);
            } else if (id == null || id.isEmpty()) {
                // A record whose note is gone or marked deleted is dropped along with its file.
                if (note == null || note.isDeleted()) {
                    drop(realm, record);
                    continue;
                }
                ArrayList<NoteContent> contents = FullNoteModel.fromJson(note.getContent());
                // The image is found in the note's parsed content by its local path. The record is
                // dropped if the content no longer holds that image or the encoded file is
                // missing.
                NoteImage image = find(contents, record.getImageLocalPath());
                File file = record.getFilePath() == null ? null : new File(record.getFilePath());
                if (image == null || file == null || !file.exists()) {
                    drop(realm, record);
                    continue;
                }
                if (note.getId() == null || note.getId().isEmpty()) {
                    // uploaded once the note itself is on the server
                    continue;
                }
                // The file's text is sent as the image body. An upload error propagates out and
                // ends the whole pass.
                MediaModel media = api.uploadMedia(null, note.getId(), "image", read(file)).blockingFirst();
                // The record, the content item and the note change in one transaction. Marking the
                // note unsynced makes its new content go out again.
                realm.beginTransaction();
                record.setId(media.getId());
                image.setId(media.getId());
                image.setImageUrl(media.getUrl() == null ? "" : media.getUrl());
                note.setContent(FullNoteModel.toJson(contents));
                note.setSynced(false);
                realm.commitTransaction();
                changedNotes++;
            }
        }
        return changedNotes;
    }

    /**
     * Returns the first NoteImage whose local path equals the given one; a null path never
     * matches.
     */
    private static NoteImage find(List<NoteContent> contents, String imageLocalPath) {
        for (NoteContent content : contents) {
            if (content instanceof NoteImage && imageLocalPath != null && imageLocalPath.equals(((NoteImage) content).getImageLocalPath())) {
                return (NoteImage) content;
            }
        }
        return null;
    }

    /**
     * Reads the whole file as UTF-8 text; a read failure becomes an IllegalStateException.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /**
     * Deletes the record's file, if it has one, before removing the record in its own transaction.
     */
    private static void drop(Realm realm, NoteImageRecord record) {
        if (record.getFilePath() != null) {
            new File(record.getFilePath()).delete();
        }
        realm.beginTransaction();
        record.deleteFromRealm();
        realm.commitTransaction();
    }
}
