package app.solvera.data

import com.brilatec.android.whitelabeled.solvera.models.LeadModel

/** The outcome of a lead lookup: the lead when LOADED, null otherwise. */
class LeadResult(@JvmField val resultCode: LeadResultCode, val lead: LeadModel?)
