/*
 * With a membership id, the screen only hosts ScannerFragment. Without one,
 * ScannerSelectorViewModel looks up the user's exhibitor role for the event. Its roleResult then
 * decides between the team's leads lists, a not-a-member message, and a network error message, all
 * sharing one TextView.
 */
package com.brilatec.android.whitelabeled.solvera.leadscanner

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.modules.ui.base.activity.BaseActivity
import app.leads.list.LeadsFragmentContainer
import app.solvera.ui.ScannerFragment
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.scannerselector.ScannerSelectorViewModel
import g.app.android.client.scannerselector.ScannerSelectorState

/**
 * Scans exhibitor leads: hosts the scanner for the event and the team membership given as the
 * extras KEY_EVENT_ID and KEY_MEMBERSHIP_ID. Opened with the event only (the lead_scanning menu
 * item), it first finds the user's exhibitor membership: a team's admin or member gets the team's
 * leads lists (whose scan buttons open the scanner), anyone else a message.
 */
class LeadScannerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_scanner)
        // The event id is a precondition: a launch without it throws a NullPointerException here.
        val eventId = intent.getStringExtra("KEY_EVENT_ID")!!
        val membershipId = intent.getStringExtra("KEY_MEMBERSHIP_ID")
        if (membershipId != null) {
            // After recreation the fragment manager already holds the restored scanner.
            if (savedInstanceState != null) return
            val fragment = ScannerFragment.factory.newInstance(eventId, membershipId)
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
            return
        }
        val selector = ViewModelProviders.of(this).get(ScannerSelectorViewModel::class.java)
        selector.roleResult.observe(this, Observer { result ->
            val message = findViewById<TextView>(R.id.leadScannerMessage)
            when (result?.state) {
                ScannerSelectorState.ADMIN_OR_MEMBER -> {
                    message.visibility = View.GONE
                    // Keeps a repeated ADMIN_OR_MEMBER result, such as one redelivered after
                    // rotation, from replacing lists already shown; this branch needs result.data
                    // to be non-null.
                    if (supportFragmentManager.findFragmentById(R.id.container) !is LeadsFragmentContainer) supportFragmentManager.beginTransaction()
                            .replace(R.id.container, LeadsFragmentContainer.newInstance(eventId, result.data!!)).commit()
                }
                ScannerSelectorState.NOT_ADMIN_NOR_MEMBER -> {
                    message.visibility = View.VISIBLE
                    message.setText(R.string.msg_not_exhibitor_member)
                }
                ScannerSelectorState.LOADING, null -> message.visibility = View.GONE
                else -> {
                    message.visibility = View.VISIBLE
                    message.setText(R.string.msg_network_error)
                }
            }
        })
        // The role is loaded on a fresh start, or after recreation when the retained view model
        // has no result yet; otherwise the observer gets the kept result and no new request is
        // made.
        if (savedInstanceState == null || selector.roleResult.value == null) selector.loadExhibitorRole(eventId)
    }
}
