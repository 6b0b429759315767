/*
 * Opens a details screen for the tapped feed post of a SessionDetailsFragment. Polls go to
 * TimelinePollActivity, announcements go to TimelineAnnouncementDetails with the event image, and
 * all other types go to TimelinePostDetails. Each screen gets the same extras copied from the post
 * at that position and is started for a result with request code 1.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.data.PostTypeV2;

import app.ui.tabs.ItemClickListener;

public class TimelineItemClickListener implements ItemClickListener {
    private final SessionDetailsFragment fragment;

    public TimelineItemClickListener(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Adapter adapter, View view, int position) {

        // position indexes feedPosts directly, so the list must match what the adapter shows; the
        // post's type string picks the target screen.
        String type = fragment.feedPosts.get(position).getType();

        Intent intent;
        if (type.equals(PostTypeV2.POLL.getValue())) {

            intent = new Intent(fragment.getActivity(), TimelinePollActivity.class);
        } else if (type.equals(PostTypeV2.ANNOUNCEMENT.getValue())) {

            // Only announcements receive the event image as an extra.
            intent = new Intent(fragment.getActivity(), TimelineAnnouncementDetails.class);
            intent.putExtra("image", fragment.eventImage);

        } else {

            // Any type other than poll or announcement, including unknown ones, opens the generic
            // post screen.
            intent = new Intent(fragment.getActivity(), TimelinePostDetails.class);

        }

        // The extras below are added for all three screens, including fields that apply to only
        // one type, such as the poll question, hits and options.
        intent.putExtra(fragment.getString(R.string.event_id), fragment.eventId);
        intent.putExtra(fragment.getActivity().getString(R.string.user_name), fragment.feedPosts.get(position).getAuthor().getName());
        // Both the author and the author's avatar must be present for this post, or this line
        // fails.
        intent.putExtra("user_image", fragment.feedPosts.get(position).getAuthor().getAvatar().getLarge());
        intent.putExtra("post_type", fragment.feedPosts.get(position).getType());
        intent.putExtra("post_time", fragment.feedPosts.get(position).getCreated_at());

        intent.putExtra("title", fragment.feedPosts.get(position).getAuthor().getTitle());
        intent.putExtra("company", fragment.feedPosts.get(position).getAuthor().getCompany());
        intent.putExtra("comments_count", fragment.feedPosts.get(position).getTotal_comments());

        // Reactions, body and poll fields are passed from the post as they are, so the details
        // screen can show them without loading the post again.
        intent.putExtra("reaction-list", fragment.feedPosts.get(position).getReactions());

        intent.putExtra("post_txt", fragment.feedPosts.get(position).getBody());

        intent.putExtra("poll_ques", fragment.feedPosts.get(position).getQuestion());
        intent.putExtra("poll_hits", fragment.feedPosts.get(position).getHitsCount());
        intent.putExtra("poll_options", fragment.feedPosts.get(position).getOptions());

        intent.putExtra(fragment.getString(R.string.post_id), fragment.feedPosts.get(position).getId());

        // Request code 1 is what the fragment receives back in its own result handling when the
        // details screen closes.
        fragment.startActivityForResult(intent, 1);
    }

}
