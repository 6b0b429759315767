/*
 * Shows four rating choices side by side and highlights one at a time. The init block builds items
 * with indices 0 to 3. Each item has a label, a colored icon and a gray icon. One view is inflated
 * per item, given the item as its tag and wired to selectView on click. selectView, reached by a
 * click or by setSelectedItem, resets every view to the plain look, then enlarges the chosen one
 * and records it in selectedItem. updateItemView alone applies the label, text size, typeface,
 * icon and icon size.
 */
package com.brilatec.android.whitelabeled.solvera.leadprofile

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brilatec.android.elaraby.R

class LeadsRattingView(context: Context, attributesSet: AttributeSet) : LinearLayout(context, attributesSet) {
    /**
     * Kept in the same order as items, since each view is added while iterating items.
     */
    val itemViews = ArrayList<View>()
    val items = ArrayList<LeadsRattingItem>()
    /**
     * Null until the first selection; only selectView assigns it.
     */
    var selectedItem: LeadsRattingItem? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        items.add(
                LeadsRattingItem(
                        0,
                        context.getString(R.string.irrelevant),
                        R.drawable.ic_irrelevant,
                        R.drawable.ic_irrelevant_gray
                )
        )
        items.add(
                LeadsRattingItem(
                        1,
                        context.getString(R.string.cold),
                        R.drawable.ic_cold,
                        R.drawable.ic_cold_gray
                )
        )
        items.add(
                LeadsRattingItem(
                        2,
                        context.getString(R.string.warm),
                        R.drawable.ic_warm,
                        R.drawable.ic_warm_gray
                )
        )
        items.add(
                LeadsRattingItem(
                        3,
                        context.getString(R.string.hot),
                        R.drawable.ic_hot,
                        R.drawable.ic_hot_gray
                )
        )


        // One params object is shared by all views; width 0 with weight 1 splits the row's width
        // equally among the four.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 1F

        items.forEach {
            // With a null parent, the layout root's own layout attributes are ignored, so params
            // are set explicitly below.
            val view = LayoutInflater.from(getContext()).inflate(R.layout.view_leads_ratting, null)

            view.layoutParams = params
            // The tag is how selectView and setSelectedItem recover the item behind a view.
            view.tag = it
            view.setOnClickListener(::selectView)

            updateItemView(it, view, false)
            itemViews.add(view)

            addView(view)
        }
    }

    fun setSelectedItem(index: Int) {
        // first throws NoSuchElementException when no item has the index, for example 4.
        selectView(itemViews.first { (it.tag as LeadsRattingItem).index == index })
    }


     fun selectView(view: View) {
        // Resetting every view before highlighting leaves exactly one view in the selected look.
        itemViews.forEach {
            updateItemView(it.tag as LeadsRattingItem, it, false)
        }
        selectedItem = view.tag as LeadsRattingItem
        selectedItem?.let { updateItemView(it, view, true) }
    }

    fun updateItemView(item: LeadsRattingItem, view: View, selectedItem: Boolean) {
        view.findViewById<TextView>(R.id.text).text = item.label

        view.findViewById<TextView>(R.id.text).setTextSize(TypedValue.COMPLEX_UNIT_SP, if(selectedItem) 14F else 12F)
        if(selectedItem)
            // Bold is layered on the current typeface; the unselected branch resets to DEFAULT,
            // which drops the bold.
            view.findViewById<TextView>(R.id.text).setTypeface(view.findViewById<TextView>(R.id.text).typeface, Typeface.BOLD)
        else
            view.findViewById<TextView>(R.id.text).typeface = Typeface.DEFAULT

        view.findViewById<ImageView>(R.id.icon).setImageDrawable(context.resources.getDrawable(if (selectedItem) item.icon else item.grayIcon))

        // The icon grows from 24dp to 32dp when selected, and requestLayout makes the new size
        // take effect.
        var size = if(selectedItem) 32F else 24F
        view.findViewById<ImageView>(R.id.icon).layoutParams.width = app.navigation.StringUtils.dpToPx(context, size)
        view.findViewById<ImageView>(R.id.icon).layoutParams.height = app.navigation.StringUtils.dpToPx(context, size)

        view.requestLayout()
    }
}
