/*
 * The tapped row's view holder comes along with the lead bound to it.
 */
package app.leads.pending

import android.support.v7.widget.RecyclerView
import com.brilatec.android.whitelabeled.solvera.models.LeadModel

/** A tap on a pending lead's row. */
interface ItemClickListener {
    fun onItemClicked(viewHolder: RecyclerView.ViewHolder, item: LeadModel)
}
