/*
 * Runs a camera barcode scanner, sends each decoded code to LeadScannerViewModel for a lead
 * lookup, and switches the screen between scanner, loading, data, no-lead and failed views. When
 * the fragment becomes visible, setUserVisibleHint checks the camera permission. It either
 * requests it or builds the scanner with initScanner and then calls onResume, which attaches a
 * ScanResultHandler and starts the camera. A scan stores the code in scannedCode, asks the view
 * model to look it up and shows LOADING. Lookup results reach the LeadScanCallback registered in
 * onViewCreated, and the companion helpers let outside code read the event id and view model,
 * change the state and open a lead profile.
 */
package app.solvera.ui

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat.checkSelfPermission
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.leadprofile.LeadProfileActivity
import com.brilatec.android.whitelabeled.solvera.leadscanner.LeadScannerActivity
import com.brilatec.android.whitelabeled.solvera.leadscanner.LeadScannerViewModel
import com.brilatec.android.whitelabeled.solvera.models.LeadModel

import app.solvera.data.LeadStore
import app.solvera.ui.ScannerFragment.ScanState.*
import app.navigation.StringUtils
import app.ui.fragments.BaseFragment
import com.google.zxing.BarcodeFormat
import kotlinx.android.synthetic.main.fragment_scanner.*
import kotlinx.android.synthetic.main.fragment_scanner.view.*
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScannerFragment : BaseFragment() {

    /**
     * Matched against requestCode in onRequestPermissionsResult so only this fragment's camera
     * request is handled.
     */
    val permissionRequestCode = 1
    private lateinit var eventId: String
    private lateinit var membershipId: String

    private lateinit var viewModel: LeadScannerViewModel

    /**
     * Stays null until initScanner runs, which needs a granted permission and visibility, so every
     * use goes through a safe call.
     */
    private var scannerView: ZXingScannerView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Holds the last decoded text so retry mode 1 can send the same code again after a failed
     * lookup.
     */
    private var scannedCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_scanner, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released on pause, and onResume starts it again on the same scanner view.
        scannerView?.stopCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            // Only one permission is requested, so the first grant result decides the outcome; an
            // empty array counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initScanner()
                // onResume is called by hand because the scanner did not exist during the real
                // resume, so it still needs its handler and a started camera.
                onResume()
            } else {
                Toast.makeText(requireActivity(), "Please grant camera permission to use the QR Scanner",
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume resets the screen to the scanner, even when a lookup was showing LOADING
        // before the pause.
        showState(SCANNER)
        scannerView?.apply {
            setResultHandler(ScanResultHandler(this@ScannerFragment))
            startCamera()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StringUtils.setStatusBar(activity!!)

        arguments?.let {
            // Both keys are put in by MembershipRepository.newInstance; a missing key throws here,
            // and null arguments leave both lateinit fields unset.
            eventId = it.getString("KEY_EVENT_ID")!!
            membershipId = it.getString("KEY_MEMBERSHIP_ID")!!
        }

        viewModel = ViewModelProviders.of(this)[LeadScannerViewModel::class.java]

        if (activity is LeadScannerActivity) {
            val activity = activity as LeadScannerActivity
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The view model is scoped to the fragment and outlives its view, so this check keeps a
        // recreated view from adding a second observer.
        if (!viewModel.getResult().hasObservers())
            viewModel.getResult().observe(this, LeadScanCallback(this))

        // Inside LeadScannerActivity the fragment sets itself visible, which starts the permission
        // check; in any other host the check waits until the host sets the hint.
        userVisibleHint = activity is LeadScannerActivity
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser)
            activity?.let {
                // Without the permission a request is made and setup continues in
                // onRequestPermissionsResult; with it the scanner is built at once.
                if (checkSelfPermission(it, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(arrayOf(android.Manifest.permission.CAMERA), permissionRequestCode)
                } else {
                    initScanner()
                    onResume()
                }
            }
    }

    /**
     * Any earlier scanner and progress bar are detached first, so calling this again replaces the
     * views instead of stacking them in the container.
     */
    private fun initScanner() {
        scannerView?.let {
            it.stopCamera()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        (progressBar?.parent as? ViewGroup)?.removeView(progressBar)
        scannerView = ZXingScannerView(context).apply {
            setAspectTolerance(0.5f)
            // Every ZXing barcode format is enabled, not only QR codes.
            setFormats(BarcodeFormat.values().toMutableList())
            this@ScannerFragment.container.addView(this)
        }
        progressBar = ProgressBar(context).apply { visibility = View.GONE }

        // The progress bar is added after the scanner, so it sits above it, centred in the
        // container.
        container.addView(progressBar,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                })
    }

    /**
     * Retry mode 0 uses this to give the resumed preview a fresh handler.
     */
    private fun createResultHandler() = ScanResultHandler(this@ScannerFragment)

    /**
     * Each branch sets the visibility of all three views, so a state never shows parts of the one
     * before it.
     */
    private fun showState(state: ScanState) {
        when (state) {
            SCANNER -> {
                failedStateView.visibility = View.GONE
                progressBar?.visibility = View.GONE
                scannerView?.visibility = View.VISIBLE
            }
            LOADING -> {
                failedStateView.visibility = View.GONE
                scannerView?.visibility = View.GONE
                progressBar?.visibility = View.VISIBLE
            }
            // DATA hides all three views and leaves the space for other content.
            DATA -> {
                failedStateView.visibility = View.GONE
                progressBar?.visibility = View.GONE
                scannerView?.visibility = View.GONE
            }
            NO_LEAD -> {
                failedStateView.visibility = View.VISIBLE
                progressBar?.visibility = View.GONE
                scannerView?.visibility = View.GONE

                failedStateView.errorMessage.text = resources.getString(R.string.msg_no_lead_error)
                // A missing lead sends retry back to scanning, while a network failure (mode 1
                // below) sends the stored code again.
                failedStateView.retryBtn.setOnClickListener(RetryClickListener(0, this))
            }
            FAILED -> {
                failedStateView.visibility = View.VISIBLE
                progressBar?.visibility = View.GONE
                scannerView?.visibility = View.GONE

                failedStateView.errorMessage.text = resources.getString(R.string.msg_network_error)
                failedStateView.retryBtn.setOnClickListener(RetryClickListener(1, this))
            }
        }
    }

    companion object {
        /**
         * Each helper takes a nullable fragment but uses !!, so passing null throws instead of
         * being ignored.
         */
        fun getEventId(fragment: ScannerFragment?): String {
            return fragment!!.eventId
        }

        fun getViewModel(fragment: ScannerFragment?): LeadScannerViewModel {
            return fragment!!.viewModel
        }

        fun showStateFor(fragment: ScannerFragment?, state: ScanState?) {
            fragment!!.showState(state!!)
        }

        fun openLeadProfile(fragment: ScannerFragment?, model: LeadModel?) {
            val eventId = getEventId(fragment)

            // The lead is recorded before the profile opens; a null leadId is stored as an empty
            // string, and the last argument is true when the device is offline.
            LeadStore.recordScannedLead(eventId, model!!.leadId ?: "", model.code, model.title, model.company, model.country, model.scannedByMembershipId, model.scannedByMembershipCompany, !StringUtils.isOnline(fragment!!.context!!))

            val intent = Intent(fragment.context!!, LeadProfileActivity::class.java).apply {
                putExtra("KEY_EVENT_ID", getEventId(fragment))
                putExtra("SCANNED_LEAD", model)
            }
            fragment.startActivity(intent)
        }

        /**
         * Shared instance used to create the fragment with its event and membership ids.
         */
        val factory = MembershipRepository()
    }

    enum class ScanState {
        SCANNER,
        LOADING,
        DATA,
        NO_LEAD,
        FAILED
    }

    class MembershipRepository {
        /**
         * The argument keys must match the ones read in onViewCreated.
         */
        fun newInstance(eventId: String, membershipId: String): ScannerFragment {
            return ScannerFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_EVENT_ID", eventId)
                    putString("KEY_MEMBERSHIP_ID", membershipId)
                }
            }
        }
    }

    // Mode 0 resumes scanning, mode 1 retries the last scanned code.
    class RetryClickListener(private val mode: Int, private val fragment: ScannerFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Any mode other than 0 or 1 does nothing.
            when (mode) {
                0 -> {
                    // After a result is handled, the scanner view needs resumeCameraPreview before
                    // it decodes again.
                    fragment.scannerView?.resumeCameraPreview(fragment.createResultHandler())
                    fragment.showState(SCANNER)
                }
                1 -> {
                    val scannedCode = fragment.scannedCode
                    // If nothing has been scanned yet, the click is ignored and the failed view
                    // stays.
                    scannedCode?.let {
                        fragment.viewModel.scanLead(fragment.eventId, it)
                        fragment.showState(LOADING)
                    }
                }
            }
        }
    }

    class ScanResultHandler(private val fragment: ScannerFragment) : ZXingScannerView.ResultHandler {
        // A scanned code is kept for the retry button, then sent to be looked up as a lead.
        override fun handleResult(result: com.google.zxing.Result) {
            fragment.scannedCode = result.text
            // The same event id from the arguments is sent with every code, so scanLead always
            // looks up leads within one event.
            fragment.viewModel.scanLead(fragment.eventId, result.text)
            fragment.showState(LOADING)
        }
    }
}
