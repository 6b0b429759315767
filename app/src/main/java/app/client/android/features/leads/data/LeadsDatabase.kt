/*
 * Process-wide singleton whose methods each open the default Realm, do one read or one
 * transaction, and close it again through inRealm. Reads copy objects out of Realm before it
 * closes, so callers get plain detached objects.
 */
package app.client.android.features.leads.data

import android.annotation.SuppressLint
import android.content.Context
import com.brilatec.android.whitelabeled.solvera.data.entities.PendingLeadEntity
import com.brilatec.android.whitelabeled.solvera.leadqualifications.data.QualificationQuestionEntity
import com.brilatec.android.whitelabeled.solvera.models.MembershipModel
import io.realm.Realm

/**
 * What the lead scanner keeps on the device (Realm): leads scanned while offline until they are
 * sent, the qualification questions fetched for the team, and the user's team memberships.
 */
class LeadsDatabase private constructor(val context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: LeadsDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LeadsDatabase {
            // Keeps the application context when there is one, so the singleton does not hold on
            // to an Activity; the method is synchronized so two threads cannot create two
            // instances.
            if (instance == null) instance = LeadsDatabase(context.applicationContext ?: context)
            return instance!!
        }
    }

    /**
     * Every access opens and closes its own Realm on the calling thread; finally closes it even
     * when the block throws, so managed objects must not leave the block.
     */
    private fun <T> inRealm(block: (Realm) -> T): T {
        val realm = Realm.getDefaultInstance()
        try {
            return block(realm)
        } finally {
            realm.close()
        }
    }

    /** Keeps a lead that could not be sent; a second scan of the same badge replaces the first. */
    fun savePendingLead(lead: PendingLeadEntity) = inRealm { realm ->
        realm.executeTransaction { it.copyToRealmOrUpdate(lead) }
    }

    fun getPendingLeads(eventId: String): List<PendingLeadEntity> = inRealm { realm ->
        ArrayList(realm.copyFromRealm(realm.where(PendingLeadEntity::class.java).equalTo("eventId", eventId).findAll()))
    }

    /**
     * Removes every pending lead with this code in any event; when nothing matches, nothing
     * changes.
     */
    fun deletePendingLead(code: String) = inRealm { realm ->
        realm.executeTransaction { it.where(PendingLeadEntity::class.java).equalTo("code", code).findAll().deleteAllFromRealm() }
    }

    /** Replaces the stored questions of one questionable type. */
    fun saveQuestions(questionableType: String, questions: List<QualificationQuestionEntity>) = inRealm { realm ->
        realm.executeTransaction {
            // Deleting first drops questions the server no longer returns; it happens in the same
            // transaction, so a failure leaves the old set in place.
            it.where(QualificationQuestionEntity::class.java).equalTo("questionableType", questionableType).findAll().deleteAllFromRealm()
            for (question in questions) {
                // The type is written onto each question, which also changes the caller's objects,
                // so getQuestions can find them by that filter.
                question.questionableType = questionableType
                it.copyToRealmOrUpdate(question)
            }
        }
    }

    fun getQuestions(questionableType: String): List<QualificationQuestionEntity> = inRealm { realm ->
        ArrayList(realm.copyFromRealm(realm.where(QualificationQuestionEntity::class.java).equalTo("questionableType", questionableType).findAll()))
    }

    fun saveMembership(membership: MembershipModel) = inRealm { realm ->
        realm.executeTransaction { it.copyToRealmOrUpdate(membership) }
    }

    /**
     * Returns null when nothing is stored for the event; if several match, findFirst picks one.
     */
    fun getMembership(eventId: String): MembershipModel? = inRealm { realm ->
        realm.where(MembershipModel::class.java).equalTo("eventId", eventId).findFirst()?.let { realm.copyFromRealm(it) }
    }
}
