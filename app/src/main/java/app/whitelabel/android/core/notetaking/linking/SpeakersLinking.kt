/*
 * Connects the speaker picker activity to its two tabs. The save listener merges both tabs' picks
 * into the activity result, and the search consumer sends each search text to both tabs.
 */
package app.whitelabel.android.core.notetaking.linking

import android.app.Activity
import android.content.Intent
import android.view.View

import com.brilatec.android.whitelabeled.notetaking.notelinking.LinkingSpeakersActivity

import io.reactivex.functions.Consumer
import org.parceler.Parcels

/**
 * Save of the speaker picker: returns the speakers picked in both tabs (each once) as
 * "KEY_SELECTED_SPEAKERS".
 */
class SpeakersSaveClickListener(private val activity: LinkingSpeakersActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Now-speaking picks come first, and distinctBy keeps the first per id, so a speaker
        // picked in both tabs keeps the "speaking_now" source.
        val speakers = (LinkingSpeakersActivity.getSpeakingNow(activity).selectedNoteSpeakers("speaking_now") +
                LinkingSpeakersActivity.getAllSpeakers(activity).selectedNoteSpeakers("all")).distinctBy { it.id }
        activity.speakers = speakers
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_SELECTED_SPEAKERS", Parcels.wrap(ArrayList(speakers))))
        activity.finish()
    }
}

/** Search text of the speaker picker: both tabs show the speakers matching it. */
class SpeakersSearchConsumer(private val activity: LinkingSpeakersActivity) : Consumer<CharSequence> {

    override fun accept(text: CharSequence) {
        // Each tab disposes its own running request before it starts the new one.
        LinkingSpeakersActivity.getSpeakingNow(activity).search(text.toString())
        LinkingSpeakersActivity.getAllSpeakers(activity).search(text.toString())
    }
}
