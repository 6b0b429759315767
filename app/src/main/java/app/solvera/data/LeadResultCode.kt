/*
 * Names the lookup outcomes that LeadResult pairs with the lead, one constant per outcome.
 */
package app.solvera.data

/** How looking up a lead ended. */
enum class LeadResultCode {
    LOADED,
    CANT_FIND_LEAD,
    UNKNOWN_ERROR
}
