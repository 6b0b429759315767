/*
 * Holds the lead profile screen's state: each action method runs a lead, event or qualification
 * use case as an Rx chain and writes the outcome into one of the MutableLiveData fields, which the
 * UI observes through the LiveData getters. Success and error callbacks are attached with
 * doOnSuccess, doOnNext, doOnComplete or doOnError and then subscribed. Errors become values such
 * as a null lead, false, or an error LeadResult, except in createLead and loadEvent, which update
 * nothing on error. The question subscription is tracked in qualificationInteractor's disposables,
 * and only leadInteractor's are cleared when the view model is cleared.
 */
package com.brilatec.android.whitelabeled.solvera.leadprofile;

import android.arch.lifecycle.LiveData;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.client.core.modules.events.EventInteractor;
import app.ids.client.core.domain.usecase.QualificationQuestionsUseCase;
import app.client.android.features.leads.data.LeadsDatabase;
import app.client.android.features.leads.data.LeadsLocalDataSource;
import app.client.android.features.leads.data.LeadsRepository;
import app.solvera.data.LeadResult;
import app.solvera.data.LeadResultCode;
import app.client.core.modules.leads.usecase.CreateLeadInteractor;
import app.leads.usecase.LeadProfileUseCase;

import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import retrofit2.HttpException;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * The class extends ViewModel and overrides onCleared(), which clears only the disposables held by leadInteractor.
 */
@SuppressWarnings("WeakerAccess")
public class LeadProfileViewModel extends ViewModel {

    public final String TAG = LeadProfileViewModel.class.getSimpleName();

    // Repositories
    public final LeadProfileUseCase leadInteractor =
            LeadProfileUseCase.Companion.getInstance(BrilatecApplication.instance);

    /**
     * Shared repository instance, also handed to qualificationInteractor so questions are read
     * through the same repository.
     */
    public final LeadsRepository scanRepository;
    public final QualificationQuestionsUseCase qualificationInteractor;
    public final CreateLeadInteractor createLeadInteractor;
    public final EventInteractor eventInteractor;

    /**
     * Field initializers such as leadInteractor and the LiveData fields run before this body, so
     * the interactors below may rely on them.
     */
    public LeadProfileViewModel() {
        scanRepository = LeadsRepository.Companion.getInstance(
                LeadsDatabase.Companion.getInstance(BrilatecApplication.instance),
                LeadsLocalDataSource.INSTANCE
        );
        // Created per view model, unlike the other interactors, which are shared INSTANCE or
        // getInstance objects.
        qualificationInteractor = new QualificationQuestionsUseCase(scanRepository);
        createLeadInteractor = CreateLeadInteractor.INSTANCE;
        eventInteractor = EventInteractor.INSTANCE;
    }

    /**
     * The callbacks below write with setValue, which LiveData only allows on the main thread, so
     * these chains must deliver there.
     */
    public final MutableLiveData<LeadResult> profileState = new MutableLiveData();
    public final MutableLiveData<LeadModel> lead = new MutableLiveData();
    public final MutableLiveData<Boolean> editSuccess = new MutableLiveData();
    public final MutableLiveData<EventApiV2> event = new MutableLiveData();
    public final MutableLiveData<List<QualificationQuestionModel>> qualificationQuestions = new MutableLiveData();

    public final LiveData<LeadResult> getProfileState() {
        return profileState;
    }

    public final LiveData<List<QualificationQuestionModel>> getQualificationQuestions() {
        return qualificationQuestions;
    }

    public final LiveData<LeadModel> getLead() {
        return this.lead;
    }

