/*
 * Holds one scanned lead: the contact's details, who scanned it, a rating, follow-up flags and
 * qualification answers. It is a LeadItem that reports the lead type, and it is Serializable so it
 * can be written with Java serialization.
 */
package com.brilatec.android.whitelabeled.solvera.models

import android.support.annotation.Keep
import app.leads.model.LeadItem
import com.brilatec.android.whitelabeled.solvera.leadqualifications.data.QualificationAnswer
import java.io.Serializable

@Keep
data class LeadModel(
        val leadId: String?,
        val code: String,
        // Person who has scanned the lead
        val scannedById: String,
        val scannedByFullName: String,
        val scannedByTitle: String?,
        val scannedByImage: String,
        val scannedByMembershipId: String,
        val scannedByMembershipCompany: String,
        val firstName: String,
        val lastName: String,
        val title: String,
        val company: String,
        val email: String,
        val phone: String,
        val city: String,
        val country: String,
        val imageUrl: String,
        val notes: String?,
        val rate: Int,
        val schedule_a_meeting: Boolean,
        val make_a_call: Boolean,
        val send_product_information: Boolean,
        val schedule_a_demo: Boolean,
        val qualificationAnswers: List<QualificationAnswer>?,
        val exhibitorsAnswers: List<QualificationAnswer>?
) : LeadItem, Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts with an empty date.
     */
    var scannedDate: String = ""

    /**
     * Always returns the lead type, so list code can tell leads apart from other LeadItem kinds.
     */
    override fun getListItemType(): Int = LeadItem.TYPE_LEAD
}
