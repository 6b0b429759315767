/*
 * Handles a swipe-to-refresh on the leads list: if the fragment has leads, the parent container
 * reloads them; otherwise the spinner is simply stopped.
 */
package app.leads.list2

import app.ids.ViewIds
import com.brilatec.android.core.widget.CustomSwipeToRefresh

class LeadsRefreshAction(private val fragment: LeadsListFragment) : () -> Unit {

  override fun invoke() {
    if (fragment.checkHasLeads()) {
      (fragment.parentFragment as? app.leads.list.LeadsFragmentContainer)?.reloadLeads()
    } else {
      fragment.requireView().findViewById<CustomSwipeToRefresh>(ViewIds.leadsSwipeRefresh).isRefreshing = false
    }
  }
}
