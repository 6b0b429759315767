/*
 * Handles a tap on a speaker row's bookmark icon. Guests are sent to login instead; for signed-in
 * users the icon is swapped for a progress bar and a bookmark add or delete request is sent,
 * depending on the speaker's current bookmarked flag. FavoriteCallback or UnfavoriteCallback then
 * restores the icon and persists the result, reaching the adapter, speaker and holder through this
 * listener's fields.
 */
package app.ui.adapters;

import android.view.View;

import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.data.SpeakerV2;

import org.json.JSONObject;

import app.guest.session.UserStatusManager;
import app.model.ItemType;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.DeleteBookmark;

public class BookmarkClickListener implements View.OnClickListener {
    public final SpeakerAdapter adapter;
    public final SpeakerV2 speaker;
    public final SpeakerAdapter.SpeakerViewHolder holder;

    public BookmarkClickListener(SpeakerAdapter adapter, SpeakerV2 speaker, SpeakerAdapter.SpeakerViewHolder holder) {
        this.adapter = adapter;
        this.speaker = speaker;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Guest users never send a request; the speaker id is handed to the adapter so the login
        // flow can record the pending action.
        if (UserStatusManager.getInstance(adapter.context).isGuest()) {
            adapter.promptLoginForBookmark(speaker.getId());
        } else {
            // The icon stays hidden until the request's callback runs, which also stops a second
            // tap on it while the request is in flight.
            holder.bookmarkIcon.setVisibility(View.GONE);
            holder.bookmarkProgress.setVisibility(View.VISIBLE);
            if (!speaker.isBookmarked()) {
                try {
                    // Mixpanel tracking is wrapped in a catch-all so that a failure there never
                    // prevents the bookmark request below from being sent.
                    final com.mixpanel.android.mpmetrics.MixpanelAPI mixpanel = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(adapter.context, Environment.mixPanelToken);
                    JSONObject props = new JSONObject();
                    props.put("Event ID", adapter.eventId);
                    props.put("Type", "Speaker");
                    props.put("Object Name", speaker.getName());
                    props.put("Object ID", speaker.getId());
                    // The Favorite event is sent only when the user has not opted out of tracking,
                    // and only when adding a bookmark.
                    if (!mixpanel.hasOptedOutTracking()) {
                        mixpanel.track("Favorite", props);
                    }
                } catch (Exception ignored) {
                }
                BookmarkRequest request = new BookmarkRequest(adapter.context, ItemType.SPEAKERPROFILE.value, speaker.getId());
                request.setListener(new FavoriteCallback(this));
                request.sendBookmark();
            } else {
                DeleteBookmark request = new DeleteBookmark(adapter.context, ItemType.SPEAKERPROFILE.value, speaker.getId());
                request.setListener(new UnfavoriteCallback(this));
                request.sendDelete();
            }
        }
    }
}
