/*
 * A ViewModel that fetches an event's agenda tracks through the note-taking use case, publishes
 * them as LiveData, and deletes notes in the default Realm. Fetch subscriptions are handed to the
 * use case, whose disposables are cleared in onCleared, and each deletion runs as a
 * NoteTransaction chosen by whether the note has an id.
 */
package com.brilatec.android.whitelabeled.notetaking.notedetails;

import android.arch.lifecycle.LiveData;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;

import g.a.a.a.notetaking.NoteTakingUseCase;

import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.realm.RealmQuery;
import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public final class NoteDetailsViewModel extends ViewModel {

    public final NoteTakingUseCase noteTakingUseCase;
    public final MutableLiveData<List<AgendaTrack>> agendaTracks;

    public NoteDetailsViewModel() {
        NoteTakingUseCase.Companion companion = NoteTakingUseCase.Companion;
        BrilatecApplication context = BrilatecApplication.instance;
        // Throws at once if the application instance is not yet set, since the use case is built
        // from it.
        Intrinsics.checkExpressionValueIsNotNull(context, "BrilatecApplication.getContext()");
        this.noteTakingUseCase = companion.getInstance(context);
        this.agendaTracks = new MutableLiveData<>();
    }

    public final void loadAgendaTracks(String eventId) {
        if (eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            throw null;
        }
        NoteTakingUseCase noteTakingUseCase = this.noteTakingUseCase;
        // Every emitted list replaces the LiveData value; an error goes to ErrorLogger, and the
        // empty error consumer keeps RxJava from raising it as unhandled.
        Disposable disposable = noteTakingUseCase.getAgendaTracks(eventId).doOnNext(new Consumer() {
            @Override
            public void accept(Object o) {
                List list = (List) o;
                NoteDetailsViewModel.this.agendaTracks.setValue(list);
            }
        }).doOnError(ErrorLogger.instance).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        Intrinsics.checkExpressionValueIsNotNull(disposable, "noteTakingUseCase.getAge\u2026             .subscribe()");
        // The subscription is handed to the use case so that onCleared() can dispose it together with the
        // others.
        noteTakingUseCase.addDisposable(disposable);
    }

    public final LiveData<List<AgendaTrack>> getAgendaTracks() {
        return this.agendaTracks;
    }

    // A note that has a server id is only marked as deleted; a local-only note is removed.
    public final void deleteNote(NoteModel noteModel) {
        if (noteModel == null) {
            Intrinsics.checkParameterIsNotNull(noteModel, "note");
            throw null;
        }
        // With an id, the stored copy is looked up so the transaction changes the managed Realm
        // object rather than the passed one; when no row has that id, findFirst gives null and the
        // transaction does nothing.
        String id = noteModel.getId();
        if (id != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.checkIfValid();
            RealmQuery query = realm.where(NoteModel.class);
            query.equalTo("id", id);
            NoteModel storedNote = (NoteModel) query.findFirst();
            Realm.getDefaultInstance().executeTransaction(new NoteTransaction(1, storedNote));
        } else {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery query = realm.where(NoteModel.class);
            query.equalTo("localId", noteModel.getLocalId());
            // The transaction runs only when a stored note has this localId, and it uses the
            // passed note solely for that localId.
            if ((NoteModel) query.findFirst() != null) {
                Realm.getDefaultInstance().executeTransaction(new NoteTransaction(0, noteModel));
            }
        }
    }

    @Override
    public void onCleared() {
        // Clears the use case's disposables, the collection that loadAgendaTracks adds to.
        this.noteTakingUseCase.disposables.clear();
    }
}
