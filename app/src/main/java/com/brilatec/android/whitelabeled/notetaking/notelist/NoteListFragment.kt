/*
 * Shows the notes saved for one event and lets the user open, create or delete them. onViewCreated
 * gets the view model, reads the event id from the host activity's intent, loads the icon font and
 * calls setupViews; it then observes notes and agenda tracks and requests the tracks. onResume
 * requests the notes, so the list reloads each time the fragment returns to the foreground.
 * Opening or creating a note starts NoteDetailsActivity for a result, and onActivityResult reports
 * which note was opened. Deleting a note asks for confirmation first and then passes the choice to
 * DeleteNoteClickListener.
 */
package com.brilatec.android.whitelabeled.notetaking.notelist

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.configurations.AppConfiguration
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject
import com.brilatec.android.whitelabeled.data.AgendaTrack
import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel
import com.brilatec.android.whitelabeled.notetaking.model.NoteActions
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel
import com.brilatec.android.whitelabeled.notetaking.notedetails.NoteDetailsActivity
import com.brilatec.android.core.widget.CustomSwipeToRefresh

import io.realm.Realm
import app.ui.fragments.BaseFragment
import g.a.a.a.notetaking.NoteAnalytics
import app.common.shared.features.notetaking.notelist.AgendaTracksObserver
import app.common.shared.features.notetaking.notelist.DeleteNoteClickListener
import app.notes.list.NoteListAdapter as NoteAdapter
import app.common.shared.features.notetaking.notelist.NotesObserver

class NoteListFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; onResume and the refresh listener use it, so it must be set
     * before either runs.
     */
    private lateinit var noteListViewModel: NoteListViewModel

    /**
     * Read from the host activity's intent under the event_id string key, and sent with every load
     * request, analytics call and details intent.
     */
    private lateinit var eventId: String

    /**
     * Icon font from the assets, applied to the add-note label.
     */
    lateinit var newFont: Typeface

    private lateinit var noteAdapter: NoteAdapter

    /**
     * Public and mutable; the adapter is built over this same list instance.
     */
    val notes= mutableListOf<FullNoteModel>()
    val agendaTracks = mutableListOf<AgendaTrack>()

    companion object {
        // Request code 0 is shared by startActivityForResult and the check in onActivityResult.
        val requestCode = 0
    }

    /**
     * Collects paths in the app's files directory that end in ".txt" and contain "Brilatec_"
     * anywhere in the full path. It returns an empty list when the fragment is detached or the
     * directory cannot be listed.
     */
    private fun getLocalNoteFiles(): ArrayList<String> {
        val postfix = ".txt"
        val prefix = "Brilatec_"
        val noteFiles = ArrayList<String>()

        val files = activity?.filesDir?.listFiles()
        files?.forEach { file ->
            if (file.toString().endsWith(postfix)) {
                if (file.toString().contains(prefix)) {
                    noteFiles.add(file.toString())

                }

            }
        }
        return noteFiles
    }

    /**
     * Public, so callers outside this class can switch the screen to the empty state.
     */
    fun showEmptyView() {
        requireView().findViewById<RecyclerView>(R.id.noteListingRV).visibility = View.GONE
        requireView().findViewById<View>(R.id.noteEmptyView).visibility = View.VISIBLE
    }

    private fun setupViews() {
        setupToolbar("")

        requireView().findViewById<RecyclerView>(R.id.noteListingRV).visibility = View.GONE
        requireView().findViewById<View>(R.id.noteEmptyView).visibility = View.VISIBLE

        // Refreshing is set to true right away, so the loader spins until some other code turns it
        // off.
        requireView().findViewById<CustomSwipeToRefresh>(R.id.noteListingSwipeRefresh).isEnabled = true
        requireView().findViewById<CustomSwipeToRefresh>(R.id.noteListingSwipeRefresh).isRefreshing = true
        requireView().findViewById<CustomSwipeToRefresh>(R.id.noteListingSwipeRefresh).setColorSchemeResources(R.color.loader_green,
                R.color.loader_blue,
                R.color.loader_red,
                R.color.loader_orange)
        // Pull-to-refresh reloads the notes only; the tracks are requested once, in onViewCreated.
        requireView().findViewById<CustomSwipeToRefresh>(R.id.noteListingSwipeRefresh).setOnRefreshListener {

            noteListViewModel.loadNotes(eventId)

        }


        requireView().findViewById<TextView>(R.id.noteListingAddNoteTV).typeface = newFont
        requireView().findViewById<TextView>(R.id.noteListingAddNoteTV).setOnClickListener({
            startNoteDetails()
        })

        requireView().findViewById<Button>(R.id.emptyViewCreateNoteBtn).setOnClickListener {
            startNoteDetails()
        }

        // The adapter is created here, so it must exist before the observers in onViewCreated
        // deliver data.
        noteAdapter = NoteAdapter(notes)

        noteAdapter.onNoteClicked = { note ->
            startNoteDetails(note)

        }

        // Only the DELETE action name is handled; other action names are ignored.
        noteAdapter.onNoteAction = { actionType, note ->
            if (actionType == NoteActions.DELETE.name) {
                confirmDeleteNote(note)

            }

        }

        requireView().findViewById<RecyclerView>(R.id.noteListingRV).run {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            adapter = noteAdapter

        }

        // Both the list and the empty view end up hidden, which overrides the state set at the top
        // of this method.
        requireView().findViewById<RecyclerView>(R.id.noteListingRV).visibility = View.GONE
        requireView().findViewById<View>(R.id.noteEmptyView).visibility = View.GONE

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code 0 check lets results from other launches pass through without tracking.
        if (resultCode == Activity.RESULT_OK && requestCode == NoteListFragment.requestCode) {
            val localId = data?.getStringExtra("localId")
            val fonemeDate = data?.getStringExtra("createdAt")
            localId?.let {

                val p = Realm.getDefaultInstance()

                // Looks up the stored note whose localId matches the one the details screen
                // returned.
                val dataNote = p.where(NoteModel::class.java).equalTo("localId", it).findFirst()

                dataNote?.let {
                    // If a row is found, its own localId and server id are reported.
                    NoteAnalytics.trackNoteOpened(dataNote.localId, dataNote.id, fonemeDate!!, eventId)
                }
                        ?: NoteAnalytics.trackNoteOpened(it, "", fonemeDate!!, eventId)
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.note_listing_list, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so notes edited in the details screen show up when the user comes
        // back.
        noteListViewModel.loadNotes(eventId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noteListViewModel = ViewModelProviders.of(this).get(NoteListViewModel::class.java)

        // Everything below needs the host activity; when the fragment is detached, none of the
        // setup runs.
        activity?.let {context ->

            var appConfiguration: ConfigurationObject? = null

            AppConfiguration.getInstance()?.run {
                appConfiguration = AppConfiguration.getInstance().activeConfiguration
            }


            // The key is the event_id resource string, the same key startNoteDetails uses.
            eventId = context.intent.getStringExtra(getString(R.string.event_id))



            var fontA = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")

            newFont = Typeface.createFromAsset(context.assets, "Brilatec-Icons.ttf")


            setupViews()

            // Both observers receive this fragment, which lets them update the fragment when data
            // arrives.
            noteListViewModel.notes.observe(this, NotesObserver(this))
            noteListViewModel.tracks.observe(this, AgendaTracksObserver(this))
            noteListViewModel.loadTracks(eventId)

        }
    }

    private fun confirmDeleteNote(note: FullNoteModel) {
        // The builder is null when the fragment is detached, and then no dialog is shown.
        val alertDialog = activity?.let {
            AlertDialog.Builder(it)
        }
        alertDialog?.setTitle("Delete Note")
        alertDialog?.setMessage("Are you sure you want to delete this note?")

        // The delete action is left to DeleteNoteClickListener, which receives the fragment and
        // the note.
        alertDialog?.setPositiveButton(
                "Delete",
                DeleteNoteClickListener(this, note))

        alertDialog?.setNegativeButton("Cancel" ) { dialog, _ ->
            dialog.cancel()
        }

        val alert = alertDialog?.create()
        alert?.show()
    }

    private fun setupToolbar(title: String) {
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.noteListingAppToolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setTitle(title)
        }
    }

    /**
     * With no note, the details screen opens for a new note; with a note, its localId is sent as
     * "note-id".
     */
    private  fun startNoteDetails(note: FullNoteModel? = null) {
        activity?.let {
            // The "Note Open" event is recorded before the activity starts, for new notes as well
            // as existing ones.
            noteListViewModel.trackEvent("Note Open")
            var intent = Intent(it, NoteDetailsActivity::class.java)
            intent.putExtra(it.getString(R.string.event_id), eventId)
            note?.let { intent.putExtra("note-id", it.localId) }
            startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Only defers to the base class; no view references are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
