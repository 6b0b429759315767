package com.brilatec.android.whitelabeled.notetaking.notedetails;

import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;

import app.data.realm.a3;
import app.data.realm.p2;

// Action 0 removes the notes with the same local id; action 1 marks the given note as deleted.
public final class NoteTransaction implements p2.a {
    public final int action;
    public final Object data;

    public NoteTransaction(int action, Object data) {
        this.action = action;
        this.data = data;
    }

    @Override
    public final void a(p2 realm) {
        int action = this.action;
        if (action != 0) {
            // Any action other than 0 or 1 throws.
            if (action != 1) {
                throw null;
            } else if (((NoteModel) this.data) != null) {
                ((NoteModel) this.data).setDeleted(true);
            }
        } else {
            realm.k();
            a3 query = new a3(realm, NoteModel.class);
            query.a("localId", ((NoteModel) this.data).getLocalId());
            // All notes with that local id are removed, not just the first one.
            query.a().a();
        }
    }
}
