/*
 * Click handler for the announcements list that opens TimelineAnnouncementDetails for the tapped
 * post. It converts the list row to a feed index, ignores rows outside the feed, and passes the
 * avatar URL, event id, post name and post id as extras.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;

public class AnnouncementClickListener implements AdapterView.OnItemClickListener {
    public final AnnouncementsFragment fragment;

    public AnnouncementClickListener(AnnouncementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {
        // Header rows count as list positions, so they are subtracted: with one header, tapping
        // row 1 selects feedPosts index 0.
        int position = _position - fragment.listView.getHeaderViewsCount();
        // Header taps give negative values and rows past the feed give values beyond the list;
        // both are ignored.
        if (position < 0 || position >= fragment.feedPosts.size())
            return;
        Intent intent = new Intent(fragment.getActivity(), TimelineAnnouncementDetails.class);
        intent.putExtra("image", fragment.avatarUrl);
        intent.putExtra(fragment.getString(R.string.event_id), fragment.eventId);
        intent.putExtra(fragment.getString(R.string.event_name), fragment.feedPosts.get(position).getPostable_name());
        intent.putExtra(fragment.getString(R.string.post_id), fragment.feedPosts.get(position).getId());
        fragment.getActivity().startActivity(intent);
    }
}
