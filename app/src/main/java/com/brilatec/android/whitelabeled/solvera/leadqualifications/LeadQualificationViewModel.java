/*
 * Exposes two LiveData streams that a screen observes: one for the list of qualification questions
 * and one for the lead returned after answers are submitted. Each request first posts LOADING or
 * NETWORK_ERROR depending on connectivity. It then subscribes to an RxJava Flowable whose items
 * become DATA and whose errors become SERVER_ERROR with a message. Both requests share the use
 * case's disposable container, which is cleared before every new request and in onCleared(), so at
 * most one subscription made here is live at a time. The nested factory builds the view model
 * around a given use case.
 */
package com.brilatec.android.whitelabeled.solvera.leadqualifications;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.solvera.data.requests.AnswerRequest;
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.ids.client.core.domain.usecase.QualificationQuestionsUseCase;
import app.navigation.StringUtils;
import g.a.a.a.resource.Resource;
import g.a.a.a.resource.ResourceState;
import app.resources.error.ServerException;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public final class LeadQualificationViewModel extends ViewModel {
    /**
     * Holds the latest state of the questions request; its value stays null until
     * loadQualificationQuestions first runs.
     */
    public final MutableLiveData<Resource<ResourceState, List<QualificationQuestionModel>>> questionsState;
    /**
     * Holds the latest state of the answer submission, with the updated lead as data when the
     * request succeeds.
     */
    public final MutableLiveData<Resource<ResourceState, LeadModel>> leadState;
    /**
     * Supplies the questions Flowable, the repository and schedulers used for submitting answers,
     * and the disposables container both requests share.
     */
    public final QualificationQuestionsUseCase qualificationQuestionsUseCase;


    public final MutableLiveData<Resource<ResourceState, List<QualificationQuestionModel>>> getQuestionsState() {
        return this.questionsState;
    }

    public final MutableLiveData<Resource<ResourceState, LeadModel>> getLeadState() {
        return this.leadState;
    }

    /**
     * questionableType must not be null; eventId is passed to the use case without any check here.
     */
    public final void loadQualificationQuestions(String questionableType, String eventId) {
        if (questionableType != null) {
            StringUtils appUtilsHelper = StringUtils.appUtilsHelper;
            BrilatecApplication context = BrilatecApplication.instance;
            Intrinsics.checkExpressionValueIsNotNull(context, "BrilatecApplication.getContext()");

            // Being offline does not stop the request below from starting, so the NETWORK_ERROR
            // posted here can later be replaced by DATA or SERVER_ERROR when the Flowable emits or
            // fails.
            if (appUtilsHelper.isNetworkAvailable(context)) {
                this.questionsState.setValue(new Resource(ResourceState.LOADING, null, null));
            } else {
                this.questionsState.setValue(new Resource(ResourceState.NETWORK_ERROR, null, null));
            }
            // Clearing first disposes any earlier questions or answers subscription, so a stale
            // response cannot overwrite the state set by this call.
            this.qualificationQuestionsUseCase.disposables.clear();
            QualificationQuestionsUseCase useCase = this.qualificationQuestionsUseCase;
            // The state updates are side effects in doOnNext and doOnError. The two empty
            // consumers given to subscribe absorb each item and the error after those side effects
            // have run, so the error is not routed to RxJava's global error handler.
            Disposable disposable = useCase.execute(questionableType, eventId)
                    .doOnNext(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            List list = (List) o;
                            LeadQualificationViewModel.this.questionsState.setValue(new Resource(ResourceState.DATA, list, null));
                        }
                    })
                    .doOnError(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            Throwable error = (Throwable) o;
                            // A ServerException supplies its own errorMessage field. Any other
                            // Throwable falls back to getMessage(), which can be null, giving a
                            // SERVER_ERROR with no message.
                            if (error instanceof ServerException) {
                                LeadQualificationViewModel.this.questionsState.setValue(new Resource(ResourceState.SERVER_ERROR, null,
                                        ((ServerException) error).errorMessage));
                            } else {
                                LeadQualificationViewModel.this.questionsState.setValue(new Resource(ResourceState.SERVER_ERROR, null,
                                        error.getMessage()));
                            }
                        }
                    }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
            Intrinsics.checkExpressionValueIsNotNull(disposable, "qualificationQuestionsUs\u2026            }.subscribe()");
            // Registered on the use case so that a later clear, from a new request or from onCleared(),
            // cancels it.
            useCase.addDisposable(disposable);
        } else {
            // Reached only for a null questionableType; the check throws, so no state is posted
            // and no request starts.
            Intrinsics.checkParameterIsNotNull(questionableType, "questionableType");
            throw null;
        }
    }

    /**
     * Both leadId and the answers list must be non-null; each null case throws before any state
     * changes.
     */
    public final void submitAnswers(String leadId, List<AnswerRequest> list) {
        if (leadId == null) {
            Intrinsics.checkParameterIsNotNull(leadId, "leadId");
            throw null;
        } else if (list != null) {
            StringUtils appUtilsHelper = StringUtils.appUtilsHelper;
            BrilatecApplication context = BrilatecApplication.instance;
            Intrinsics.checkExpressionValueIsNotNull(context, "BrilatecApplication.getContext()");
            if (appUtilsHelper.isNetworkAvailable(context)) {
                this.leadState.setValue(new Resource(ResourceState.LOADING, null, null));
            } else {
                this.leadState.setValue(new Resource(ResourceState.NETWORK_ERROR, null, null));
            }
            // This clears the same container the questions load uses, so submitting answers also
            // cancels a questions request still in flight.
            this.qualificationQuestionsUseCase.disposables.clear();
            QualificationQuestionsUseCase useCase = this.qualificationQuestionsUseCase;
            // Calls the data source directly instead of the use case's execute. It subscribes on
            // the use case's IO scheduler and delivers on its UI scheduler, and LiveData.setValue
            // below is only allowed on the main thread.
            Flowable request = useCase.leadsRepository.leadsDataSource.answerLeadQuestions(leadId, list)
                    .subscribeOn(useCase.ioThread).observeOn(useCase.uiThread);
            Intrinsics.checkExpressionValueIsNotNull(request, "leadsRepository.answerLe\u2026     .observeOn(uiThread)");
            Disposable disposable = request
                    .doOnNext(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            LeadModel model = (LeadModel) o;
                            LeadQualificationViewModel.this.leadState.setValue(new Resource(ResourceState.DATA, model, null));
                        }
                    })
                    .doOnError(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            Throwable error = (Throwable) o;
                            if (error instanceof ServerException) {
                                LeadQualificationViewModel.this.leadState.setValue(new Resource(ResourceState.SERVER_ERROR, null,
                                        ((ServerException) error).errorMessage));
                            } else {
                                LeadQualificationViewModel.this.leadState.setValue(new Resource(ResourceState.SERVER_ERROR, null,
                                        error.getMessage()));
                            }
                        }
                    }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
            Intrinsics.checkExpressionValueIsNotNull(disposable, "qualificationQuestionsUs\u2026            }.subscribe()");
            useCase.addDisposable(disposable);
        } else {
            Intrinsics.checkParameterIsNotNull(list, "answers");
            throw null;
        }
    }

    /**
     * Disposing here stops any pending request from posting to LiveData after this view model's
     * scope has ended.
     */
    @Override
    public void onCleared() {
        this.qualificationQuestionsUseCase.disposables.clear();
    }

    /**
     * A null use case is rejected by the check below, which throws before any field is set.
     */
    public LeadQualificationViewModel(QualificationQuestionsUseCase qualificationQuestionsUseCase) {
        if (qualificationQuestionsUseCase != null) {
            this.questionsState = new MutableLiveData<>();
            this.leadState = new MutableLiveData<>();
            this.qualificationQuestionsUseCase = qualificationQuestionsUseCase;
            return;
        }
        Intrinsics.checkParameterIsNotNull(qualificationQuestionsUseCase, "qualificationQuestionsUseCase");
        throw null;
    }

    /**
     * Lets a ViewModelProvider build this view model with a constructor argument, which the
     * default factory cannot do because it only calls no-argument constructors.
     */
    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final QualificationQuestionsUseCase useCase;

        public ViewModelFactory(QualificationQuestionsUseCase qualificationQuestionsUseCase) {
            if (qualificationQuestionsUseCase != null) {
                this.useCase = qualificationQuestionsUseCase;
                return;
            }
            Intrinsics.checkParameterIsNotNull(qualificationQuestionsUseCase, "getQualificationQuestionsUseCase");
            throw null;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            if (cls != null) {
                // isAssignableFrom accepts the requested class itself or any supertype, so asking
                // for ViewModel.class also returns a LeadQualificationViewModel; an unrelated
                // class throws.
                if (!cls.isAssignableFrom(LeadQualificationViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return (T) new LeadQualificationViewModel(this.useCase);
            }
            Intrinsics.checkParameterIsNotNull(cls, "modelClass");
            throw null;
        }
    }
}
