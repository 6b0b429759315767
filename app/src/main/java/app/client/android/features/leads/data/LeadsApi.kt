/*
 * Retrofit interface in which every call returns an RxJava Flowable that emits the parsed body of
 * one request. Only getMembership wraps its body in a Result, so its HTTP failures, such as the
 * 404 for no team, arrive as a value to inspect. Every other call signals an HTTP error as a
 * stream error. Leads are addressed by id in getLead, editLead and answerLeadQuestions.
 */
package app.client.android.features.leads.data

import com.brilatec.android.whitelabeled.solvera.data.entities.GroupLeadEntity
import com.brilatec.android.whitelabeled.solvera.data.entities.LeadCountEntity
import com.brilatec.android.whitelabeled.solvera.data.entities.LeadEntity
import com.brilatec.android.whitelabeled.solvera.data.entities.LeadProfile
import com.brilatec.android.whitelabeled.solvera.data.entities.MembershipEntity
import com.brilatec.android.whitelabeled.solvera.data.requests.EditLeadRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.ExportLeadsRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.QualificationAnswersRequest
import com.brilatec.android.whitelabeled.solvera.data.requests.SaveLeadRequest
import com.brilatec.android.whitelabeled.solvera.leadqualifications.data.QualificationQuestionEntity
import io.reactivex.Flowable
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The lead-management API of exhibitor teams (served on the exhibitor host). Rates are 0
 * irrelevant, 1 cold, 2 warm, 3 hot; a list type "my" keeps the signed-in member's own scans.
 */
interface LeadsApi {

    /** The signed-in user's team membership at the event; 404 when the user is in no team. */
    @GET("memberships")
    fun getMembership(@Query("event_id") eventId: String): Flowable<Result<MembershipEntity>>

    /** The badge holder behind a scanned code; 404 when no attendee has this badge. */
    @GET("leads/scan")
    fun scanLead(@Query("event_id") eventId: String, @Query("code") code: String): Flowable<LeadProfile>

    /**
     * Sends the new lead as the request body; the Flowable emits the lead entity the server
     * answers with.
     */
    @POST("leads")
    fun saveLead(@Body request: SaveLeadRequest): Flowable<LeadEntity>

    /**
     * The id fills the {id} path segment, and Retrofit URL-encodes it.
     */
    @GET("leads/{id}")
    fun getLead(@Path("id") leadId: String): Flowable<LeadEntity>

    /**
     * Sends the edits to the same path as getLead and emits the lead the server answers with.
     */
    @PUT("leads/{id}")
    fun editLead(@Path("id") leadId: String, @Body request: EditLeadRequest): Flowable<LeadEntity>

    /** The team's leads in groups (one group "*" when groupBy is empty). */
    @GET("leads")
    fun getLeads(@Query("event_id") eventId: String,
                 @Query("keyword") keyword: String,
                 @Query("rates[]") rates: List<Int>,
                 @Query("type") type: String,
                 @Query("group_by") groupBy: String,
                 @Query("group_key") groupKey: String,
                 @Query("page") page: Int,
                 @Query("per_page") pageSize: Int): Flowable<List<GroupLeadEntity>>

    /**
     * Takes the same filters as getLeads but no grouping or paging, so a count matches a list only
     * when the same filters are passed; a list query repeats its key, for example rates [1, 3]
     * becomes rates[]=1&rates[]=3.
     */
    @GET("leads/count")
    fun getLeadsCount(@Query("event_id") eventId: String,
                      @Query("keyword") keyword: String,
                      @Query("rates[]") rates: List<Int>,
                      @Query("type") type: String): Flowable<LeadCountEntity>

    /** Mails the filtered leads; answers the addresses they were sent to. */
    @POST("leads/export")
    fun exportLeads(@Body request: ExportLeadsRequest): Flowable<List<String>>

    /**
     * questionableId is nullable, and Retrofit leaves a null query value out of the URL, so the
     * questions are then requested by type alone.
     */
    @GET("qualification_questions")
    fun getQualificationQuestions(@Query("questionable_type") questionableType: String,
                                  @Query("questionable_id") questionableId: String?): Flowable<List<QualificationQuestionEntity>>

    /**
     * Answers with a whole lead entity, not the answers alone.
     */
    @POST("leads/{id}/answers")
    fun answerLeadQuestions(@Path("id") leadId: String, @Body request: QualificationAnswersRequest): Flowable<LeadEntity>
}
