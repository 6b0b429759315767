/*
 * Runs badge lookups through the leads repository on the io scheduler and posts each outcome on
 * the main thread as a LeadResult, which the screen observes through getResult. Each scanLead call
 * adds its own subscription to the composite disposable, so several lookups can be in flight at
 * once, and onCleared drops them all.
 */
package com.brilatec.android.whitelabeled.solvera.leadscanner

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import app.client.android.features.leads.data.LeadsDatabase
import app.client.android.features.leads.data.LeadsLocalDataSource
import app.client.android.features.leads.data.LeadsRepository
import app.solvera.data.LeadResult
import app.solvera.data.LeadResultCode
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/** Looks a scanned badge code up as a lead of the user's team; the outcome comes on getResult. */
class LeadScannerViewModel : ViewModel() {

    private val repository = LeadsRepository.getInstance(
            LeadsDatabase.getInstance(BrilatecApplication.instance), LeadsLocalDataSource)
    private val disposables = CompositeDisposable()
    private val result = MutableLiveData<LeadResult>()

    fun getResult(): LiveData<LeadResult> = result

    /** A badge the API does not know ends as CANT_FIND_LEAD, any other failure as UNKNOWN_ERROR. */
    fun scanLead(eventId: String, code: String) {
        // The repository call runs on io, and the results are delivered on the main thread,
        // because result.value may only be set there.
        disposables.add(repository.scanLead(eventId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result.value = LeadResult(LeadResultCode.LOADED, it) }, {
                    // Both error results carry a null lead. For example, an HttpException with
                    // code 500 and an IOException both end as UNKNOWN_ERROR.
                    result.value = LeadResult(if (it is HttpException && it.code() == 404) LeadResultCode.CANT_FIND_LEAD
                    else LeadResultCode.UNKNOWN_ERROR, null)
                }))
    }

    /**
     * Disposing the pending lookups keeps them from posting to a ViewModel that is being
     * destroyed.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
