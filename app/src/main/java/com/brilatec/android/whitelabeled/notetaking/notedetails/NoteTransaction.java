/*
 * Runs inside Realm.executeTransaction, so its change is committed as one write; data is cast to
 * NoteModel for both actions.
 */
package com.brilatec.android.whitelabeled.notetaking.notedetails;

import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;

import io.realm.RealmQuery;
import io.realm.Realm;

// Action 0 removes the notes with the same local id; action 1 marks the given note as deleted.
public final class NoteTransaction implements Realm.Transaction {
    public final int action;
    public final Object data;

    public NoteTransaction(int action, Object data) {
        this.action = action;
        this.data = data;
    }

    @Override
    public final void execute(Realm realm) {
        int action = this.action;
        if (action != 0) {
            // Any action code other than 0 or 1 throws a NullPointerException.
            if (action != 1) {
                throw null;
            } else if (((NoteModel) this.data) != null) {
                ((NoteModel) this.data).setDeleted(true);
            }
        } else {
            realm.checkIfValid();
            RealmQuery query = realm.where(NoteModel.class);
            query.equalTo("localId", ((NoteModel) this.data).getLocalId());
            // With no match, findAll is empty and nothing is deleted; a null data here throws when
            // reading its localId.
            query.findAll().deleteAllFromRealm();
        }
    }
}
