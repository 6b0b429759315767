/*
 * loadPendingLeads publishes LOADING at once. Then, on io, it runs the repository's sync of
 * pending leads when the device is online, and afterwards reads the pending leads, publishing
 * SUCCESS with the list or ERROR on the main thread. A failed sync is swallowed so that the list
 * is still read; only a failure of the read itself gives ERROR.
 */
package com.brilatec.android.whitelabeled.solvera.leadslist.pendingleads

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import app.client.android.features.leads.data.LeadsDatabase
import app.client.android.features.leads.data.LeadsLocalDataSource
import app.client.android.features.leads.data.LeadsRepository
import app.leads.pending.ObservableViewModel
import app.navigation.StringUtils
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.solvera.models.LeadModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The event's leads scanned offline and not sent yet. When online, loading first sends them; the
 * ones that still fail stay pending and are listed.
 */
class PendingLeadsViewModel : ObservableViewModel() {

    private val repository = LeadsRepository.getInstance(
            LeadsDatabase.getInstance(BrilatecApplication.instance), LeadsLocalDataSource)
    private val disposables = CompositeDisposable()
    private val leads = MutableLiveData<ObservableViewModel.Result<List<LeadModel>>>()

    fun getLeads(): LiveData<ObservableViewModel.Result<List<LeadModel>>> = leads

    fun loadPendingLeads(eventId: String) {
        // This is set synchronously through setValue, so loadPendingLeads must be called on the
        // main thread.
        leads.value = ObservableViewModel.Result(ObservableViewModel.Status.LOADING, null)
        // Connectivity is checked once, when the load starts, and not again when the sync actually
        // runs.
        val sync = if (StringUtils.isOnline(BrilatecApplication.instance))
            // Only completion matters here: the sync's emitted items are dropped, and any error is
            // turned into completion so that the read below still runs.
            repository.syncPendingLeads(eventId).ignoreElements().onErrorComplete()
        else io.reactivex.Completable.complete()
        // defer builds the read only after the sync has completed, not when this chain is
        // assembled.
        disposables.add(sync.andThen(Flowable.defer { repository.getPendingLeads(eventId) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ leads.value = ObservableViewModel.Result(ObservableViewModel.Status.SUCCESS, it) },
                        { leads.value = ObservableViewModel.Result(ObservableViewModel.Status.ERROR, null) }))
    }

    /**
     * Disposing an unfinished sync or read stops it from posting to a cleared ViewModel.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
