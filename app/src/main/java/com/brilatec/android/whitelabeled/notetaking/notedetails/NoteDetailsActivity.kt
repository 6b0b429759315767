/*
 * Screen that creates or edits one note, built as an ordered list of content items (texts, images,
 * linked sessions and speakers) held in contents and shown by one RecyclerView adapter. Most edits
 * follow the same path: change contents, merge any texts left next to each other, notify the
 * adapter, then call saveNote. saveNote writes the title, content JSON, track and linked ids to
 * Realm, or soft-deletes the note when nothing worth keeping is left. Pickers for tracks,
 * sessions, speakers, camera and gallery are started for a result, and onActivityResult dispatches
 * on the request code. onCreate must set up noteModel and contents before any listener or result
 * handler runs.
 */
package com.brilatec.android.whitelabeled.notetaking.notedetails

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.data.AgendaTrack
import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel
import com.brilatec.android.whitelabeled.notetaking.model.NoteContent
import com.brilatec.android.whitelabeled.notetaking.model.NoteImage
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel
import com.brilatec.android.whitelabeled.notetaking.model.NoteSession
import com.brilatec.android.whitelabeled.notetaking.model.NoteSpeaker
import com.brilatec.android.whitelabeled.notetaking.model.NoteText
import com.brilatec.android.whitelabeled.notetaking.notetracks.NoteTracksActivity

import g.a.a.a.notetaking.NoteAnalytics
import g.a.a.a.notetaking.adapter.NoteContentAdapter
import g.a.a.a.notetaking.adapter.NoteDeleteClickListener
import g.a.a.a.notetaking.adapter.NoteFileSavedTransaction
import app.client.core.main.notetaking.storage.NoteImageRecord
import app.ui.actions.TranslucentActivity
import app.client.core.main.utils.CommonUtils

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import kotlinx.android.synthetic.main.activity_note_details.*

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import app.data.mapping.UserMapper

import io.reactivex.Flowable

import org.parceler.Parcels

/**
 * Title edits, text edits and adapter callbacks all lead into saveNote, and focusedText records
 * the text item that an inserted image should split.
 */
class NoteDetailsActivity : TranslucentActivity() {
    /**
     * Read from the launch intent in onCreate, passed to every picker, and used to load the
     * event's agenda tracks.
     */
    lateinit var eventId: String
    /**
     * Local id of an existing note to open; null starts a new note.
     */
    var noteId: String? = null
    lateinit var noteDetailsViewModel: NoteDetailsViewModel
    /**
     * Either the stored note found by localId or a new unsaved one; every save and delete in this
     * screen writes this object.
     */
    lateinit var noteModel: NoteModel
    /**
     * Set by openCamera just before the camera is launched and read back when the camera result
     * arrives, so it must not be read before then.
     */
    lateinit var pictureFile: File
    /**
     * Result codes for the session and speaker linking screens; they differ from the companion
     * codes 1, 2 and 3, so onActivityResult can tell every picker apart.
     */
    val sessionsRequestCode = 1100
    val speakersRequestCode = 1200

    lateinit var noteContentAdapter: NoteContentAdapter
    /**
     * Ordered note body. The session and speaker result handlers cast its last item to NoteText,
     * and both they and insertImage append a NoteText when what they add ends the list.
     */
    var contents = arrayListOf<NoteContent>()
    /**
     * Text item the user last focused, set by the adapter's focus callback. insertImage splits
     * this text or places the image at its position.
     */
    var focusedText: NoteText? = null
    /**
     * Subscription to title changes, created in onCreate and disposed in onDestroy.
     */
    lateinit var noteTitleObserver: Disposable


    /**
     * Id of the note's track; an empty value means no track, which hides trackContainer.
     */
    var agendaTrackId: String = ""
    /**
     * Latest tracks for this event delivered by the view model.
     */
    var agendaTracks: List<AgendaTrack> = arrayListOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed pickers change nothing. Every branch below that edits the note ends
        // in saveNote.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == trackPickerRequestCode) {

