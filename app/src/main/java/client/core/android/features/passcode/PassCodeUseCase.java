/*
 * Holds what a passcode check needs: the configured code, the API, the error handler, and the IO
 * and UI schedulers handed to RxViewModel. It has no logic of its own.
 */
package client.core.android.features.passcode;

import com.brilatec.android.whitelabeled.arch.network.BrilatecApis;

import app.base.core.data.remote.service.AppStateStore;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

/**
 * Checks a passcode: against the one the app's configuration sets, or, when none is set, by the
 * server's RSVP with that code (BrilatecApis.rsvpByPassCode).
 */
public final class PassCodeUseCase extends RxViewModel {
    /**
     * RsvpCodeCallable compares it with the entered code using equals, so it must not be null
     * there.
     */
    public final String passcode;
    public final BrilatecApis api;
    public final AppStateStore errorHandler;

    public PassCodeUseCase(String passcode, BrilatecApis api, AppStateStore errorHandler, Scheduler ioThread, Scheduler uiThread) {
        super(ioThread, uiThread);
        this.passcode = passcode;
        this.api = api;
        this.errorHandler = errorHandler;
    }
}
