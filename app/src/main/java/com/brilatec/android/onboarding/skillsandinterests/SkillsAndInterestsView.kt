/*
 * Shows a selectable skills-and-interests list as a custom LinearLayout. Each constructor inflates
 * its layout and installs a list adapter. The view then swaps between its loading, data and error
 * sub-views according to a Resource's ViewState. Item clicks and error retries are forwarded to
 * nullable listener properties, which are read at click time. Fetched items are copied into the
 * adapter's backing list, and items and selectedItems read them back from there.
 */
package com.brilatec.android.onboarding.skillsandinterests

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.widget.LinearLayout

import g.a.a.a.resource.Resource
import com.brilatec.android.core.widget.ErrorType
import com.brilatec.android.elaraby.R

import com.brilatec.android.core.extensions.gone
import com.brilatec.android.core.extensions.visible

import kotlinx.android.synthetic.main.view_skills_and_interests.view.*

class SkillsAndInterestsView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    // This is read on every click, not captured in initView, so a listener set after construction
    // still receives clicks; while it is null, clicks are dropped.
    var itemClickedListener: ((SkillAndInterestModel) -> Unit)? = null
    // This is read whenever the error view reports a retry and receives that view's ErrorType;
    // while it is null, retries are ignored.
    var retryClickedListener: ((ErrorType) -> Unit)? = null


    public enum class ViewState {
        FETCHING,
        FETCHING_SUCCESS,
        FETCHING_NETWORK_ERROR,
        FETCHING_ERROR
    }

    private fun setItems(items: List<SkillAndInterestModel>) {
        // Relies on initView having installed a SkillsAndInterestsAdapter; the cast throws
        // otherwise. The list is replaced in place, and the adapter is then notified of the
        // change.
        val adapter = listView.adapter as SkillsAndInterestsAdapter
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    // This also removes the error view's own handler, so retries no longer reach
    // retryClickedListener even if it is set again later.
    fun clearListeners() {
        itemClickedListener = null
        errorStateView.retryClickListener = null
    }

    // Inflating with this view as root must happen first, because listView and the other child
    // views are resolved from the inflated layout.
    fun initView() {
        inflate(context, R.layout.view_skills_and_interests, this)
        val items = mutableListOf<SkillAndInterestModel>()

        val adapter = SkillsAndInterestsAdapter(items)
        listView.layoutManager = LinearLayoutManager(context)
        listView.setHasFixedSize(true)
        listView.adapter = adapter
        adapter.itemClickListener = { itemClickedListener?.invoke(it) }

        errorStateView.retryClickListener = { retryClickedListener?.invoke(it) }

    }

    // This returns the adapter's live list, so changes to it alter the displayed data but do not
    // notify the adapter.
    val items get() = (listView.adapter as SkillsAndInterestsAdapter).items
    // A new list is built on each read; for example, three items with only the second selected
    // yield a one-element list.
    val selectedItems
        get() = items.filter { it.selected }

    // An empty string hides its view instead of showing it blank: ("Skills", "") shows the title
    // and hides the tip.
    fun setTitleAndTip(screenTitleText: String, screenTipText: String) {
        if (screenTitleText.isNotEmpty()) {
            screenTitle.visible()
            screenTitle.text = screenTitleText
        } else
            screenTitle.gone()
        if (screenTipText.isNotEmpty()) {
            screenTip.visible()
            screenTip.text = screenTipText
        } else
            screenTip.gone()
    }

    // A null resource or a null state matches the null branch and leaves every sub-view unchanged.
    fun setViewState(resource: Resource<ViewState, List<SkillAndInterestModel>>?) {
        when (resource?.state) {

            ViewState.FETCHING -> {
                loadingStateView.visible()
                loadingStateView.startShimmerAnimation()
                dataStateView.gone()
                errorStateView.hide()
            }
            // Success with null data shows the data view but keeps the previously loaded items.
            ViewState.FETCHING_SUCCESS -> {
                dataStateView.visible()
                loadingStateView.gone()
                loadingStateView.stopShimmerAnimation()
                errorStateView.hide()
                resource.data?.let { setItems(it) }

            }
            // Neither error branch clears the list, so earlier items are still there if a later
            // success shows the data view again.
            ViewState.FETCHING_NETWORK_ERROR -> {
                dataStateView.gone()
                loadingStateView.gone()
                loadingStateView.stopShimmerAnimation()
                errorStateView.showError(ErrorType.NoInternet)
            }
            ViewState.FETCHING_ERROR -> {
                dataStateView.gone()
                loadingStateView.gone()
                loadingStateView.stopShimmerAnimation()
                errorStateView.showError(ErrorType.General)
            }
            null -> Unit
        }
    }
}
