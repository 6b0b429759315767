package com.brilatec.android.whitelabeled.solvera.leadqualifications;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.solvera.data.requests.AnswerRequest;
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.ids.client.core.domain.usecase.QualificationQuestionsUseCase;
import app.navigation.StringUtils;
import g.a.a.a.resource.Resource;
import g.a.a.a.resource.ResourceState;
import app.ids.client.core.timepicker.errors.ServerException;

import l0.a.b.n;
import l0.a.b.t;
import l0.a.b.u;

import o0.c.e0.f;

import q0.r.b.i;

import java.util.List;

/**
 * Holds two independent state streams: questionsState for the question list and leadState for the
 * lead returned after submitting answers. Each emits a Resource carrying a ResourceState, optional
 * data and an optional message.
 */
public final class LeadQualificationViewModel extends t {
    public final n<Resource<ResourceState, List<QualificationQuestionModel>>> questionsState;
    public final n<Resource<ResourceState, LeadModel>> leadState;
    public final QualificationQuestionsUseCase qualificationQuestionsUseCase;


    public final n<Resource<ResourceState, List<QualificationQuestionModel>>> getQuestionsState() {
        return this.questionsState;
    }

    public final n<Resource<ResourceState, LeadModel>> getLeadState() {
        return this.leadState;
    }

    /**
     * questionableType is required and a null value ends in the throw below; eventId is passed on
     * unchecked.
     */
    public final void loadQualificationQuestions(String questionableType, String eventId) {
        if (questionableType != null) {
            StringUtils.AppUtilsHelper appUtilsHelper = StringUtils.appUtilsHelper;
            BrilatecApplication context = BrilatecApplication.context;
            i.a((Object) context, "BrilatecApplication.getContext()");

            // The state is set before the request starts. When offline, NETWORK_ERROR is emitted,
            // but the request is still issued, so a later DATA or SERVER_ERROR can replace it.
            if (appUtilsHelper.isNetworkAvailable(context)) {
                this.questionsState.b(new Resource(ResourceState.LOADING, null, null));
            } else {
                this.questionsState.b(new Resource(ResourceState.NETWORK_ERROR, null, null));
            }
            // Clearing the use case's disposables drops every pending subscription on it,
            // including an in-flight submitAnswers call, not only an earlier question load.
            this.qualificationQuestionsUseCase.disposables.a();
            QualificationQuestionsUseCase qualificationQuestionsUseCase2 = this.qualificationQuestionsUseCase;
            o0.c.c0.b disposable = qualificationQuestionsUseCase2.execute(questionableType, eventId)
                    .b(new f() {
                        @Override
                        public void a(Object o) {
                            List list = (List) o;
                            LeadQualificationViewModel.this.questionsState.b(new Resource(ResourceState.DATA, list, null));
                        }
                    })
                    .a(new f() {
                        @Override
                        public void a(Object o) {
                            Throwable error = (Throwable) o;
                            // For a ServerException the message comes from its errorMessage field;
                            // any other error uses getMessage(), which may be null.
                            if (error instanceof ServerException) {
                                LeadQualificationViewModel.this.questionsState.b(new Resource(ResourceState.SERVER_ERROR, null,
                                        ((ServerException) error).errorMessage));
                            } else {
                                LeadQualificationViewModel.this.questionsState.b(new Resource(ResourceState.SERVER_ERROR, null,
                                        error.getMessage()));
                            }
                        }
                    }).b();
            i.a(disposable, "qualificationQuestionsUs\u2026            }.subscribe()");
            // Registered on the use case so that a later clear, from a new request or from a(),
            // cancels it.
            qualificationQuestionsUseCase2.addDisposable(disposable);
        } else {
            i.a("questionableType");
            throw null;
        }
    }