            data?.let {
                // An empty selectedTrackId means the user cleared the track.
                agendaTrackId = it.getStringExtra("selectedTrackId")

                if (agendaTrackId.isNotEmpty()) {

                    // Looks the track up locally to show its name and colour; if no row is found,
                    // the name is set to null.
                    val track = Realm.getDefaultInstance().where(AgendaTrack::class.java).equalTo("id", agendaTrackId).findFirst()

                    trackContainer.visibility = View.VISIBLE

                    trackName.text = track?.name

                    UserMapper.tintBackground(trackColor, track?.colorCode)
                    NoteAnalytics.logTrackChanged("Add", noteModel)

                } else {
                    trackContainer.visibility = View.GONE
                    NoteAnalytics.logTrackChanged("Remove", noteModel)
                }

                saveNote()
            }

        } else if (requestCode == cameraRequestCode) {

            // openCamera created pictureFile, and the camera wrote the photo into it through the
            // FileProvider URI.
            val imagePath = pictureFile.absolutePath

            val imoji = NoteImage(imagePath)

            insertImage(imoji)

            saveNote()

            // Encodes a copy of the image to a private file in the background, keyed by the note's
            // and the image's local ids.
            saveNoteToFile(pictureFile.absolutePath, noteModel.localId, imoji.localId)

            NoteAnalytics.logImageAdded("Camera", noteModel)

        } else if (requestCode == galleryRequestCode) {

            // Turns the picked content URI into a file path through the MediaStore DATA column. An
            // empty cursor gives a null path, and the pick is then ignored.
            val selectedImageUri: Uri = data?.data!!
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

            val cursor: Cursor = contentResolver.query(selectedImageUri, filePathColumn, null, null, null)!!

            val picturePath: String? = if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0])) else null

            cursor.close()

            if (picturePath != null) {

                val file = File(picturePath)

                val imoji = NoteImage(file.absolutePath)

                insertImage(imoji)

                saveNote()

                saveNoteToFile(file.absolutePath, noteModel.localId, imoji.localId)

                NoteAnalytics.logImageAdded("Gallery", noteModel)
            }

        } else if (requestCode == sessionsRequestCode) {

            data?.let {

                // The linking screen returns its picks as a Parcels-wrapped list.
                val selectedSessions = Parcels.unwrap<List<NoteSession>>(it.getParcelableExtra<Parcelable>("KEY_SELECTED_SESSIONS"))

                //remove last empty edit text
                val last = contents.last() as NoteText
                if (last.text.trim().isEmpty()) {
                    contents.remove(last)
                }

                selectedSessions.forEach { NoteAnalytics.logSessionLinked(noteModel, it) }

                // distinctBy removes duplicates only within this selection, so picks [A, A, B] add
                // A and B; items already in contents are not checked. A new empty text then
                // follows so the user can keep typing below the links.
                contents.addAll(selectedSessions.distinctBy { it.id })
                contents.add(NoteText())
                noteContentAdapter.notifyDataSetChanged()

                saveNote()
            }

        } else if (requestCode == speakersRequestCode) {

            data?.let {

                val selectedSpeakers = Parcels.unwrap<List<NoteSpeaker>>(it.getParcelableExtra<Parcelable>("KEY_SELECTED_SPEAKERS"))

                //remove last empty edit text
                val last = contents.last() as NoteText
                if (last.text.trim().isEmpty()) {
                    contents.remove(last)
                }

                selectedSpeakers.forEach { NoteAnalytics.logSpeakerLinked(noteModel, it) }

                // Same as for sessions: duplicates in the selection collapse by id, then an empty
                // text is appended.
                contents.addAll(selectedSpeakers.distinctBy { it.id })
                contents.add(NoteText())
                noteContentAdapter.notifyDataSetChanged()

                saveNote()
            }
        }
    }

    /**
     * Shared by the title observer and the adapter, so any text change leads to a full saveNote.
     */
    val onTextChange = Consumer<CharSequence> {
        saveNote()
    }

    /**
     * Returns the note's localId and creation time so the caller can find the note just edited,
     * including a newly created one.
     */
    override fun onBackPressed() {
        hideKeyboardFor(this)
        val resultIntent = Intent()

        resultIntent.putExtra("localId", noteModel.localId)
        resultIntent.putExtra("createdAt", noteModel.offline_created_at)

        setResult(Activity.RESULT_OK, resultIntent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_details)

        noteDetailsViewModel = ViewModelProviders.of(this).get(NoteDetailsViewModel::class.java)

        // Both ids come from the launch extras; note-id is matched against the note's localId.
        eventId = intent.extras.getString(getString(R.string.event_id))
        noteId = intent.extras.getString("note-id")

        // Toolbar icons are glyphs of this bundled icon font, so their views need this typeface.
        val tf = Typeface.createFromAsset(assets, "Brilatec-Icons.ttf")

        toolbarDeleteNote.typeface = tf
        notDetailsToolbarFlagTV.typeface = tf
        notDetailsToolbarImageTV.typeface = tf
        toolbarLinkSpeakers.typeface = tf
        toolbarLinkSessions.typeface = tf

        setupToolbar("")

        // Opens the stored note whose localId equals note-id. Otherwise it builds a new unsaved
        // note with a random localId and the current time as its creation time, which saveNote
        // writes for the first time.
        noteModel = noteId?.let { Realm.getDefaultInstance().where(NoteModel::class.java).equalTo("localId", it).findFirst() }
                ?: NoteModel().also {
                    it.localId = UUID.randomUUID().toString()
                    it.event_id = eventId
                    it.title = ""
                    it.agenda_track_id = ""
                    it.offline_created_at = CommonUtils.formatDate(Calendar.getInstance().time)
                    it.synced = false
                }

        noteTitleTV.setText(noteModel.title)
        // Places the cursor after the existing title.
        if(noteModel.title.isNotEmpty()) noteTitleTV.setSelection(noteModel.title.length)

        val dt = CommonUtils.parseDate(noteModel.offline_created_at)
        // Produces text such as "Monday, 05 Mar at 02:30 PM"; only the first part is fixed to
        // English.
        val formattedDt = SimpleDateFormat("EEEE, dd MMM", Locale.ENGLISH).format(dt) + " at " + SimpleDateFormat("hh:mm a").format(dt)

        noteCreatedAtTV.text = formattedDt

        contents = FullNoteModel.fromJson(noteModel.content)

        // The note must show at least one text item to type into, so an empty body gets one.
        if(contents.size == 0) contents.add(NoteText())

        agendaTrackId = noteModel.agenda_track_id


        // Tracks load asynchronously; when they arrive, updateTrackDisplay fills in the chosen
        // track's name and colour.
        noteDetailsViewModel.loadAgendaTracks(eventId)

        noteDetailsViewModel.getAgendaTracks().observe(this) {
            it?.let { tracks ->
                agendaTracks = tracks
                updateTrackDisplay(tracks)
            }
        }

        // Until the tracks arrive, the container is only shown or hidden based on the stored track
        // id.
        if (agendaTrackId.isEmpty()) {
            trackContainer.visibility = View.GONE
        } else trackContainer.visibility = View.VISIBLE

        notDetailsToolbarImageTV.setOnClickListener {
            this.showImageSourceDialog()
        }

        trackContainer.setOnClickListener {
            openTrackPicker()
        }

        notDetailsToolbarFlagTV.setOnClickListener {
            openTrackPicker()
        }

        toolbarLinkSessions.setOnClickListener {
            startActivityForResult(Intent(this, com.brilatec.android.whitelabeled.notetaking.notelinking.LinkingSessionsActivity::class.java).putExtra(getString(R.string.event_id), eventId), sessionsRequestCode)
        }

        toolbarLinkSpeakers.setOnClickListener {
            startActivityForResult(Intent(this, com.brilatec.android.whitelabeled.notetaking.notelinking.LinkingSpeakersActivity::class.java).putExtra(getString(R.string.event_id), eventId), speakersRequestCode)
        }


        // skip(1) ignores the value RxTextView emits on subscribe, so opening a note does not save
        // it. debounce turns keystrokes less than 200 ms apart into one save, and observeOn brings
        // the value back to the main thread, where saveNote reads the views.
        noteTitleObserver = RxTextView.textChanges(noteTitleTV)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTextChange)

        val deleteNotesListener = NoteDeleteClickListener(this)

        // Removing a link can leave two texts next to each other, so they are merged before the
        // adapter refreshes and the note is saved.
        val removeSessionListener: (NoteSession) -> Unit = { session ->
            contents.remove(session)
            mergeAdjacentTexts()
            noteContentAdapter.notifyDataSetChanged()
            saveNote()
        }

        val removeSpeakerListener: (NoteSpeaker) -> Unit = { speaker ->
            contents.remove(speaker)
            mergeAdjacentTexts()
            noteContentAdapter.notifyDataSetChanged()
            saveNote()
        }

        // Records which text the user is in, so a new image is placed there.
        val textFocusListener: (NoteText) -> Unit = { text ->
            focusedText = text
        }

        val textEditedListener: (NoteText) -> Unit = {
            saveNote()
        }

        toolbarDeleteNote.setOnClickListener {
            confirmDeleteNote(noteModel)
        }


        // contents is handed to the adapter once here; later handlers change that list in place
        // and then call notifyDataSetChanged.
        noteContentAdapter = NoteContentAdapter(this, contents, onTextChange, deleteNotesListener, removeSessionListener, removeSpeakerListener, textFocusListener, textEditedListener)

        noteDetailsContentRV.apply {
            layoutManager = LinearLayoutManager(this@NoteDetailsActivity, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = noteContentAdapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!noteTitleObserver.isDisposed()) {
            noteTitleObserver.dispose()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == galleryRequestCode) {
            // Camera and gallery permissions are requested with the same codes as their pickers,
            // so a grant continues straight into opening that picker; a denial does nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode)
            }
        } else if (requestCode == cameraRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            }
        }
    }

    /**
     * Closes through onBackPressed so the caller still receives the note result.
     */
    override fun closeActivity() {
        onBackPressed()
    }

    /**
     * createTempFile adds a random number between the NOTESAPP-plus-timestamp prefix and .jpg, so
     * two photos taken in the same second still get distinct files in the app's external Pictures
     * folder.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {

        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                .format(Date())

        val imageFileName = "NOTESAPP" + timeStamp

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        )
    }

    /**
     * Joins each text with the text right after it, trimming both and putting one space between
     * them, then drops the second. Removal waits until the loop ends so indices stay valid while
     * iterating. Example: ["Hello ", " world"] becomes ["Hello world"].
     */
    fun mergeAdjacentTexts() {

        val deadTexts = arrayListOf<NoteText>()

        contents.forEachIndexed { index, content ->

            val nextContent = if (index + 1 < contents.size) contents[index + 1] else null

            if (content is NoteText && nextContent is NoteText) {
                content.text = content.text.trim() + " " + nextContent.text.trim()
                deadTexts.add(nextContent)
            }
        }

        contents.removeAll(deadTexts)
    }

    /**
     * Does nothing if no app can take pictures. The photo goes to a new file shared through the
     * FileProvider authority, and the result comes back with cameraRequestCode.
     */
    fun openCamera() {

        val takePictureIntent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)

        if (takePictureIntent.resolveActivity(packageManager) != null) {
            try {
                pictureFile = createImageFile()
            } catch (ex: Exception) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show()
                return
            }

            val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.brilatec.android.elaraby.fileprovider",
                    pictureFile)

            takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(takePictureIntent, cameraRequestCode)
        }
    }

    fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, galleryRequestCode)
    }

    /**
     * Sends the current track and note so the picker can preselect them; the answer arrives in
     * onActivityResult.
     */
    fun openTrackPicker() {
        val intent = Intent(this, NoteTracksActivity::class.java)
        intent.putExtra(getString(R.string.event_id), eventId)
        intent.putExtra("agendaTrackId", agendaTrackId)
        intent.putExtra("noteLocalId", noteModel.localId)
        startActivityForResult(intent, trackPickerRequestCode)
    }


    /**
     * Saves the whole note, or soft-deletes it when nothing worth keeping is left.
     */
    fun saveNote() {

        val title = noteTitleTV.text.toString()
        // This filtered JSON is used only for the emptiness check. Blank texts, sessions and
        // speakers don't count as content, so a note with no title that holds only links counts as
        // empty. Images and other item types do count.
        val contentJson = FullNoteModel.toJson(contents.filter {
            when (it) {
                is NoteText -> {

                    if (it.text.trim().isEmpty()) {
                        false
                    } else true
                }
                is NoteSession, is NoteSpeaker -> {
                    false
                }
                else -> true
            }
        })

        // Looks up the stored copy to tell a first save from later ones and to keep its id.
        val dbNote = Realm.getDefaultInstance().where(NoteModel::class.java).equalTo("localId", noteModel.localId).findFirst()

        // Nothing worth keeping is left: a stored note is soft-deleted, and an unsaved one is
        // never written.
        if (title.isEmpty() && (contentJson.isEmpty() || contentJson == "[]")) {

            dbNote?.let {
                Realm.getDefaultInstance().executeTransaction(DeleteNoteTransaction(dbNote, this))
            }

        } else {
            Realm.getDefaultInstance().executeTransaction {
                if (dbNote != null) {
                    // Copies an id already given to the stored note so the upsert keeps it.
                    if (dbNote.id != null) {
                        noteModel.id = dbNote.id
                    }
                } else {
                    // With no stored note yet this is the first save, so creation is logged once,
                    // along with the connectivity at that moment.
                    if (isNetworkAvailable()) {
                        NoteAnalytics.logNoteCreated("online", noteModel)
                    } else NoteAnalytics.logNoteCreated("offline", noteModel)
                }

                noteModel.title = title
                // Unlike the check above, this serialises the full contents, sessions and speakers
                // included.
                noteModel.content = FullNoteModel.toJson(contents)
                noteModel.agenda_track_id = agendaTrackId
                noteModel.synced = false
                noteModel.deleted = false

                // The linked id lists are rebuilt from contents on every save, so removed links
                // drop out of them.
                noteModel.agenda_sessions_ids.clear()
                noteModel.agenda_sessions_ids.addAll(contents.filterIsInstance<NoteSession>().map { it.id })

                noteModel.speakers_profiles_ids.clear()
                noteModel.speakers_profiles_ids.addAll(contents.filterIsInstance<NoteSpeaker>().map { it.id })

                it.insertOrUpdate(noteModel)
            }

        }
    }


    /**
     * Each choice checks its runtime permission first. If the permission is missing, it is
     * requested, and onRequestPermissionsResult opens the picker after a grant.
     */
    fun showImageSourceDialog() {

        val imageSourceTypes = arrayOf<CharSequence>("Camera", "Gallery")

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        with(builder) {

            setTitle("Select Image")

            setItems(imageSourceTypes, { _, which ->
                if (imageSourceTypes[which] == "Gallery") {

                    if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this@NoteDetailsActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), galleryRequestCode)
                    } else {
                        openGallery()
                    }
                } else if (imageSourceTypes[which] == "Camera"){

                    if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this@NoteDetailsActivity, arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
                    } else {
                        openCamera()
                    }
                }
            })
        }
        builder.show()
    }

    /**
     * An image with an id gets its record flagged deleted. An image without one only has its local
     * encoded file deleted. Records are matched by imageLocalPath.
     */
    fun removeImage(image: NoteImage) {

        if (!image.id.isEmpty()) {
            // Refreshes this thread's Realm so commits made on other threads are visible before
            // the lookup.
            Realm.getDefaultInstance().refresh()
            val imageRecord = Realm.getDefaultInstance().where(NoteImageRecord::class.java).equalTo("imageLocalPath", image.imageLocalPath).findFirst()
            if (imageRecord != null) {
                Realm.getDefaultInstance().executeTransaction(DeleteImageTransaction(imageRecord, image))
            }
        } else {
            val imageRecord = Realm.getDefaultInstance().where(NoteImageRecord::class.java).equalTo("imageLocalPath", image.imageLocalPath).findFirst()
            imageRecord?.filePath?.let { File(it).delete() }
        }

        NoteAnalytics.logImageDeleted(noteModel)

        contents.remove(image)

        // Merges the texts that stood before and after the removed image.
        mergeAdjacentTexts()

        // Only content and synced are updated here; the title and linked ids keep their stored
        // values.
        Realm.getDefaultInstance().executeTransaction {
            noteModel.content = FullNoteModel.toJson(contents)
            noteModel.synced = false
            it.insertOrUpdate(noteModel)
        }

        noteContentAdapter.notifyDataSetChanged()
    }

    fun setupToolbar(title: String) {
        setSupportActionBar(noteDetailsAppToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(title)
    }

    /**
     * Places the image where the user is typing. If the focused text has non-blank text on both
     * sides of its cursor, it is split: "hello world" with cursor 5 becomes head "hello", the
     * image, then tail "world", and focus moves to the tail. Otherwise the image takes the text's
     * position, with the text kept before it, or dropped if blank. With no focused text, or one no
     * longer in contents, the image is appended.
     */
    fun insertImage(imoji: NoteImage) {

        if (focusedText != null) {

            val focusedTextIndex: Int = contents.indexOf(focusedText!!)

            if (focusedTextIndex != -1) {

                contents.removeAt(focusedTextIndex)

                var head: NoteText? = null
                var tail: NoteText? = null

                val fT = focusedText!!
                focusedText = null

                // No split happens at cursor 0 or at the end of the text.
                if (fT.cursor > 0 && fT.text.length > fT.cursor) {

                    val beforeCursor = fT.text.substring(0, fT.cursor - 1)
                    if (beforeCursor.trim().isNotEmpty()) {

                        val afterCursor = fT.text.substring(fT.cursor - 1, fT.text.length - 1)
                        if (afterCursor.trim().isNotEmpty()) {

                            head = NoteText(fT.text.substring(0, fT.cursor).trim())
                            tail = NoteText(fT.text.substring(fT.cursor).trim())
                        }
                    }
                }

                if (head != null && tail != null) {
                    // Each add goes to the same index, so adding tail, image, head in that order
                    // leaves head, image, tail.
                    contents.add(focusedTextIndex, tail)
                    contents.add(focusedTextIndex, imoji)
                    contents.add(focusedTextIndex, head)

                    focusedText = tail
                } else {
                    contents.add(focusedTextIndex, imoji)

                    if (fT.text.trim().isNotEmpty()) {
                        contents.add(focusedTextIndex, fT)
                        focusedText = fT
                    }
                }

            } else contents.add(imoji)

        } else contents.add(imoji)

        // An image at the end of the list gets an empty text after it so the user can keep typing
        // below.
        if (contents.indexOf(imoji) == contents.lastIndex) {
            val emptyTail = NoteText("")
            contents.add(emptyTail)
            focusedText = emptyTail
        }

        noteContentAdapter.notifyDataSetChanged()
    }


    /**
     * Deletion is left to the view model. The screen then finishes without going through
     * onBackPressed, so no note result is set.
     */
    fun confirmDeleteNote(note: NoteModel) {
        AlertDialog.Builder(this).apply {
            setTitle("Delete Note")
            setMessage("Are you sure you want to delete this note?")
            setPositiveButton("Delete") { dialog, _ ->
                noteDetailsViewModel.deleteNote(note)
                if (isNetworkAvailable()) NoteAnalytics.logNoteDeleted("online", note)
                else NoteAnalytics.logNoteDeleted("offline", note)
                dialog.dismiss()
                finish()
            }

            setNegativeButton("Cancel", DismissClickListener)
        }.show()
    }


    /**
     * Runs on the io scheduler. It scales and adjusts the image, encodes it to a string and writes
     * it to a private file named Notesapp_<note localId>_<image localId>.txt. It then records the
     * file's absolute path through NoteFileSavedTransaction, using a Realm opened and closed on
     * that thread. Any failure shows a toast on the main thread.
     */
    fun saveNoteToFile(imagePath: String, noteLocalId: String, imageLocalId: String) {

        Flowable.fromCallable(Callable {
            val imagePart = CommonUtils.encodeImage(CommonUtils.adjustBitmap(decodeScaledBitmap(imagePath), imagePath))
            val fn = "Notesapp_" + noteLocalId + "_" + imageLocalId + ".txt"
            openFileOutput(fn, Context.MODE_PRIVATE).use {
                it.write(imagePart.toByteArray(Charsets.UTF_8))
            }

            val abspath = File(filesDir.toString() + "/" + fn).absolutePath
            Realm.getDefaultInstance().use { it.executeTransaction(NoteFileSavedTransaction(this, abspath)) }
            true
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), { Toast.makeText(this, "Image can't be saved, please try again", Toast.LENGTH_SHORT).show() })
    }

    /**
     * Reads only the size first, then decodes with a sample size equal to the shorter side divided
     * by profile_image_max_width, rounded. Example: 4000x3000 with a 1000 px target gives
     * round(3000/1000) = 3; BitmapFactory rounds that down to a power of two, so the bitmap
     * decodes at 2000x1500. A result of 0 or 1 decodes at full size.
     */
    fun decodeScaledBitmap(path: String): Bitmap {

        val ops = BitmapFactory.Options()
        ops.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, ops)

        val width = ops.outWidth
        val height = ops.outHeight
        val widthTarget = resources.getDimensionPixelSize(R.dimen.profile_image_max_width)

        var inSample = 1

        // Images that fit the target on both sides decode at full size.
        if (height > widthTarget || width > widthTarget) {

            if (width > height) {
                // landscape
                inSample = Math.round(
                        height.toFloat() /
                                widthTarget.toFloat())

            } else if (height > width) {
                // portrait
                inSample = Math.round(
                        width.toFloat() /
                                widthTarget.toFloat())

            } else {
                // square
                inSample = Math.round(
                        width.toFloat() /
                                widthTarget.toFloat())

                val h = Math.round(
                        height.toFloat() /
                                widthTarget.toFloat())

                // For a square both sides are equal, so this check never changes inSample.
                if (h > inSample) inSample = h
            }

        }

        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inSampleSize = inSample
        val scaledBitmap = BitmapFactory.decodeFile(path, decodeOptions)
        return scaledBitmap
    }

    /**
     * Shows the name and colour of the track that matches agendaTrackId; if no track matches, the
     * container keeps its current visibility.
     */
    fun updateTrackDisplay(agendaTracks: List<AgendaTrack>) {
        agendaTracks.forEach { track ->
            if (agendaTrackId == track.id) {
                trackContainer.visibility = View.VISIBLE
                trackName.text = track.name
                UserMapper.tintBackground(trackColor, track.colorCode)
            }
        }
    }

    /**
     * Request codes shared by activity results and permission requests; the camera and gallery
     * codes serve as both.
     */
    companion object {
        val cameraRequestCode = 2
        val galleryRequestCode = 3
        const val trackPickerRequestCode = 1
    }

}
