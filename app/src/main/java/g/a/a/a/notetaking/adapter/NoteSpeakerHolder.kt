/*
 * Holds a speaker row's views with the same cached lookup as the session row. It also carries the
 * shared image loader and display options used for the speaker picture. NoteSpeakerRemoveListener
 * ties one speaker to the holder's remove callback.
 */
package g.a.a.a.notetaking.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import com.brilatec.android.whitelabeled.notetaking.model.NoteSpeaker
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * Row of a speaker linked to a note, with the speaker's picture and a button that removes the link.
 */
class NoteSpeakerHolder(itemView: View, val deleteClickListener: (NoteSpeaker) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val viewCache = HashMap<Int, View?>()

    /**
     * The library-wide ImageLoader singleton, which has to be initialised with a configuration
     * before it displays anything.
     */
    val imageLoader: ImageLoader = ImageLoader.getInstance()
    /**
     * Options that keep loaded pictures in both the memory and the disk cache; each holder builds
     * its own copy.
     */
    val options: DisplayImageOptions = DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build()

    /**
     * Same rule as the session row: an id not found is stored as null and searched again on the
     * next call.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { itemView.findViewById(id) }
}

class NoteSpeakerRemoveListener(private val holder: NoteSpeakerHolder, private val speaker: NoteSpeaker) : View.OnClickListener {

    override fun onClick(view: View) {
        // The speaker is fixed when the listener is made, so each bind needs a new listener.
        holder.deleteClickListener(speaker)
    }
}