    /**
     * Both arguments are required. leadId is checked first, so when both are null the failure
     * names leadId.
     */
    public final void submitAnswers(String leadId, List<AnswerRequest> list) {
        if (leadId == null) {
            i.a("leadId");
            throw null;
        } else if (list != null) {
            StringUtils.AppUtilsHelper appUtilsHelper = StringUtils.appUtilsHelper;
            BrilatecApplication context = BrilatecApplication.context;
            i.a((Object) context, "BrilatecApplication.getContext()");
            if (appUtilsHelper.isNetworkAvailable(context)) {
                this.leadState.b(new Resource(ResourceState.LOADING, null, null));
            } else {
                this.leadState.b(new Resource(ResourceState.NETWORK_ERROR, null, null));
            }
            // As in loadQualificationQuestions, this clears every subscription on the shared use
            // case, so it also cancels a pending question load.
            this.qualificationQuestionsUseCase.disposables.a();
            QualificationQuestionsUseCase qualificationQuestionsUseCase2 = this.qualificationQuestionsUseCase;
            // The work subscribes on ioThread and is observed on uiThread, so the callbacks below
            // update leadState on the UI thread.
            o0.c.f request = qualificationQuestionsUseCase2.leadsRepository.leadsDataSource.answerLeadQuestions(leadId, list)
                    .b(qualificationQuestionsUseCase2.ioThread).a(qualificationQuestionsUseCase2.uiThread);
            i.a(request, "leadsRepository.answerLe\u2026     .observeOn(uiThread)");
            o0.c.c0.b disposable = request
                    .b(new f() {
                        @Override
                        public void a(Object o) {
                            LeadModel model = (LeadModel) o;
                            LeadQualificationViewModel.this.leadState.b(new Resource(ResourceState.DATA, model, null));
                        }
                    })
                    .a(new f() {
                        @Override
                        public void a(Object o) {
                            Throwable error = (Throwable) o;
                            if (error instanceof ServerException) {
                                LeadQualificationViewModel.this.leadState.b(new Resource(ResourceState.SERVER_ERROR, null,
                                        ((ServerException) error).errorMessage));
                            } else {
                                LeadQualificationViewModel.this.leadState.b(new Resource(ResourceState.SERVER_ERROR, null,
                                        error.getMessage()));
                            }
                        }
                    }).b();
            i.a(disposable, "qualificationQuestionsUs\u2026            }.subscribe()");
            qualificationQuestionsUseCase2.addDisposable(disposable);
        } else {
            i.a("answers");
            throw null;
        }
    }

    @Override
    public void a() {
        // Drops all subscriptions still pending on the use case so no callback updates state after
        // this point.
        this.qualificationQuestionsUseCase.disposables.a();
    }

    public LeadQualificationViewModel(QualificationQuestionsUseCase qualificationQuestionsUseCase2) {
        if (qualificationQuestionsUseCase2 != null) {
            this.questionsState = new n<>();
            this.leadState = new n<>();
            this.qualificationQuestionsUseCase = qualificationQuestionsUseCase2;
            return;
        }
        i.a("qualificationQuestionsUseCase");
        throw null;
    }

    /**
     * Every model this factory creates shares the one useCase instance. Clearing disposables from
     * one model therefore also cancels requests started by another.
     */
    public static final class ViewModelFactory implements u.b {
        public final QualificationQuestionsUseCase useCase;

        public ViewModelFactory(QualificationQuestionsUseCase qualificationQuestionsUseCase) {
            if (qualificationQuestionsUseCase != null) {
                this.useCase = qualificationQuestionsUseCase;
                return;
            }
            i.a("getQualificationQuestionsUseCase");
            throw null;
        }

        @Override
        public <T extends t> T a(Class<T> cls) {
            if (cls != null) {
                // Accepts the requested class when it is LeadQualificationViewModel or one of its
                // supertypes; any other class is rejected.
                if (!cls.isAssignableFrom(LeadQualificationViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return (T) new LeadQualificationViewModel(this.useCase);
            }
            i.a("modelClass");
            throw null;
        }
    }
}
