package com.brilatec.android.auth.forgot;

import app.android.lib.auth.data.ErrorMapper;
import app.android.lib.auth.data.ResultMapper;
import app.android.lib.auth.data.repository.AuthRepository;
import app.auth.reset.ResetConsumer;
import app.auth.reset.ResetState;
import app.auth.reset.ResetViewModel;
import app.android.lib.common.resources.error.AppException;
import app.android.lib.common.resources.state.Resource;

import l0.a.b.n;
import l0.a.b.t;
import l0.a.b.u;

import o0.c.b;
import o0.c.w;

import q0.m;
import q0.r.b.h;
import q0.r.b.i;

public final class ForgotPasswordViewModel extends t {
    public final ResetViewModel resetUseCase;
    public final n<Resource<ResetState, Boolean>> state;

    public static final class Factory implements u.b {
        public final ResetViewModel resetUseCase;

        public Factory(ResetViewModel resetUseCase) {
            if (resetUseCase == null) {
                i.a("resetUserCase");
                throw null;
            }

            this.resetUseCase = resetUseCase;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends t> T a(Class<T> modelClass) {
            if (modelClass == null) {
                i.a("modelClass");
                throw null;
            } else {
                if (!modelClass.isAssignableFrom(ForgotPasswordViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                } else {
                    return (T) new ForgotPasswordViewModel(resetUseCase);
                }
            }
        }
    }

    public final void resetPassword(String email) {

        if (email == null) {
            i.a("email");
            throw null;
        }
        // LOADING is published first so the screen disables the field before the request goes out.
        state.b(new Resource(ResetState.LOADING, null, null));

        AuthRepository repository = (AuthRepository) this.resetUseCase.repository;
        w call = repository.api.resetPassword(email);
        ResultMapper resultMapper = new ResultMapper(repository.responseParser);
        // Errors are mapped to AppException, and the value is dropped so that success is a plain
        // completion.
        b completable = call.b(new ErrorMapper(resultMapper)).d();
        // The request runs on the io scheduler and its result is delivered on the ui scheduler, so
        // state updates happen on the main thread.
        b scheduled = completable.b(this.resetUseCase.ioThread).a(this.resetUseCase.uiThread);
        b done = scheduled.a(new o0.c.e0.a() {
            @Override
            public final void run() {
                n state = ForgotPasswordViewModel.this.state;
                Resource resource = new Resource(ResetState.DATA, true,
                        null);
                state.b(resource);
            }
        });


        class ErrorHandler extends h implements q0.r.a.b {


            @Override
            public Object a(Object value) {
                Throwable p1 = (Throwable) value;
                if (p1 == null) {
                    i.a("p1");
                    throw null;
                }
                ((ForgotPasswordViewModel) this.g_4).handleError(p1);
                return m.a;
            }


            ErrorHandler(ForgotPasswordViewModel model) {
                super(1, model);
            }

            @Override
            public final String c() {
                return "handleErrors";
            }


            @Override
            public final q0.t.d d() {
                return (q0.t.d) q0.r.b.m.a(ForgotPasswordViewModel.class);
            }


            @Override
            public final String e() {
                return "handleErrors(Ljava/lang/Throwable;)V";
            }
        }

        // The subscription is kept by the use case so that a() can dispose it when the model is
        // cleared.
        o0.c.c0.b disposable = done.a(new ResetConsumer(new ErrorHandler(this))).b();

        resetUseCase.addDisposable(disposable);
    }


    public final n<Resource<ResetState, Boolean>> getState() {
        return state;
    }


    /**
     * NOT_FOUND becomes EMAIL_ERROR, which the screen shows beside the email field. Other
     * AppException types not listed here, and non-AppException errors, become UNKNOWN_ERROR.
     */
    public final void handleError(Throwable error) {
        if (error instanceof AppException) {
            AppException appException = (AppException) error;
            switch (appException.type) {
                case SERVER_ERROR:
                    state.b(new Resource(ResetState.SERVER_ERROR, null,
                            appException.message));
                    break;
                case NOT_FOUND:
                    state.b(new Resource(ResetState.EMAIL_ERROR,
                            null, appException.message));
                    break;
                case NETWORK_ERROR:
                    state.b(new Resource(ResetState.NETWORK_ERROR, null,
                            appException.message));
                    break;
                default:
                    state.b(new Resource(ResetState.UNKNOWN_ERROR,
                            null, appException.message));
            }
        } else {
            state.b(new Resource(ResetState.UNKNOWN_ERROR,
                    null, error.getMessage()));
        }
    }

    /**
     * Disposing here stops a pending reset from posting to state after the model is cleared.
     */
    @Override
    public void a() {
        this.resetUseCase.disposables.a();
    }

    public ForgotPasswordViewModel(ResetViewModel resetUseCase) {
        if (resetUseCase == null) {
            i.a("resetUserCase");
            throw null;
        } else {
            this.resetUseCase = resetUseCase;
            this.state = new n();
        }
    }
}
