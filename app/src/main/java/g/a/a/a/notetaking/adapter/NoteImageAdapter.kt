/*
 * Acts as the image delegate of NoteContentAdapter. It claims rows whose item is a NoteImage and
 * inflates note_image_item. On bind it loads the picture with Picasso and sets up the open and
 * remove clicks. The local file is used over the URL whenever it exists on disk.
 */
package g.a.a.a.notetaking.adapter

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.ids.ViewIds
import app.ui.widget.AdapterDelegate
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.notetaking.model.NoteImage
import com.squareup.picasso.Picasso

import java.io.File

/**
 * Rows of a note's images: the picture on the device while it has one, else the uploaded one.
 * A tap on the picture opens it, the remove button asks to delete it.
 */
class NoteImageAdapter(activity: AppCompatActivity,
                       private val imageClickListener: (NoteImage) -> Unit,
                       private val deleteClickListener: (NoteImage) -> Unit) : AdapterDelegate<Any>() {

    private val inflater = activity.layoutInflater

    override fun isForViewType(items: Any, position: Int): Boolean {
        // The items have to be a list, otherwise this cast throws.
        items as MutableList<*>
        return items[position] is NoteImage
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NoteImageHolder(inflater.inflate(R.layout.note_image_item, parent, false))
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        items as MutableList<Any>
        // Only its own holder type is bound; any other holder is left untouched.
        if (holder is NoteImageHolder) {
            val image = items[position] as NoteImage
            val imageView = holder.itemView.findViewById<ImageView>(ViewIds.noteImageIV)
            val localPath = image.imageLocalPath
            // The file is checked on every bind, so once the local file is gone the row falls back
            // to the URL.
            if (!localPath.isNullOrEmpty() && File(localPath).exists()) {
                // fit() waits for the view's size, and centerCrop fills it without distortion.
                Picasso.with(holder.itemView.context).load(File(localPath)).fit().centerCrop().into(imageView)
            } else if (image.imageUrl.isNotEmpty()) {
                Picasso.with(holder.itemView.context).load(image.imageUrl).fit().centerCrop().into(imageView)
            }
            // Listeners are set again on every bind, so a recycled row always acts on its current
            // image.
            imageView.setOnClickListener { imageClickListener(image) }
            holder.itemView.findViewById<View>(ViewIds.remove).setOnClickListener { deleteClickListener(image) }
        }
    }
}

class NoteImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