    /**
     * Publishes the saved lead to lead on success, so getLead observers see the new record.
     */
    public final void saveLead(String eventId, String scanned_profile_id, int rate, String notes, boolean isFavorite, boolean isQualified, boolean isSynced, boolean isArchived) {
        leadInteractor.saveLead(eventId, scanned_profile_id, rate, notes, isFavorite, isQualified, isSynced, isArchived).doOnSuccess(new Consumer() {
            public void accept(Object o) {
                LeadModel lead = (LeadModel) o;
                LeadProfileViewModel.this.lead.setValue(lead);
            }
        }).doOnError(new Consumer() {
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                // Null in lead is how a failed save reaches observers.
                LeadProfileViewModel.this.lead.setValue(null);
                String tag = LeadProfileViewModel.this.TAG;
                throwable.getMessage();
                Flowable.empty();
            }
        }).subscribe();
    }

    public final LiveData<Boolean> getEditSuccess() {
        return this.editSuccess;
    }

    /**
     * doOnNext means every emission of the lead stream replaces profileState with a fresh LOADED
     * result.
     */
    public final void loadLead(String leadId) {
        leadInteractor.getLead(leadId).doOnNext(new Consumer() {
            public void accept(Object o) {
                LeadModel lead = (LeadModel) o;
                LeadProfileViewModel.this.profileState.setValue(new LeadResult(LeadResultCode.LOADED, lead));
            }
        }).doOnError(new Consumer() {
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                // Only an HTTP 404 maps to CANT_FIND_LEAD; any other status, for example a 500,
                // and any non-HTTP error map to UNKNOWN_ERROR with no lead.
                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                    LeadProfileViewModel.this.profileState.setValue(new LeadResult(LeadResultCode.CANT_FIND_LEAD, null));
                } else {
                    LeadProfileViewModel.this.profileState.setValue(new LeadResult(LeadResultCode.UNKNOWN_ERROR, null));
                    String tag = LeadProfileViewModel.this.TAG;
                    throwable.getMessage();
                }
            }
        }).subscribe();
    }

    /**
     * No LiveData field is written on completion or on error, so callers get no outcome through
     * this view model.
     */
    public final void createLead(String eventId, String code, int rate, String notes, String scannedById, String scannedDate, String firstName, String lastName, String title, String company, String email, String phone, String city, String country, String imageUrl, boolean isFavorite, boolean isQualified, boolean isSynced, boolean isArchived, boolean isDeleted) {
        createLeadInteractor.createLead(eventId, code, rate, notes, scannedById, scannedDate, firstName, lastName, title, company, email, phone, city, country, imageUrl, isFavorite, isQualified, isSynced, isArchived, isDeleted).doOnComplete(new Action() {
            public final void run() {
                String tag = LeadProfileViewModel.this.TAG;
            }
        }).doOnError(new Consumer() {
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                String tag = LeadProfileViewModel.this.TAG;
                throwable.getMessage();
            }
        }).subscribe();
    }

    public final void editLead(String leadId, int rate, String notes, boolean isFavorite, boolean isQualified, boolean isSynced, boolean isArchived) {
        // Each emitted lead sets editSuccess to true, or to false if the emitted value is null; an
        // error also sets false.
        leadInteractor.editLead(leadId, rate, notes, isFavorite, isQualified, isSynced, isArchived).doOnNext(new Consumer() {
            public void accept(Object o) {
                LeadModel lead = (LeadModel) o;
                LeadProfileViewModel.this.editSuccess.setValue(lead != null);
            }
        }).doOnError(new Consumer() {
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                LeadProfileViewModel.this.editSuccess.setValue(false);
                String tag = LeadProfileViewModel.this.TAG;
                throwable.getMessage();
                Flowable.empty();
            }
        }).subscribe();
    }

    public final LiveData<EventApiV2> getEvent() {
        return this.event;
    }

    @Override
    public void onCleared() {
        leadInteractor.getDisposables().clear();
    }

    /**
     * Only the success path writes event; on error it keeps its previous value.
     */
    public final void loadEvent(String eventId) {
        eventInteractor.getEvent(eventId).doOnSuccess(new Consumer() {
            public void accept(Object o) {
                EventApiV2 event = (EventApiV2) o;
                LeadProfileViewModel.this.event.setValue(event);
            }
        }).subscribe();
    }

    public final void loadQualificationQuestions(String questionableType, String questionableId) {
        // Clearing first cancels any earlier question load, so a slower earlier request cannot
        // overwrite the list for the newest type and id.
        qualificationInteractor.getDisposables().clear();
        // Errors go to the ignoring consumer and to an empty onError consumer, so a failed load
        // leaves qualificationQuestions unchanged and raises nothing.
        Disposable s = qualificationInteractor.loadQuestions(questionableType, questionableId).doOnNext(new Consumer() {
            public void accept(Object o) {
                List questions = (List) o;
                LeadProfileViewModel.this.qualificationQuestions.setValue(questions);
            }
        }).doOnError(ErrorIgnoringConsumer.INSTANCE).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());

        // Registered so the next call's clear can cancel this subscription.
        qualificationInteractor.addDisposable(s);
    }
}
