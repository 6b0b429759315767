/*
 * LinkedIn sign-in step built on RxViewModel: it sends only the LinkedIn token to the auth API and
 * returns the mapped AuthUser as a Single.
 */
package app.auth.social;

import com.brilatec.android.auth.common.AuthUser;
import com.brilatec.android.auth.common.requests.LinkedinAuthRequest;

import app.auth.signin.SignInConsumer;
import app.auth.data.AuthRepository;
import app.auth.data.ApiErrorHandler;
import app.auth.data.AuthRepositoryImpl;
import app.auth.data.ResultBodyMapper;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

import io.reactivex.Single;

public final class LinkedinAuthInteractor extends RxViewModel {
  public final AuthRepository repository;

  public LinkedinAuthInteractor(AuthRepository repository, Scheduler workerThread, Scheduler uiThread) {
    super(workerThread, uiThread);
    this.repository = repository;
  }

  /**
   * Requires repository to be an AuthRepositoryImpl, since its api and storage are read directly;
   * with any other implementation the cast throws ClassCastException.
   */
  public final Single<AuthUser> linkedinAuth(LinkedinAuthRequest request) {
    // API call passed through the result handler and the body mapper, then moved to the worker and UI threads
    AuthRepositoryImpl impl = (AuthRepositoryImpl) repository;
    Single response = impl.api.linkedinAuth(request.getLinkedinToken());
    ApiErrorHandler resultHandler = new ApiErrorHandler(impl.storage);
    // The handler sees each successful raw response before mapping; if it throws or returns null,
    // subscribers get that error rather than a user.
    Single body = response.doOnSuccess(new SignInConsumer(resultHandler)).map(ResultBodyMapper.INSTANCE);
    return body.subscribeOn(workerThread).observeOn(uiThread);
  }
}
