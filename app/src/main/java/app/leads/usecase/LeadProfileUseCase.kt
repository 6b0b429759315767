/*
 * Process-wide holder of a lead repository built over the local leads database, exposing save, get
 * and edit calls that run on the io scheduler and deliver on the main thread. Callers obtain it
 * through getInstance, and getDisposables exposes the base RxViewModel's disposables.
 */
package app.leads.usecase

import android.annotation.SuppressLint
import android.content.Context
import app.client.android.features.leads.data.LeadsDatabase
import app.client.android.features.leads.data.LeadsLocalDataSource
import app.client.android.features.leads.data.LeadsRepository
import app.ui.arch.viewmodel.RxViewModel
import com.brilatec.android.whitelabeled.solvera.data.requests.FollowupsActions
import com.brilatec.android.whitelabeled.solvera.models.LeadModel
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LeadProfileUseCase private constructor(
  val context: Context
) : RxViewModel(
  Schedulers.io(),
  AndroidSchedulers.mainThread()
) {

  companion object {
    @SuppressLint("StaticFieldLeak")
    var instance: LeadProfileUseCase? = null

    /**
     * Being synchronized makes concurrent first calls create only one instance. Later calls return
     * that instance whatever context they pass, so the first context is kept for the life of the
     * process.
     */
    @Synchronized
    fun getInstance(context: Context): LeadProfileUseCase {
      if (instance != null) return instance!!
      instance = LeadProfileUseCase(context)
      return instance!!
    }
  }

  private val dataSource = LeadsLocalDataSource
  private val database = LeadsDatabase.getInstance(context)
  val repository = LeadsRepository.create(database, dataSource)

  fun getDisposables() = disposables

  /**
   * The four flags are the follow-up actions in the order the lead screens pass them: schedule a
   * meeting, make a call, send product information, schedule a demo.
   */
  fun saveLead(eventId: String, code: String, rate: Int, notes: String, scheduleMeeting: Boolean, makeCall: Boolean,
               sendProductInformation: Boolean, scheduleDemo: Boolean): Single<LeadModel> =
    repository.saveLead(eventId, code, rate, notes, FollowupsActions(makeCall, scheduleDemo, scheduleMeeting, sendProductInformation))
      .firstOrError()
      .subscribeOn(ioThread)
      .observeOn(uiThread)

  /**
   * Passes on the repository's stream for the lead, so it can emit more than once.
   */
  fun getLead(leadId: String): Flowable<LeadModel> =
    repository.getLead(leadId).subscribeOn(ioThread).observeOn(uiThread)

  /**
   * Reorders the flags into FollowupsActions the same way saveLead does. Unlike saveLead, which
   * takes only the first emission and fails if there is none, this returns the whole stream.
   */
  fun editLead(leadId: String, rate: Int, notes: String, scheduleMeeting: Boolean, makeCall: Boolean,
               sendProductInformation: Boolean, scheduleDemo: Boolean): Flowable<LeadModel> =
    repository.editLead(leadId, rate, notes, FollowupsActions(makeCall, scheduleDemo, scheduleMeeting, sendProductInformation))
      .subscribeOn(ioThread)
      .observeOn(uiThread)

}
