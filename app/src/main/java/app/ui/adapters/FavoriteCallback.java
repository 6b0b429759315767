/*
 * Runs when a bookmark-add request finishes: on success it shows the filled star in the favorite
 * color, stores the bookmarked flag through SpeakerAdapter.setSpeakerBookmarked and sets RESULT_OK
 * on the hosting activity. Whatever the outcome, it shows the icon again and hides the progress
 * bar that BookmarkClickListener displayed.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;

import com.brilatec.android.elaraby.R;

import g.a.a.a.callback.TaskCallback;

public class FavoriteCallback implements TaskCallback {
    public final BookmarkClickListener owner;

    public FavoriteCallback(BookmarkClickListener bookmarkClickListener) {
        owner = bookmarkClickListener;
    }

    @Override
    public void TaskCallBack(boolean isSuccess) {
        if (isSuccess) {
            owner.holder.bookmarkIcon.setText(owner.adapter.context.getResources().getText(R.string.ic_full_star));
            owner.holder.bookmarkIcon.setTextColor(owner.adapter.context.getResources().getColor(R.color.favorite));
            SpeakerAdapter.setSpeakerBookmarked(owner.adapter, owner.speaker, true);
            ((Activity) owner.adapter.context).setResult(Activity.RESULT_OK);
        }
        // Runs on failure too, so a failed request leaves the star as it was before the tap.
        owner.holder.bookmarkIcon.setVisibility(View.VISIBLE);
        owner.holder.bookmarkProgress.setVisibility(View.GONE);
    }
}
