/*
 * Both header constants equal 1 and both lead constants equal 2, so either name of a pair selects
 * the same row layout.
 */
package app.leads.model

/**
 * A row of the leads list: a group header or a single lead. The list type picks the row layout
 * (1 a group header, 2 a lead).
 */
interface LeadItem {

    fun getListItemType(): Int

    companion object {
        /** A group header row (also the type of a first-letter header). */
        val headerType = 1
        val firstLetterType = 1
        /** A single lead row. */
        val leadItemType = 2
        const val TYPE_LEAD = 2
    }
}
