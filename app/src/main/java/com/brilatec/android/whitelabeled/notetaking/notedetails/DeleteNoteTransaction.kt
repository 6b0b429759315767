/*
 * Soft-deletes the activity's current note inside a Realm write: it takes the id from the stored
 * note, marks the activity's note unsynced and deleted, then upserts it.
 */
package com.brilatec.android.whitelabeled.notetaking.notedetails

import com.brilatec.android.whitelabeled.notetaking.model.NoteModel

import io.realm.Realm

class DeleteNoteTransaction(val dbNote: NoteModel, val activity: NoteDetailsActivity) : Realm.Transaction {

    override fun execute(realm: Realm) {
        activity.noteModel.id = dbNote.id
        activity.noteModel.synced = false
        activity.noteModel.deleted = true
        realm.insertOrUpdate(activity.noteModel)
    }
}
