/*
 * A Realm model for one note image, linked to its note by noteLocalId and identified by its own
 * local id. The fields are plain public fields with getters and setters and no logic. isDeleted
 * flags a record rather than removing it.
 */
package app.client.core.main.notetaking.storage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored record of one image of a note: the picture it was taken from (imageLocalPath), the file
 * holding its encoded upload (filePath) and, once uploaded, the server id. A record marked deleted
 * is kept until sync has removed the image on the server.
 */
public class NoteImageRecord extends RealmObject {

    /**
     * Realm requires this value to be unique among NoteImageRecord objects.
     */
    @PrimaryKey
    public String noteImageLocalId;
    /**
     * Not a Realm relation: it holds the owning note's local id only as a string.
     */
    public String noteLocalId;
    public String imageLocalPath;
    public String filePath;
    public String id = "";
    public boolean isDeleted;

    public String getNoteImageLocalId() {
        return noteImageLocalId;
    }

    public void setNoteImageLocalId(String noteImageLocalId) {
        this.noteImageLocalId = noteImageLocalId;
    }

    public String getNoteLocalId() {
        return noteLocalId;
    }

    public void setNoteLocalId(String noteLocalId) {
        this.noteLocalId = noteLocalId;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
