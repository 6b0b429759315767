/*
 * Opens a detail screen for a tapped timeline post. The activity is chosen by post type: poll and
 * announcement types get their own activities, and every other type opens the generic post
 * details. The announcement screen also gets the fragment's image URL. The intent then carries the
 * event, author, body, poll and reaction data, so the detail screen can show the post without
 * loading it again. It is started from the activity for a result.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.data.PostTypeV2;

import app.ui.tabs.ItemClickListener;

public class TimelineItemClickListener implements ItemClickListener
{
    public final EventTimelineFragment fragment;
    public TimelineItemClickListener(EventTimelineFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(Adapter adapter, View view, int position)
    {
        Intent i;

        // The type is compared as a string against each PostTypeV2 value, so an unrecognized type
        // opens the generic post details.
        if (fragment.posts.get(position).getType().equals(PostTypeV2.POLL.getValue()))
            i = new Intent(fragment.getActivity(), TimelinePollActivity.class);
        else if (fragment.posts.get(position).getType().equals(PostTypeV2.ANNOUNCEMENT.getValue())) {
            i = new Intent(fragment.getActivity(), TimelineAnnouncementDetails.class);
            i.putExtra("image", fragment.imageUrl);
        } else
            i = new Intent(fragment.getActivity(), TimelinePostDetails.class);

            // Despite the indentation, these extras are added after the if-else for every post
            // type. The poll and announcement screens receive the same data as the generic one.
            i.putExtra(fragment.getString(R.string.event_id), fragment.eventId);
            i.putExtra(fragment.getString(R.string.event_name), fragment.eventName);
            i.putExtra(fragment.activity.getString(R.string.user_name), 
                       fragment.posts.get(position).getAuthor().getName());
            i.putExtra("user_image", fragment.posts.get(position).getAuthor().getAvatar().getLarge());
            i.putExtra("post_type", fragment.posts.get(position).getType());
            i.putExtra("post_time", fragment.posts.get(position).getCreated_at());
            i.putExtra("title", fragment.posts.get(position).getAuthor().getTitle());
            i.putExtra("company", fragment.posts.get(position).getAuthor().getCompany());
            i.putExtra("comments_count", fragment.posts.get(position).getTotal_comments());
            i.putExtra("reaction-list", fragment.posts.get(position).getReactions());
            i.putExtra("post_txt", fragment.posts.get(position).getBody());
            i.putExtra("poll_ques", fragment.posts.get(position).getQuestion());
            i.putExtra("poll_hits", fragment.posts.get(position).getHitsCount());
            i.putExtra("poll_options", fragment.posts.get(position).getOptions());
            i.putExtra(fragment.getString(R.string.post_id), fragment.posts.get(position).getId());
            // Started from the activity rather than the fragment, so the result arrives in the
            // activity's onActivityResult with request code 876.
            fragment.getActivity().startActivityForResult(i, 876);
    }

    
}
