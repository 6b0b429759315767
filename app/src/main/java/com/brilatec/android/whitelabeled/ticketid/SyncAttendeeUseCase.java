/*
 * Holds the sync API and the error-parsing store for the ticket id flow and hands the worker and
 * UI schedulers to RxViewModel. It has no logic of its own, so callers reach api and errorParser
 * directly.
 */
package com.brilatec.android.whitelabeled.ticketid;

import app.base.core.data.remote.service.AppStateStore;
import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Scheduler;

/**
 * Links a ticket id to the signed-in user (PUT attendees/{id}/sync), with the store that turns a
 * failed Result into an ApiException.
 */
public final class SyncAttendeeUseCase extends RxViewModel {
    public final SyncAttendeeApi api;
    public final AppStateStore errorParser;

    public SyncAttendeeUseCase(SyncAttendeeApi api, AppStateStore errorParser, Scheduler workerThread, Scheduler uiThread) {
        super(workerThread, uiThread);
        this.api = api;
        this.errorParser = errorParser;
    }
}
