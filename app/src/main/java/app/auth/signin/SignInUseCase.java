/*
 * Passes the worker and UI schedulers to RxViewModel and keeps the repository in a public final
 * field; it defines no call methods of its own.
 */
package app.auth.signin;

import app.auth.data.AuthRepository;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

/**
 * Holds the repository and the worker and UI schedulers for the sign-in screen.
 */
public final class SignInUseCase extends RxViewModel {
  public final AuthRepository repository;

  public SignInUseCase(AuthRepository repository, Scheduler workerThread, Scheduler uiThread) {
    super(workerThread, uiThread);
    this.repository = repository;
  }
}
