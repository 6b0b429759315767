/*
 * Finishes one page load for a NotificationAdapter: it clears the loading flag and hides the
 * progress bar of the row bound last. On success it appends the fetched notifications and
 * refreshes the list.
 */
package app.ui.adapters;

import android.view.View;

import com.brilatec.android.whitelabeled.data.NotificationFeed;

import g.a.a.a.callback.TaskCallback;

import java.util.ArrayList;

public class NotificationLoadCallback implements TaskCallback
{
    public final NotificationAdapter adapter;

    public NotificationLoadCallback(NotificationAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void TaskCallBack(boolean success)
    {
        adapter.isLoading = false;
        adapter.holder.progressBar.setVisibility(View.GONE);

        if(success)
        {
            ArrayList<NotificationFeed> notifications = adapter.feedLoader.notifications;
            // A successful but null or empty page means there is nothing more, so hasMore turns
            // false; after a failure the list and hasMore stay as they were.
            if(notifications != null && notifications.size() > 0)
            {
                adapter.feedItems.addAll(adapter.feedLoader.notifications);
                adapter.notifyDataSetChanged();
            }
            else
                adapter.hasMore = false;
        }
    }
}
