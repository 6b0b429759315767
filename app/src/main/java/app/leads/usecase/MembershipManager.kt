/*
 * getExhibitorRole reads the membership through LeadsLocalDataSource and saves each one into
 * LeadsDatabase in doOnNext, then delivers it on the main thread. doOnNext sits above observeOn,
 * so the save runs on the io scheduler and finishes before the observer gets the membership. An
 * error skips the save and reaches the observer unchanged.
 */
package app.leads.usecase

import app.client.android.features.leads.data.LeadsDatabase
import app.client.android.features.leads.data.LeadsLocalDataSource
import app.ui.arch.viewmodel.RxViewModel
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.solvera.models.MembershipModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in user's exhibitor-team membership at an event (its role decides who may scan
 * leads). Looked-up memberships are kept on the device.
 */
object MembershipManager : RxViewModel(Schedulers.io(), AndroidSchedulers.mainThread()) {

    /** The membership from the API; fails with an ApiException (NOT_FOUND when in no team).
     *  Schedulers are looked up per call: this object outlives the ones current when it was made. */
    fun getExhibitorRole(eventId: String): Flowable<MembershipModel> =
            LeadsLocalDataSource.getMembership(eventId)
                    .doOnNext { LeadsDatabase.getInstance(BrilatecApplication.instance).saveMembership(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Another name for getExhibitorRole, with the same save and threading.
     */
    fun getMembership(eventId: String): Flowable<MembershipModel> = getExhibitorRole(eventId)
}
