/*
 * A single shared RxViewModel. Its getLeadsCount asks the repository for the counts matching an
 * event, keyword, rates and list type, loading on the io scheduler and answering on the main
 * thread.
 */
package app.leads.usecase

import app.client.android.features.leads.data.LeadsDatabase
import app.client.android.features.leads.data.LeadsLocalDataSource
import app.client.android.features.leads.data.LeadsRepository
import app.ui.arch.viewmodel.RxViewModel
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.solvera.models.LeadsCount
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Counts of the team's leads (the member's own and all) for a search and rate filter. */
object LeadsListUseCase : RxViewModel(Schedulers.io(), AndroidSchedulers.mainThread()) {

    /**
     * The repository is looked up on every call from the application's database and the local data
     * source; rates is copied into a list, so an empty array gives an empty list.
     */
    fun getLeadsCount(eventId: String, keyword: String, rates: Array<Int>, type: String): Flowable<LeadsCount> =
            LeadsRepository.getInstance(LeadsDatabase.getInstance(BrilatecApplication.instance), LeadsLocalDataSource)
                    .getLeadsCount(eventId, keyword, rates.toList(), type)
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)
}
