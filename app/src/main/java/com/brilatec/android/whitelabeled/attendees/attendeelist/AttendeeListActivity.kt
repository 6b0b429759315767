/*
 * Hosts one AttendeeListFragment for an event, handing it the event id and opened-from string
 * carried in the extras that createIntent writes. onCreate reads those extras and reuses a
 * fragment already registered under the fragment class's simple name, so only a first start adds a
 * new one. Back presses and activity results are both routed to the fragment. Back clears search
 * focus while the fragment's search container is visible and otherwise finishes the activity.
 */
package com.brilatec.android.whitelabeled.attendees.attendeelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.arlib.floatingsearchview.FloatingSearchView
import com.brilatec.android.elaraby.R
import app.ids.ViewIds
import app.attendee.list.AttendeeListFragment
import app.core.modules.ui.base.activity.BaseActivity

class AttendeeListActivity : BaseActivity() {
    private lateinit var eventId: String
    private lateinit var openedFrom: String
    private lateinit var attendeeListFragment: AttendeeListFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendee_list)
        setupToolbar()
        setDisplayHomeAsUp(true)

        eventId = intent.getStringExtra("PARAM_EVENT_ID")
        openedFrom = intent.getStringExtra("PARAM_OPENED_FROM")


        // Looking the fragment up by tag first keeps a fragment restored from saved state from
        // being added a second time.
        val existing = supportFragmentManager.findFragmentByTag(AttendeeListFragment::class.java.simpleName) as? AttendeeListFragment
        attendeeListFragment = existing ?: AttendeeListFragment.newInstance(eventId,openedFrom)
        if (existing == null) supportFragmentManager.beginTransaction().run {
            add(R.id.container, attendeeListFragment, AttendeeListFragment::class.java.simpleName)
            commit()
        }
    }

    override fun onBackPressed() {
        supportFragmentManager.fragments.forEach {
            // The cast requires every fragment in the manager to be an AttendeeListFragment; any
            // other fragment would throw here.
            val fragment = it as AttendeeListFragment
            val container = fragment.requireView().findViewById<LinearLayout>(ViewIds.searchContainer)
            if(container.visibility == View.VISIBLE){
                fragment.requireView().findViewById<FloatingSearchView>(ViewIds.searchEditText).clearSearchFocus()
            }else{
                fragment.activity?.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       // Forwarded explicitly so the fragment receives every result delivered to this activity.
       attendeeListFragment.onActivityResult(requestCode,resultCode,data)
    }

    companion object {
        fun createIntent(context: Context, eventId: String, openedFrom : String): Intent{
            return Intent(context, AttendeeListActivity::class.java).apply {
                putExtra("PARAM_EVENT_ID", eventId)
                putExtra("PARAM_OPENED_FROM",openedFrom)
            }
        }
    }
}
