/*
 * Entry point for saving a scanned lead. The arguments are packed into a PendingLeadEntity and
 * handed to the shared LeadsRepository, which either sends the lead or stores it. The returned
 * Completable does its work on the io scheduler and completes or fails on the main thread.
 */
package app.client.core.modules.leads.usecase

import app.client.android.features.leads.data.LeadsDatabase
import app.client.android.features.leads.data.LeadsLocalDataSource
import app.client.android.features.leads.data.LeadsRepository
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.solvera.data.entities.PendingLeadEntity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Creates a lead from a scanned badge: sent at once when online, otherwise kept as a pending lead
 * until it can be sent.
 */
object CreateLeadInteractor {

    /**
     * The four flags are the follow-up actions (schedule a meeting, make a call, send product
     * information, schedule a demo); isDeleted is not kept.
     */
    fun createLead(eventId: String, code: String, rate: Int, notes: String, scannedById: String, scannedDate: String,
                   firstName: String, lastName: String, title: String, company: String, email: String, phone: String,
                   city: String, country: String, imageUrl: String, scheduleMeeting: Boolean, makeCall: Boolean,
                   sendProductInformation: Boolean, scheduleDemo: Boolean, isDeleted: Boolean): Completable {
        val lead = PendingLeadEntity(eventId, code, rate, notes, scannedById, scannedDate, firstName, lastName, title,
                company, email, phone, city, country, imageUrl, scheduleMeeting, makeCall, sendProductInformation, scheduleDemo)
        // getInstance returns the cached repository while the app's LeadsDatabase instance stays
        // the same. createLead checks connectivity right here on the calling thread, before
        // subscribeOn applies; only the save or the database write runs on io.
        return LeadsRepository.getInstance(LeadsDatabase.getInstance(BrilatecApplication.instance), LeadsLocalDataSource)
                .createLead(lead)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
