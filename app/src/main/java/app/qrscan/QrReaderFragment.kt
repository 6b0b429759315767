/*
 * Shows a two-page ViewPager, a QR code page at index 0 and a scanner page at index 1, under a
 * toolbar titled from the menu item passed in the arguments. For a guest user, onViewCreated skips
 * the tabs, registers with ListenerRegistry and launches guest login; onChanged builds them later.
 * Whenever page 0 is shown and the auth configuration enables the ticket screen with a valid
 * identifier, a non-cancelable dialog offers TicketIdActivity. An OK result from that activity
 * makes the QR code page show content read from the "user-session" preferences.
 */
package app.qrscan

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.guest.session.GuestLoginLauncher
import app.guest.session.ListenerRegistry
import app.guest.session.ToggleListener
import app.guest.session.UserStatusManager
import app.ids.ViewIds
import app.navigation.NetworkUtils
import app.navigation.StringUtils
import app.ui.fragments.BaseFragment
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.configurations.AppConfiguration
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem
import com.brilatec.android.whitelabeled.contactscanning.QrReaderActivity
import com.brilatec.android.whitelabeled.ticketid.TicketIdActivity
import android.support.v4.app.FragmentStatePagerAdapter
import org.parceler.Parcels

class QrReaderFragment : BaseFragment(), ToggleListener {

    companion object {
        /** What QrReaderActivity builds the fragment with (QrReaderFragment.factory.newInstance). */
        @JvmField
        val factory = this

        /**
         * The bundle keys here must match the ones onViewCreated reads back. initialTab is the
         * starting page index: 0 for the QR code, 1 for the scanner. A null menuItem unwraps to
         * null, and the title then stays at R.string.qr_scanner.
         */
        fun newInstance(eventId: String?, menuItem: BaseMenuItem?, initialTab: Int): QrReaderFragment {
            val bundle = Bundle()
            bundle.putString("KEY_EVENT_ID", eventId)
            bundle.putInt("qr_code_current_item", initialTab)
            bundle.putParcelable("KEY_ITEM_MENU", Parcels.wrap(menuItem))
            return QrReaderFragment().also { it.arguments = bundle }
        }
    }

    /**
     * Request code for the guest login. A cancelled result with this code while the user is still
     * a guest finishes the host activity.
     */
    private val scannerRequestCode = 144
    /**
     * Request code for TicketIdActivity. An OK result with this code refreshes the QR code page.
     */
    private val myQrRequestCode = 1
    private lateinit var configurationObject: ConfigurationObject
    private var menuItem: BaseMenuItem? = null
    private var eventId: String? = null
    /**
     * Stays null until setupTabs runs, which for a guest happens only in onChanged.
     */
    private var tabAdapter: TabPagerAdapter? = null

    private var initialTab: Int = 0

    /**
     * Kept so that repeated calls to showTicketDialog re-show one dialog instead of stacking new
     * ones.
     */
    private var dialog: AlertDialog? = null

    /**
     * Called through ListenerRegistry, which only holds this fragment while the user started as a
     * guest. The adapter and both pages are rebuilt on each call, and wasGuest is not consulted.
     */
    override fun onChanged(wasGuest: Boolean) {
        setupTabs()
        updateTitle()
    }

    /**
     * Inside QrReaderActivity the toolbar is the support action bar, so the title goes there. In
     * any other host, the toolbar view is titled directly.
     */
    private fun updateTitle() {
        menuItem?.let {
            if (activity is QrReaderActivity)
                (activity as AppCompatActivity).supportActionBar?.setTitle(it.name)
            else {
                requireView().findViewById<Toolbar>(ViewIds.tabbedQrReaderToolbar).title = it.name
            }
        }
    }

