/*
 * Reset view model that only stores the auth repository and hands the worker and UI schedulers to
 * RxViewModel; it adds no methods.
 */
package app.auth.reset;

import app.auth.data.AuthRepository;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

public final class ResetViewModel extends RxViewModel {
  public final AuthRepository repository;

  public ResetViewModel(AuthRepository repository, Scheduler workerThread, Scheduler uiThread) {
    super(workerThread, uiThread);
    this.repository = repository;
  }
}
