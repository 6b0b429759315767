package com.brilatec.android.whitelabeled.notetaking.notedetails;

import android.arch.lifecycle.LiveData;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;

import g.a.a.a.notetaking.NoteTakingUseCase;
import g.c.a.a.a;

import java.util.List;

import l0.a.b.n;
import l0.a.b.t;

import o0.c.c0.b;
import o0.c.e0.f;
import app.data.realm.a3;
import app.data.realm.p2;

import q0.r.b.i;

public final class NoteDetailsViewModel extends t {

    public final NoteTakingUseCase noteTakingUseCase;
    public final n<List<AgendaTrack>> agendaTracks;

    /**
     * The use case is shared through getInstance, so its disposables belong to that instance, not
     * to this view model.
     */
    public NoteDetailsViewModel() {
        NoteTakingUseCase.Companion companion = NoteTakingUseCase.Companion;
        BrilatecApplication context = BrilatecApplication.context;
        i.a(context, "BrilatecApplication.getContext()");
        this.noteTakingUseCase = companion.getInstance(context);
        this.agendaTracks = new n<>();
    }

    public final void loadAgendaTracks(String eventId) {
        // A null eventId fails right away instead of reaching the request path.
        if (eventId == null) {
            i.a("eventId");
            throw null;
        }
        NoteTakingUseCase noteTakingUseCase = this.noteTakingUseCase;
        // Tracks are pushed into agendaTracks; errors go to ErrorLogger, so on failure the live
        // data keeps its last value.
        b disposable = noteTakingUseCase.getAgendaTracks(eventId).b(new f() {
            @Override
            public void a(Object o) {
                List list = (List) o;
                NoteDetailsViewModel.this.agendaTracks.b(list);
            }
        }).a(ErrorLogger.instance).b();
        i.a(disposable, "noteTakingUseCase.getAge\u2026             .subscribe()");
        // The subscription is handed to the use case so that a() can dispose it together with the
        // others.
        noteTakingUseCase.addDisposable(disposable);
    }

    public final LiveData<List<AgendaTrack>> getAgendaTracks() {
        return this.agendaTracks;
    }

    // A note that has a server id is only marked as deleted; a local-only note is removed.
    public final void deleteNote(NoteModel noteModel) {
        if (noteModel == null) {
            i.a("note");
            throw null;
        }
        String id = noteModel.getId();
        // A note with a server id is looked up again by id, and the stored copy is the one marked
        // deleted.
        if (id != null) {
            p2 realm = p2.r();
            realm.k();
            a3 query = new a3<>(realm, NoteModel.class);
            query.a("id", id);
            NoteModel storedNote = (NoteModel) query.b();
            p2.r().a(new NoteTransaction(1, storedNote));
        } else {
            p2 realm = p2.r();
            a3 query = a.a(realm, realm, NoteModel.class);
            query.a("localId", noteModel.getLocalId());
            if ((NoteModel) query.b() != null) {
                p2.r().a(new NoteTransaction(0, noteModel));
            }
        }
    }

    @Override
    public void a() {
        this.noteTakingUseCase.disposables.a();
    }
}