    /**
     * Pages live in an in-memory list, so getItem returns the same instances each time.
     * onActivityResult and the page listener rely on that to reach them by index. titles stays
     * index-aligned with fragments because addFragment appends to both.
     */
    class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Each call creates a new adapter and new child fragments. The insertion order fixes index 0
     * as the QR code page and index 1 as the scanner, which the position checks elsewhere assume.
     */
    private fun setupTabs() {
        requireView().findViewById<TabLayout>(app.ids.ViewIds.tabbedQrReaderTabLayout).setTabMode(TabLayout.MODE_FIXED)

        tabAdapter = TabPagerAdapter(childFragmentManager)

        tabAdapter?.addFragment(QrCodeFragment(), getString(R.string.my_qr_code))
        tabAdapter?.addFragment(QrScannerFragment(), getString(R.string.scanner))

        // With two pages, an offscreen limit of 2 keeps both alive. initialTab is applied only
        // after the adapter is set.
        requireView().findViewById<ViewPager>(app.ids.ViewIds.tabbedQrReaderViewpager).apply {
            offscreenPageLimit = 2
            setAdapter(tabAdapter)
        }.setCurrentItem(initialTab)

        // Linking after the adapter is set lets the tabs take their labels from getPageTitle.
        requireView().findViewById<TabLayout>(ViewIds.tabbedQrReaderTabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.tabbedQrReaderViewpager))
    }

    /**
     * The message is ticketScreen.qrPopupMessage when that has text. Otherwise the same default
     * text is used, whether ticketScreen is null or the message is blank.
     */
    private fun showTicketDialog() {
        dialog?.let {
            if (!it.isShowing)
                it.show()

        } ?: run {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Generate QR Code")
            configurationObject.ticketScreen?.let {
                if (StringUtils.hasText(it.qrPopupMessage)) {
                    builder.setMessage(it.qrPopupMessage)
                } else {
                    builder.setMessage("You need to add your ticket ID to generate your QR code")
                }
            } ?: run {
                builder.setMessage("You need to add your ticket ID to generate your QR code")
            }

            // The numbers 0 and 1 pick the listener branch; the button index Android passes is not
            // used.
            builder.setPositiveButton("Add Ticket ID", TicketButtonListener(0, this))
                    .setNegativeButton("Cancel", TicketButtonListener(1, this))
            dialog = builder.create()
            // Not cancelable and not closed by outside touches, so the user must pick one of the
            // two buttons.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.show()
        }
    }

    /**
     * The three checks are independent ifs, so one result can pass more than one of them. For
     * example, a cancelled guest login for a user who is no longer a guest also reaches the second
     * block.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED && requestCode == scannerRequestCode) {
            if (UserStatusManager.getInstance(context).isGuest)
                activity?.finish()
        }

        // A cancelled result from any request, for a signed-in user on page 0, offers the ticket
        // dialog again. For example, backing out of TicketIdActivity (code 1) reopens it.
        if (resultCode == Activity.RESULT_CANCELED && !UserStatusManager.getInstance(context).isGuest) {
            (requireView().findViewById<ViewPager>(ViewIds.tabbedQrReaderViewpager)?.let { it.currentItem == 0 }
                    ?: false).let {
                if (it) {
                    val authObject = configurationObject.auth
                    if (authObject.isShowTicketScreen
                            && StringUtils.isValid(NetworkUtils.getIdentifier(context))) {
                        showTicketDialog()
                    }
                }
            }
        }

        // getString yields null when "qr_content" was never stored, and that null goes straight to
        // showQrCode.
        if (resultCode == Activity.RESULT_OK && requestCode == myQrRequestCode) {
            if (tabAdapter?.getItem(0) is QrCodeFragment) {
                val sharedPref = requireContext().getSharedPreferences("user-session", Context.MODE_PRIVATE)
                val qrCodeData = sharedPref.getString("qr_content", null)
                (tabAdapter?.getItem(0) as QrCodeFragment).showQrCode(qrCodeData)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_qr_reader_container, container, false)

    /**
     * Unregistering here stops onChanged from reaching setupTabs once the view is gone, where
     * requireView would throw.
     */
    override fun onDestroyView() {
        ListenerRegistry.getInstance().listeners.remove(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before the ticket checks below run; reading an unassigned lateinit
        // property throws.
        configurationObject = AppConfiguration.getInstance().activeConfiguration

        arguments?.let {
            menuItem = Parcels.unwrap<BaseMenuItem>(it.getParcelable("KEY_ITEM_MENU")) as BaseMenuItem?
        }

        if (activity is QrReaderActivity) {
            (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(ViewIds.tabbedQrReaderToolbar))
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar?.setTitle(getString(R.string.qr_scanner))
        } else
            requireView().findViewById<Toolbar>(ViewIds.tabbedQrReaderToolbar).title = getString(R.string.qr_scanner)

        // Missing arguments or a missing key both give page 0.
        initialTab = arguments?.getInt("qr_code_current_item", 0) ?: 0

        eventId = arguments?.getString("KEY_EVENT_ID")

        // A guest gets no adapter here. The tabs are built when the registry reports a status
        // change.
        if (UserStatusManager.getInstance(context).isGuest) {
            ListenerRegistry.getInstance().listeners.add(this)
            GuestLoginLauncher.getInstance().startLoginForResult(activity, getString(R.string.use_scanner), false, scannerRequestCode)
        } else {
            setupTabs()
            updateTitle()
        }

        // For a guest this is the only title update until onChanged runs.
        updateTitle()

        // Attached whether or not an adapter exists yet, so it also serves the tabs that onChanged
        // builds later.
        requireView().findViewById<ViewPager>(app.ids.ViewIds.tabbedQrReaderViewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                if (position == 0) {

                    val authObject = configurationObject.auth
                    if (authObject.isShowTicketScreen &&
                            StringUtils.isValid(NetworkUtils.getIdentifier(context))) {
                        showTicketDialog()
                    }
                }
                tabAdapter?.let {
                    val fragment: Fragment = it.fragments[position]
                    // Marks the newly selected child page as visible to the user.
                    fragment.setUserVisibleHint(true)
                }
            }

            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

        })

        // Covers the starting page, for which onPageSelected does not fire.
        requireView().findViewById<ViewPager>(ViewIds.tabbedQrReaderViewpager)?.let {
            if (it.currentItem == 0) {
                val authObject = configurationObject.auth
                if (authObject.isShowTicketScreen &&
                        StringUtils.isValid(NetworkUtils.getIdentifier(context))) {
                    showTicketDialog()
                }
            }
        }
    }

    /**
     * Passes the visibility hint on to every child page, but only once the fragment is attached to
     * an activity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (activity != null) {
            val fragments = childFragmentManager.fragments
            for (fragment in fragments) {
                fragment.setUserVisibleHint(isVisibleToUser)
            }
        }
    }

    // which: 0 opens the ticket id screen, 1 switches to the scanner tab
    class TicketButtonListener(
            private val which: Int,
            private val fragment: QrReaderFragment
    ) : DialogInterface.OnClickListener {
        /**
         * Branches on the number given at construction, not on the which parameter supplied by the
         * dialog.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (this.which) {
                0 -> {
                    val application = fragment.activity?.application
                    application as BrilatecApplication
                    application.loggedInUser
                    val intent = Intent(fragment.activity, TicketIdActivity::class.java)
                    // The extra keys come from string resources; the event id is the one read from
                    // the arguments.
                    intent.putExtra(fragment.getString(R.string.event_id), fragment.eventId)
                    intent.putExtra(fragment.getString(R.string.open_qr_reader_activity), true)
                    // Started from the fragment, so the result returns to this onActivityResult
                    // with myQrRequestCode.
                    fragment.startActivityForResult(intent, fragment.myQrRequestCode)
                }
                1 -> {
                    val viewPager = fragment
                            .view
                            ?.findViewById<ViewPager>(ViewIds.tabbedQrReaderViewpager)

                    viewPager?.let {
                        // Moves to the scanner page, index 1 in the order set by setupTabs.
                        it.currentItem = 1
                    }
                }
            }
        }
    }

}
