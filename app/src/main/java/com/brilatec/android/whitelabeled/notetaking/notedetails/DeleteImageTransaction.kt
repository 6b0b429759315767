/*
 * Marks a stored image record as deleted inside a Realm write: it copies the image's id onto the
 * record, sets isDeleted and upserts the record.
 */
package com.brilatec.android.whitelabeled.notetaking.notedetails

import com.brilatec.android.whitelabeled.notetaking.model.NoteImage

import app.client.core.main.notetaking.storage.NoteImageRecord

import io.realm.Realm

class DeleteImageTransaction(val imageRecord: NoteImageRecord, val image: NoteImage) : Realm.Transaction {

    override fun execute(realm: Realm) {
        imageRecord.id = image.id
        imageRecord.isDeleted = true
        realm.insertOrUpdate(imageRecord)
    }
}
