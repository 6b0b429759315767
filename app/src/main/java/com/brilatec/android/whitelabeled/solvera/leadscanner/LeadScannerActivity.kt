package com.brilatec.android.whitelabeled.solvera.leadscanner

import android.os.Bundle
import app.core.modules.ui.base.activity.BaseActivity
import app.solvera.ui.ScannerFragment
import com.brilatec.android.elaraby.R

/**
 * Scans exhibitor leads: hosts the scanner for the event and the team membership given as the
 * extras KEY_EVENT_ID and KEY_MEMBERSHIP_ID.
 */
class LeadScannerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_scanner)
        if (savedInstanceState == null) {
            val fragment = ScannerFragment.factory.newInstance(
                    intent.getStringExtra("KEY_EVENT_ID")!!, intent.getStringExtra("KEY_MEMBERSHIP_ID") ?: "")
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}
