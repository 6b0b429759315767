/*
 * Builds its tab pages in onViewCreated from the arguments newInstance stored: the event id, plus
 * the membership split into id, membership id and role. The pages and titles lists drive both the
 * pager adapter and the tab strip. reloadLeads later walks the same pages list, so that list must
 * hold the fragments the pager really shows. The membership field holds the model rebuilt from the
 * arguments.
 */
package app.leads.list

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ids.ViewIds
import app.leads.list2.LeadsListFragment
import app.leads.pending.PendingLeadsFragment
import app.ui.fragments.BaseFragment
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.models.MembershipModel
import com.brilatec.android.whitelabeled.solvera.models.MembershipRole

/**
 * The team's leads in tabs: the member's own leads, all the team's leads (admins only), and the
 * leads scanned offline that are still pending. Each tab shows its count. The lists group the
 * leads by company, under headers that open a whole group.
 */
class LeadsFragmentContainer : BaseFragment() {

    var membership: MembershipModel? = null
    private val pages = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    companion object {
        // The membership is stored as three strings, and onViewCreated rebuilds a MembershipModel
        // from them together with the event id.
        fun newInstance(eventId: String, membership: MembershipModel) = LeadsFragmentContainer().apply {
            arguments = Bundle().apply {
                putString("KEY_EVENT_ID", eventId)
                putString("KEY_MEMBERSHIP", membership.id)
                putString("KEY_MEMBERSHIP_ID", membership.membershipId)
                putString("KEY_MEMBERSHIP_ROLE", membership.role)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_leads_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both !! fail when the fragment was created without newInstance's arguments; missing
        // membership strings only become empty.
        val args = arguments!!
        val eventId = args.getString("KEY_EVENT_ID")!!
        val member = MembershipModel(args.getString("KEY_MEMBERSHIP") ?: "", eventId,
                args.getString("KEY_MEMBERSHIP_ROLE") ?: "", args.getString("KEY_MEMBERSHIP_ID") ?: "")
        membership = member

        // onViewCreated runs again whenever the view is recreated, so the lists are emptied first
        // or the tabs would repeat.
        pages.clear()
        titles.clear()
        pages.add(LeadsListFragment.Companion(null).newInstance(eventId, "my", "*", "Company", "", IntArray(0), member.membershipId))
        titles.add(getString(R.string.my_leads))
        // Only an admin gets the all-leads tab, so an admin sees three tabs and any other role two
        // (my leads, pending).
        if (member.role == MembershipRole.ADMIN.role) {
            pages.add(LeadsListFragment.Companion(null).newInstance(eventId, "all", "*", "Company", "", IntArray(0), member.membershipId))
            titles.add(getString(R.string.all_leads))
        }
        pages.add(PendingLeadsFragment.newInstance(eventId, member.membershipId))
        titles.add(getString(R.string.pending_leads))

        val pager = view.findViewById<ViewPager>(R.id.leadsViewPager)
        // Keeps every page alive off screen, so reloadLeads can reach all of them.
        pager.offscreenPageLimit = pages.size
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int) = pages[position]
            // After a restore the fragment manager can return an existing fragment instead of the
            // one from getItem, so the list slot is replaced with the fragment actually shown.
            override fun instantiateItem(container: ViewGroup, position: Int) =
                    super.instantiateItem(container, position).also { pages[position] = it as Fragment }
            override fun getCount() = pages.size
            override fun getPageTitle(position: Int) = titles[position]
        }
        val tabs = view.findViewById<TabLayout>(ViewIds.tabLayout)
        tabs.setupWithViewPager(pager)
        // Must follow setupWithViewPager, which creates the tabs from getPageTitle; each tab then
        // gets the count layout with the same title.
        for (i in 0 until tabs.tabCount) {
            val tabView = layoutInflater.inflate(R.layout.tab_leads_count, tabs, false)
            tabView.findViewById<TextView>(R.id.tabTitle).text = titles[i]
            tabs.getTabAt(i)?.customView = tabView
        }
    }

    /** Reloads every leads list from its first page with its current search and filters. */
    fun reloadLeads() {
        for (page in pages) {
            // The pending page and pages not yet added are skipped.
            if (page is LeadsListFragment && page.isAdded)
                page.loadLeads(page.searchKeyword, page.rates, page.groupBy, page.groupKey)
        }
    }
}
