/*
 * Shows a list of notes in a RecyclerView whose rows can be swiped, and adds loading rows that
 * show only a spinner. Any entry whose localId is null or empty becomes a loading row, and every
 * other entry becomes a NoteViewHolder. Each bind resets the recycled views, then fills in the
 * track, title, first text block, first image and creation date. Clicks on the row surface and on
 * the delete area are passed to onNoteClicked and onNoteAction through lambdas created in
 * onCreateViewHolder.
 */
package app.notes.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.LightingColorFilter
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ids.ViewIds
import app.navigation.StringUtils
import app.ui.tabs.LoadingViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel
import com.brilatec.android.whitelabeled.notetaking.model.NoteImage
import com.brilatec.android.whitelabeled.notetaking.model.NoteText
import com.squareup.picasso.Picasso
import app.data.mapping.UserMapper
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListViewModel as ListViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class NoteListAdapter(var noteList: List<FullNoteModel>) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder builds a loading
     * holder for any viewType other than TYPE_NOTE.
     */
    val TYPE_NOTE = 1
    var TYPE_LOADING = 0
    /**
     * Both callbacks are read when a click happens, not when a holder is built, so they can be set
     * or replaced after rows already exist.
     */
    var onNoteClicked: ((FullNoteModel) -> Unit)? = null
    var onNoteAction: ((String, FullNoteModel) -> Unit)? = null
    var context: Context? = null

    override fun getItemCount(): Int {
        return noteList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This field is overwritten with the parent's context each time a new holder is created.
        context = parent.context
        val inflater = LayoutInflater.from(context)

        return if (viewType == TYPE_NOTE) {
            NoteViewHolder(view = inflater.inflate(R.layout.note_list_item, parent, false),
                onItemClicked = {
                    this@NoteListAdapter.onNoteClicked?.invoke(it)
                },
                onAction = { actionId, note ->
                    this@NoteListAdapter.onNoteAction?.invoke(actionId, note)
                })
        } else {
            LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A placeholder entry with no localId (null or "") is shown as a spinner row instead of a
        // note.
        return if (noteList[position].localId.isNullOrEmpty())
            TYPE_LOADING
        else
            TYPE_NOTE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NoteViewHolder) {
            val note = noteList[position]

            // Set Delete TextView Typeface
            holder.newFont = Typeface.createFromAsset(holder.containerView.context.assets, "Brilatec-Icons.ttf")
            holder.containerView.findViewById<TextView>(ViewIds.deleteNoteTV).typeface = holder.newFont

            // Set Track data
            val track = note.track
            // A note without a track has its whole track container set to GONE, so no empty colour
            // bar or title shows.
            if (track != null) {
                holder.containerView.findViewById<LinearLayout>(ViewIds.noteItemListTrackContainer).visibility = View.VISIBLE
                UserMapper.tintBackground(holder.containerView.findViewById<View>(ViewIds.noteTrackView), track.colorCode)
                holder.containerView.findViewById<TextView>(ViewIds.noteTrackTitleTV).text = track.name
            } else {
                // Hide track item if the note does not have a track
                holder.containerView.findViewById<LinearLayout>(ViewIds.noteItemListTrackContainer).visibility = View.GONE
            }

            // Clear Note Object values
            holder.containerView.findViewById<TextView>(ViewIds.noteTitleTV).text = ""
            // Holders are recycled, so text and the image left over from an earlier note are
            // cleared before this note's values are written.
            holder.containerView.findViewById<TextView>(ViewIds.noteContentTV).text = ""
            holder.containerView.findViewById<ImageView>(ViewIds.noteImageIV).visibility = View.GONE

            holder.containerView.findViewById<TextView>(ViewIds.noteTitleTV).text = note.title

            val content = note.content
            if (content != null && content.isNotEmpty()) {
                // Only the first NoteText sets the preview, and the break stops the loop after it.
                // If that text is blank after trim(), for example "   ", the content view is
                // hidden rather than showing spaces.
                for (item in content) {
                    if (item is NoteText) {
                        if (item.text.trim().isNotEmpty()) {
                            holder.containerView.findViewById<TextView>(ViewIds.noteContentTV).visibility = View.VISIBLE
                            holder.containerView.findViewById<TextView>(ViewIds.noteContentTV).text = item.text
                        } else {
                            holder.containerView.findViewById<TextView>(ViewIds.noteContentTV).visibility = View.GONE
                        }
                        break
                    }
                }

                // Set Note Image
                val noteImage: NoteImage? = content.firstOrNull { it is NoteImage } as NoteImage?
                noteImage?.let {
                    holder.containerView.findViewById<ImageView>(ViewIds.noteImageIV).visibility = View.VISIBLE
                    when {
                        noteImage.imageLocalPath.isNullOrEmpty().not() -> {
                            Picasso
                                .with(holder.containerView.context)
                                .load("file://${noteImage.imageLocalPath}")
                                .apply {
                                    // RGB_565 stores two bytes per pixel instead of four. fit()
                                    // waits until the ImageView is measured, and centerCrop then
                                    // fills it.
                                    config(Bitmap.Config.RGB_565)
                                    fit()
                                    centerCrop()
                                    into(holder.containerView.findViewById<ImageView>(ViewIds.noteImageIV), null)
                                }
                        }
                        it.imageUrl.isNotEmpty() -> {
                            Picasso
                                .with(holder.containerView.context)
                                .load(it.imageUrl)
                                .apply {
                                    config(Bitmap.Config.RGB_565)
                                    fit()
                                    centerCrop()
                                    into(holder.containerView.findViewById<ImageView>(ViewIds.noteImageIV), null)
                                }
                        }
                        else -> Unit
                    }
                }
            }

            // Set Note date
            val createdAt = note.offline_created_at
            createdAt?.let {
                // Builds text such as "Monday, 05 Mar at 02:30 PM". The day and month use
                // Locale.ENGLISH, while the time pattern uses the device's default locale.
                val noteDate = StringUtils.parseDate(it)

                holder.containerView
                    .findViewById<TextView>(ViewIds.noteCreatedAtTV).text =
                    "${SimpleDateFormat("EEEE, dd MMM", Locale.ENGLISH).format(noteDate)} at ${SimpleDateFormat("hh:mm a").format(noteDate)}"
            }


            val swipeLayout = holder.containerView.findViewById<SwipeLayout>(ViewIds.swipeLayout)
            // These listeners are set again on every bind, so they capture this position's note
            // and not one from an earlier bind of the same holder.
            swipeLayout.surfaceView.setOnClickListener {
                holder.onItemClicked?.invoke(note)
            }
            holder.containerView.findViewById<FrameLayout>(ViewIds.deleteLayout)
                .setOnClickListener {
                    // Delete is reported as an action id plus the note, leaving the actual removal
                    // to whoever handles onNoteAction.
                    holder.onAction.invoke(ListViewModel.ACTION_DELETE, note)
                }


        } else if (holder is LoadingViewHolder) {
            // LightingColorFilter adds R.color.theme1 to the spinner drawable's colours, giving it
            // the theme tint.
            holder.containerView.findViewById<ProgressBar>(ViewIds.loadingProgressBar).indeterminateDrawable.colorFilter =
                LightingColorFilter(
                    -0x1000000,
                    holder.itemView.resources.getColor(R.color.theme1)
                )
        }
    }
}
