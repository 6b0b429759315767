/*
 * Sits between callers and two stores: LeadsLocalDataSource for every API call, and LeadsDatabase
 * for pending leads and qualification questions. Most methods only build a request object and
 * delegate. createLead chooses between sending a lead and storing it as pending. syncPendingLeads
 * later resends the stored leads and deletes each one once its save succeeds. Questions are stored
 * per questionable type when fetched, and loadQuestions reads them back, falling back to the API
 * when none are stored.
 */
package app.client.android.features.leads.data

import app.leads.model.LeadItem
import app.navigation.NetworkUtils
import app.navigation.StringUtils
import com.brilatec.android.whitelabeled.solvera.data.entities.PendingLeadEntity
import com.brilatec.android.whitelabeled.solvera.data.requests.EditLeadRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.ExportLeadsRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.FollowupsActions
import com.brilatec.android.whitelabeled.solvera.data.requests.SaveLeadRequest
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel
import com.brilatec.android.whitelabeled.solvera.models.LeadModel
import com.brilatec.android.whitelabeled.solvera.models.LeadsCount
import io.reactivex.Completable
import io.reactivex.Flowable
import java.io.IOException

/**
 * The leads of the user's exhibitor team: read and written through the API (leadsDataSource);
 * a lead scanned while offline is kept in the database as pending and sent by syncPendingLeads.
 */
class LeadsRepository private constructor(
        @JvmField val database: LeadsDatabase,
        @JvmField val leadsDataSource: LeadsLocalDataSource
) {

    companion object {
        private var instance: LeadsRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(database: LeadsDatabase, dataSource: LeadsLocalDataSource): LeadsRepository {
            // The cached repository is reused only while the same database instance, compared by
            // identity, is passed. A different instance replaces it. When the cache is reused, the
            // dataSource argument is ignored.
            if (instance == null || instance!!.database !== database) instance = LeadsRepository(database, dataSource)
            return instance!!
        }

        @JvmStatic
        fun create(database: LeadsDatabase, dataSource: LeadsLocalDataSource) = getInstance(database, dataSource)
    }

    private fun isOnline() = StringUtils.isOnline(database.context)

    fun scanLead(eventId: String, code: String): Flowable<LeadModel> = leadsDataSource.scanLead(eventId, code)

    fun getLead(leadId: String): Flowable<LeadModel> = leadsDataSource.getLead(leadId)

    /**
     * Wraps the arguments in a SaveLeadRequest; createLead and syncPendingLeads both send through
     * here.
     */
    fun saveLead(eventId: String, code: String, rate: Int, notes: String, followups: FollowupsActions): Flowable<LeadModel> =
            leadsDataSource.saveLead(SaveLeadRequest(eventId, code, rate, notes, followups))

    fun editLead(leadId: String, rate: Int, notes: String, followups: FollowupsActions): Flowable<LeadModel> =
            leadsDataSource.editLead(leadId, EditLeadRequest(rate, notes, followups))

    /**
     * Sends a scanned lead; offline, or when the request fails for want of a connection, the lead
     * is kept as pending instead (and the call completes).
     */
    fun createLead(lead: PendingLeadEntity): Completable {
        // The connectivity check runs when createLead is called, not when the Completable is
        // subscribed, so the choice between sending and storing is fixed at this point.
        if (!isOnline()) return Completable.fromAction { database.savePendingLead(lead) }
        // ignoreElements drops the saved model. An IOException, a connection failure, stores the
        // lead as pending and completes the call. Any other error, such as an HttpException, ends
        // the Completable and stores nothing.
        return saveLead(lead.eventId, lead.code, lead.rate, lead.notes, followupsOf(lead)).ignoreElements()
                .onErrorResumeNext { error ->
                    if (error is IOException) Completable.fromAction { database.savePendingLead(lead) } else Completable.error(error)
                }
    }

    /** The leads of the event not sent yet, newest scan last. */
    fun getPendingLeads(eventId: String): Flowable<List<LeadModel>> =
            Flowable.fromCallable { database.getPendingLeads(eventId).map { toModel(it) } }

    /** Sends every pending lead of the event; each one sent is removed from the pending list. */
    fun syncPendingLeads(eventId: String): Flowable<LeadModel> =
            Flowable.fromIterable(database.getPendingLeads(eventId).map { PendingCopy(it.code, it.eventId, it.rate, it.notes, followupsOf(it)) })
                    .concatMap { pending ->
                        saveLead(pending.eventId, pending.code, pending.rate, pending.notes, pending.followups)
                                .doOnNext { database.deletePendingLead(pending.code) }
                    }

    fun fetchLeads(eventId: String, keyword: String, rates: List<Int>, type: String, groupBy: String,
                   groupKey: String, page: Int, pageSize: Int): Flowable<List<LeadItem>> =
            leadsDataSource.getLeads(eventId, keyword, rates, type, groupBy, groupKey, page, pageSize)

    fun getLeadsCount(eventId: String, keyword: String, rates: List<Int>, type: String): Flowable<LeadsCount> =
            leadsDataSource.getLeadsCount(eventId, keyword, rates, type)

    fun exportLeads(eventId: String, keyword: String, rates: List<Int>, type: String, subject: String,
                    emails: List<String>): Flowable<List<String>> =
            leadsDataSource.exportLeads(ExportLeadsRequest(eventId, keyword, rates, type, subject, emails))

    /** Fetches the questions of a questionable type and keeps them for offline use. */
    fun fetchQuestions(questionableType: String, questionableId: String?): Flowable<List<QualificationQuestionModel>> =
            leadsDataSource.getQualificationQuestions(questionableType, questionableId)
                    .doOnNext { database.saveQuestions(questionableType, it) }
                    .map { questions -> questions.map { leadsDataSource.toModel(it) } }

    /** The stored questions of a type, or the API's when none are stored yet. */
    fun loadQuestions(questionableType: String, questionableId: String?): Flowable<List<QualificationQuestionModel>> =
            Flowable.fromCallable { database.getQuestions(questionableType).map { leadsDataSource.toModel(it) } }
                    .flatMap { if (it.isEmpty()) fetchQuestions(questionableType, questionableId) else Flowable.just(it) }

    /**
     * syncPendingLeads reads the database as soon as it is called, not on subscription, and copies
     * each entity's fields into one of these. concatMap then sends the copies one at a time in
     * stored order. A failed save ends the sync and leaves that lead and all later ones pending.
     */
    private class PendingCopy(val code: String, val eventId: String, val rate: Int, val notes: String, val followups: FollowupsActions)

    /**
     * Shared by createLead and syncPendingLeads, so both build the follow-ups from a pending lead
     * in the same way.
     */
    private fun followupsOf(lead: PendingLeadEntity) =
            FollowupsActions(lead.make_a_call, lead.schedule_a_demo, lead.schedule_a_meeting, lead.send_product_information)

    /**
     * The scanner's name is the signed-in user's display name at mapping time, or empty when that
     * is null; it is not a stored value. Title, avatar, membership id and company are left blank.
     * scannedDate is copied onto the model after it is built.
     */
    private fun toModel(lead: PendingLeadEntity) = LeadModel(null, lead.code, lead.scannedById, NetworkUtils.getUser(database.context).displayName ?: "", null, "", "", "",
            lead.firstName, lead.lastName, lead.title, lead.company, lead.email, lead.phone, lead.city, lead.country,
            lead.imageUrl, lead.notes, lead.rate, lead.schedule_a_meeting, lead.make_a_call,
            lead.send_product_information, lead.schedule_a_demo, null, null).also { it.scannedDate = lead.scannedDate }
}
