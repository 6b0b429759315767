/*
 * Runs inside a Realm transaction. It finds the image among the activity's current contents whose
 * local id ends the file name, and writes a NoteImageRecord that links the image, the note, the
 * local picture path and the file path.
 */
package g.a.a.a.notetaking.adapter

import app.client.core.main.notetaking.storage.NoteImageRecord
import com.brilatec.android.whitelabeled.notetaking.model.NoteImage
import com.brilatec.android.whitelabeled.notetaking.notedetails.NoteDetailsActivity

import io.realm.Realm

/**
 * Records the file an image of the note was encoded to ("Notesapp_<note>_<image>.txt"), so sync
 * can upload it. The image is the one of the note whose local id the file is named after.
 */
class NoteFileSavedTransaction(private val activity: NoteDetailsActivity, private val filePath: String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Matches on the suffix "_<localId>.txt", and the first match wins. For example,
        // ".._img7.txt" matches id "img7" but not "7". With no match, nothing is written.
        val image = activity.contents.filterIsInstance<NoteImage>().firstOrNull { filePath.endsWith("_" + it.localId + ".txt") } ?: return
        val record = NoteImageRecord()
        record.noteImageLocalId = image.localId
        record.noteLocalId = activity.noteModel.localId
        record.imageLocalPath = image.imageLocalPath
        record.filePath = filePath
        // insertOrUpdate replaces an existing object with the same primary key instead of adding a
        // second one.
        realm.insertOrUpdate(record)
    }
}
