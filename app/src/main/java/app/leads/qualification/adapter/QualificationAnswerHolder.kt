package app.leads.qualification.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

/** A row of QualificationAnswerAdapter: one answered question (qualification_list_item_view). */
class QualificationAnswerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
