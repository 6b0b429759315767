package app.auth.social;

import com.brilatec.android.auth.common.AuthUser;
import com.brilatec.android.auth.common.requests.LinkedinAuthRequest;

import app.auth.data.AuthConsumer;
import app.auth.data.AuthRepository;
import app.auth.data.LinkedinAuthResultHandler;
import app.auth.data.LinkedinResponseBodyMapper;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

import o0.c.w;

/**
 * Runs LinkedIn sign-in through the repository's API and storage, on the schedulers passed to the
 * constructor.
 */
public final class LinkedinAuthInteractor extends RxViewModel {
  public final AuthRepository repository;

  public LinkedinAuthInteractor(AuthRepository repository, Scheduler workerThread, Scheduler uiThread) {
    super(workerThread, uiThread);
    this.repository = repository;
  }

  public final w<AuthUser> linkedinAuth(LinkedinAuthRequest request) {
    // API call passed through the result handler and the body mapper, then moved to the worker and UI threads
    AuthRepository.Impl impl = (AuthRepository.Impl) repository;
    // Only the LinkedIn token is sent; no user ID or platform.
    w response = impl.api.linkedinAuth(request.getLinkedinToken());
    // A new handler per call, bound to the repository's storage.
    LinkedinAuthResultHandler resultHandler = new LinkedinAuthResultHandler(impl.storage);
    w body = response.b(new AuthConsumer(resultHandler)).a(LinkedinResponseBodyMapper.INSTANCE);
    return body.b(workerThread).a(uiThread);
  }
}
