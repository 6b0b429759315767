/*
 * Wraps each lead-management API call in a Flowable and maps what comes back to the app's models
 * through the toModel overloads. The membership lookup is the one call that checks its Result and
 * unwraps the body itself. scanLead runs that lookup before the scan, so the new lead carries the
 * member's details. getLeads flattens a page of groups into one row list.
 */
package app.client.android.features.leads.data

import app.network.ApiClient
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.solvera.data.entities.LeadEntity
import com.brilatec.android.whitelabeled.solvera.data.entities.LeadProfile
import com.brilatec.android.whitelabeled.solvera.data.entities.MembershipEntity
import com.brilatec.android.whitelabeled.solvera.data.requests.AnswerRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.EditLeadRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.ExportLeadsRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.QualificationAnswersRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.SaveLeadRequest
import com.brilatec.android.whitelabeled.solvera.leadqualifications.data.QualificationQuestionEntity
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel
import com.brilatec.android.whitelabeled.solvera.models.LeadGroupHeaderModel
import com.brilatec.android.whitelabeled.solvera.models.LeadModel
import com.brilatec.android.whitelabeled.solvera.models.LeadsCount
import com.brilatec.android.whitelabeled.solvera.models.MembershipModel
import app.leads.model.LeadItem
import g.a.a.a.network.ResultErrorHandler
import io.reactivex.Flowable

/**
 * The lead-management API as the app's data source: each call answers the app's own models (a
 * failed call ends the stream with the HTTP error, the membership call with an ApiException).
 */
object LeadsLocalDataSource {

    /**
     * Nothing is cached here: every public method calls this and gets a newly created service.
     */
    private fun api(): LeadsApi =
            ApiClient.createService(LeadsApi::class.java, BrilatecApplication.instance, "", true)

    /**
     * The Result goes to ResultErrorHandler first, and then both !! unwraps run. A Result without
     * a response or body therefore ends the stream with a NullPointerException instead of a model.
     */
    fun getMembershipEntity(eventId: String): Flowable<MembershipEntity> =
            api().getMembership(eventId).map {
                ResultErrorHandler.INSTANCE.handleResult(it)
                it.response()!!.body()!!
            }

    fun getMembership(eventId: String): Flowable<MembershipModel> = getMembershipEntity(eventId).map { toModel(it) }

    /** The scanned badge as a new lead of the signed-in member (no lead id until it is saved). */
    fun scanLead(eventId: String, code: String): Flowable<LeadModel> =
            getMembershipEntity(eventId).flatMap { member -> api().scanLead(eventId, code).map { toModel(it, member) } }

    /**
     * The answer is mapped with toModel(LeadEntity), so unlike scanLead the model carries the
     * lead's id, notes, rate and answers.
     */
    fun saveLead(request: SaveLeadRequest): Flowable<LeadModel> = api().saveLead(request).map { toModel(it) }

    fun getLead(leadId: String): Flowable<LeadModel> = api().getLead(leadId).map { toModel(it) }

    fun editLead(leadId: String, request: EditLeadRequest): Flowable<LeadModel> =
            api().editLead(leadId, request).map { toModel(it) }

    /**
     * One page of leads as list rows: with a group key (or no grouping) the leads alone, otherwise
     * each group's header followed by its leads.
     */
    fun getLeads(eventId: String, keyword: String, rates: List<Int>, type: String, groupBy: String,
                 groupKey: String, page: Int, pageSize: Int): Flowable<List<LeadItem>> =
            api().getLeads(eventId, keyword, rates, type, groupBy, groupKey, page, pageSize).map { groups ->
                val items = ArrayList<LeadItem>()
                // Each group adds its optional header and then its leads, in server order. For
                // example, with groupBy set and groupKey empty, groups A with two leads and B with
                // one give A-header, a1, a2, B-header, b1.
                for (group in groups) {
                    // The condition depends only on the arguments, so a page has either a header
                    // before every group or no headers at all.
                    if (groupBy.isNotEmpty() && groupKey.isEmpty())
                        // The group key fills both of the header's first two fields. The size is
                        // the server's group_size, not a count of group.leads.
                        items.add(LeadGroupHeaderModel(group.group_key, group.group_key, group.group_size))
                    group.leads.mapTo(items) { toModel(it) }
                }
                items
            }

    fun getLeadsCount(eventId: String, keyword: String, rates: List<Int>, type: String): Flowable<LeadsCount> =
            api().getLeadsCount(eventId, keyword, rates, type).map { LeadsCount(it.myLeadsCount, it.allLeadsCount) }

    fun exportLeads(request: ExportLeadsRequest): Flowable<List<String>> = api().exportLeads(request)

    /**
     * Returns raw entities; LeadsRepository stores them and then converts them with toModel.
     */
    fun getQualificationQuestions(questionableType: String, questionableId: String?): Flowable<List<QualificationQuestionEntity>> =
            api().getQualificationQuestions(questionableType, questionableId)

    fun answerLeadQuestions(leadId: String, answers: List<AnswerRequest>): Flowable<LeadModel> =
            api().answerLeadQuestions(leadId, QualificationAnswersRequest(answers)).map { toModel(it) }

    fun toModel(entity: MembershipEntity) =
            MembershipModel(entity.id, entity.eventId, entity.membershipRole, entity.membershipId)

    /**
     * Null text fields become empty strings. Options stays null when absent and is otherwise
     * copied into a new list, while id and weight pass unchanged.
     */
    fun toModel(question: QualificationQuestionEntity) = QualificationQuestionModel(
            question.id, question.description ?: "", question.prompt ?: "", question.answer ?: "",
            question.options?.toList(), question.type ?: "", question.widget ?: "", question.weight,
            question.questionableType ?: "")

    /**
     * A missing avatar, or a missing small image, becomes an empty string, as does a null company.
     * The follow-up flags are passed in the order meeting, call, product information, demo.
     */
    fun toModel(lead: LeadEntity): LeadModel {
        val profile = lead.profile
        val scannedBy = lead.scanned_by
        return LeadModel(lead.id, profile.code, scannedBy.userId, scannedBy.userFullName, scannedBy.userTitle,
                scannedBy.userAvatar?.small ?: "", scannedBy.membershipId, scannedBy.membershipCompany ?: "",
                profile.first_name, profile.last_name, profile.title, profile.company, profile.email, profile.phone,
                profile.city, profile.country, profile.image_url, lead.notes, lead.rate,
                lead.followups.schedule_a_meeting, lead.followups.make_a_call,
                lead.followups.send_product_information, lead.followups.schedule_a_demo,
                lead.qualificationAnswers, lead.exhibitorsAnswers)
    }

    /**
     * Builds an unsaved lead with id null, empty notes, rate 0, no follow-ups and no answers. A
     * null scanner gives empty strings everywhere except the title, which stays null.
     */
    fun toModel(profile: LeadProfile, scannedBy: MembershipEntity?) = LeadModel(null, profile.code,
            scannedBy?.userId ?: "", scannedBy?.userFullName ?: "", scannedBy?.userTitle,
            scannedBy?.userAvatar?.small ?: "", scannedBy?.membershipId ?: "", scannedBy?.membershipCompany ?: "",
            profile.first_name, profile.last_name, profile.title, profile.company, profile.email, profile.phone,
            profile.city, profile.country, profile.image_url, "", 0,
            false, false, false, false, null, null)
}
