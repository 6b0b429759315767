/*
 * Collects recipient addresses and a subject, then asks its view model to export the leads
 * described by the launching intent's extras. onCreate must run first: it reads the event, list
 * type, keyword, rate filter, counts and membership id from the intent, then hands this activity
 * to the send-button listener and the export-result observer. sendEmailLeads checks the input and
 * shows a toast and stops when it is bad. Otherwise it starts the export and then records a
 * tracking event with the rate names and the user's company.
 */
package com.brilatec.android.whitelabeled.solvera.sendingleads

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.application.BrilatecApplication

import app.ui.actions.TranslucentActivity
import app.ui.leads.export.LeadsExportTracker
import app.ui.leads.sending.ExportResultObserver
import app.ui.leads.sending.SendButtonClickListener
import app.ui.validation.EmailValidator
import kotlinx.android.synthetic.main.activity_sending_leads.*

class SendingLeadsActivity : TranslucentActivity() {

    private lateinit var viewModel: SendingLeadsViewModel

    private lateinit var eventId: String
    // These defaults only last until onCreate overwrites every one of these fields from the intent
    // extras.
    private var searchKeyword: String = "*"
    // Each value is used as an index into rateStrings in sendEmailLeads, so it must be between 0
    // and 3.
    private var leadRateFilter = intArrayOf()
    private var leadsCount: Int = 0
    private var leadsTotalCount: Int = 0
    private var membershipId: String = ""
    private var leadListType: String = "my"

    private var recipientEmails: List<String> = ArrayList()
    private var subject: String = ""


    fun sendEmailLeads(emails: String, subject: String) {

        // The split addresses are kept only if every one of them is valid once trimmed
        recipientEmails = if (emails.isEmpty())
            ArrayList()
        else {
            emails.split(',')
                    .let {
                        if (it.isNotEmpty() && it.map { it.trim() }.all { EmailValidator.isValid(it) })
                            it
                        else ArrayList()
                    }
        }

        this.subject = subject

        // Addresses are checked before the subject, so at most one toast appears per call.
        if (recipientEmails.isEmpty()) {
            Toast.makeText(this, "Please write a valid email addresses!", Toast.LENGTH_SHORT).show()
            return
        } else if (this.subject.isEmpty()) {
            Toast.makeText(this, "Please write email subject first!", Toast.LENGTH_SHORT).show()
            return
        }

        viewModel.exportLeads(eventId, searchKeyword, leadRateFilter.asList(), leadListType, this.subject, recipientEmails)

        val rateStrings = arrayOf(R.string.irrelevant, R.string.cold, R.string.warm, R.string.hot)
        // Example: a filter of [1, 3] maps to the cold and hot strings for tracking.
        val speechRate = leadRateFilter.mapTo(ArrayList(leadRateFilter.size)) { getString(rateStrings[it]) }
        val company = BrilatecApplication.instance.loggedInUser.company
        LeadsExportTracker.trackExport(eventId, speechRate, company, membershipId)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sending_leads)

        viewModel = ViewModelProviders.of(this).get(SendingLeadsViewModel::class.java)

        eventId = intent.getStringExtra("KEY_EVENT_ID")
        leadListType = intent.getStringExtra("KEY_LEAD_LIST_TYPE")
        searchKeyword = intent.getStringExtra("KEY_SEARCH_KEYWORD")
        leadRateFilter = intent.getIntArrayExtra("KEY_LEAD_RATE_FILTER")
        leadsCount = intent.getIntExtra("KEY_LEADS_COUNT", 0)
        leadsTotalCount = intent.getIntExtra("KEY_LEADS_TOTAL_COUNT", 0)
        membershipId = intent.getStringExtra("KEY_MEMBERSHIP_ID")

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        leadsCountMsg.text = "You will send $leadsCount lead out of $leadsTotalCount"

        sendBtn.setOnClickListener(SendButtonClickListener(this))

        // The observer is tied to this activity's lifecycle, so results are only delivered while
        // the activity is active.
        viewModel.exportResultLiveData.observe(this, ExportResultObserver(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow just finishes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
