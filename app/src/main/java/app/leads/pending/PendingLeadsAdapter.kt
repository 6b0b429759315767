/*
 * Shows the items list it was given, by reference, in LeadViewHolder rows; changes to that list
 * need the usual notify calls before they appear.
 */
package app.leads.pending

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.leads.list2.LeadViewHolder
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.models.LeadModel

/** The leads not sent yet, in the leads list's row layout; a tap goes to itemClickListener. */
class PendingLeadsAdapter(val items: ArrayList<LeadModel>) : RecyclerView.Adapter<LeadViewHolder>() {

    var itemClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LeadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lead_list_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LeadViewHolder, position: Int) {
        val item = items[position]
        // Set on every bind because holders are recycled; the lambda captures this position's
        // lead, and taps do nothing while itemClickListener is null.
        holder.clickListener = { itemClickListener?.onItemClicked(holder, item) }
        holder.bind(item)
    }
}
