package com.brilatec.android.auth.signup;

import com.brilatec.android.auth.common.AuthUser;

import app.platform.modules.auth.common.ApiResponseMapper;
import app.platform.modules.auth.common.AuthTracking;
import app.platform.modules.auth.common.SignUpApiErrorHandler;
import app.platform.modules.auth.common.SignUpResponseMapper;
import app.platform.modules.auth.common.data.AuthRepositoryImpl;
import app.auth.signup.SignUpState;
import app.platform.modules.auth.signup.SignUpUseCase;
import app.platform.modules.resources.core.error.AppException;
import app.platform.modules.resources.core.state.Resource;

import l0.a.b.n;
import l0.a.b.t;
import l0.a.b.u;

import o0.c.e0.f;
import o0.c.w;

/**
 * Exposes sign-up progress and results through authState and clears the use case's subscriptions
 * when the screen is left.
 */
public final class SignUpViewModel extends t {

  public final n<Resource<SignUpState, AuthUser>> authState;
  public final AuthTracking authTracking;
  public final SignUpUseCase signUpUseCase;

  public SignUpViewModel(AuthTracking authTracking,
      SignUpUseCase signUpUseCase) {
    authState = new n<>();
    this.authTracking = authTracking;
    this.signUpUseCase = signUpUseCase;
  }

  @Override
  public void a() {
    signUpUseCase.disposables.a();
  }

  /**
   * Signup the user using his sign up request
   *
   * @param signUpRequest request used to register the user
   */
  public final void signUp(SignUpRequest signUpRequest) {
    // LOADING is posted first so the screen shows progress before the request is subscribed.
    authState.b(new Resource(SignUpState.LOADING, null, null));

    SignUpUseCase useCase = signUpUseCase;
    AuthRepositoryImpl repository = (AuthRepositoryImpl) useCase.repository;
    // Calls the sign-up API, maps API errors and unwraps the response body
    w apiSingle = repository.api.signUp(signUpRequest)
        .b(new ApiResponseMapper(new SignUpApiErrorHandler(repository.errorMapper)))
        .a(SignUpResponseMapper.INSTANCE);
    // The request runs on the worker thread and is observed on the UI thread; on success DATA is
    // posted before sign-up tracking.
    w signUpSingle = apiSingle.b(useCase.workerThread).a(useCase.uiThread).b(new f() {
      @Override
      public void a(Object at) {
        AuthUser authUser = (AuthUser) at;
        authState.b(new Resource(SignUpState.DATA, authUser, null));
        authTracking.trackSignUp(authUser.getId(), authUser.getUsername(), authUser.getFullName());
      }
    });
    // The subscription is kept by the use case so a() can dispose it.
    useCase.addDisposable(signUpSingle.a(new f() {
      @Override
      public void a(Object error) {
        handleErrors((Throwable) error);
      }
    }).e());
  }

  public final n<Resource<SignUpState, AuthUser>> getAuthState() {
    return authState;
  }

  /** Posts the sign up state matching the given error */
  public final void handleErrors(Throwable th) {
    if (th instanceof AppException) {
      AppException appException = (AppException) th;
      // Each case returns right after posting, so only one state is posted per error.
      switch (appException.errorType) {
        case NETWORK_ERROR:
          authState.b(new Resource(SignUpState.NETWORK_ERROR, null, appException.message));
          return;
        case SERVER_ERROR:
          // Server codes "b01" and "b21" both map to EMAIL_ERROR, "b22" maps to USERNAME_ERROR,
          // and any other code, including null, maps to SERVER_ERROR.
          if (!"b01".equals(appException.code) && !"b21".equals(
              appException.code)) {
            if ("b22".equals(appException.code)) {
              authState.b(new Resource(SignUpState.USERNAME_ERROR, null, appException.message));
              return;
            } else {
              authState.b(new Resource(SignUpState.SERVER_ERROR, null, appException.message));
              return;
            }
          }
          authState.b(new Resource(SignUpState.EMAIL_ERROR, null, appException.message));
          return;
        // Unlike sign-in, error types other than network and server here report SERVER_ERROR
        // rather than UNKNOWN_ERROR.
        default:
          authState.b(new Resource(SignUpState.SERVER_ERROR, null, appException.message));
          return;
      }
    } else {
      authState.b(new Resource(SignUpState.UNKNOWN_ERROR, null, th.getMessage()));
    }
  }

  public static final class SignUpViewModelFactory implements u.b {
    public final AuthTracking authTracking;
    public final SignUpUseCase signUpUseCase;

    public SignUpViewModelFactory(AuthTracking authTracking,
        SignUpUseCase signUpUseCase) {
      this.authTracking = authTracking;
      this.signUpUseCase = signUpUseCase;
    }

    @Override
    public  <T extends t> T a(Class<T> cls) {
      // Any class that SignUpViewModel can be assigned to is answered with a new SignUpViewModel;
      // other classes throw.
      if (cls.isAssignableFrom(SignUpViewModel.class)) {
        return (T) new SignUpViewModel(authTracking, signUpUseCase);
      } else {
        throw new IllegalArgumentException("Unknown ViewModel class");
      }
    }
  }
}
