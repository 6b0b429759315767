package com.brilatec.android.onboarding.skillsandinterests

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox

import com.brilatec.android.elaraby.R

/**
 * The rows of [SkillsAndInterestsView]: one check box a skill or interest. A tap flips the item's
 * selected flag, redraws the row and reports the item to [itemClickListener].
 */
class SkillsAndInterestsAdapter(val items: MutableList<SkillAndInterestModel>) :
        RecyclerView.Adapter<SkillsAndInterestsAdapter.ItemViewHolder>() {

    var itemClickListener: ((SkillAndInterestModel) -> Unit)? = null

    class ItemViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_skill_and_interest, parent, false)
        return ItemViewHolder(view as CheckBox)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.checkBox.text = item.name
        holder.checkBox.isChecked = item.selected
        holder.checkBox.setOnClickListener {
            item.selected = !item.selected
            notifyItemChanged(holder.adapterPosition)
            itemClickListener?.invoke(item)
        }
    }
}
