/*
 * Shows the result of a FeedFetchTask in RSSfeedActivity. A non-empty list replaces the activity's
 * articles and refreshes its adapter, while a null or empty list keeps the old articles. In every
 * case contentView ends up visible, and a fetch error also shows a short toast.
 */
package app.ui.actions;

import android.view.View;
import android.widget.Toast;

import com.brilatec.android.whitelabeled.activities.RSSfeedActivity;
import com.brilatec.android.whitelabeled.rssparser.Article;

import app.rss.FeedFetchTask;

import java.util.ArrayList;

public class RssFeedCallback implements FeedFetchTask.FeedListener {
    public final RSSfeedActivity activity;

    public RssFeedCallback(RSSfeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showArticles(ArrayList<Article> articles) {
        if (articles != null && articles.size() > 0) {
            // The view is hidden and then shown in the same pass, so only the final VISIBLE state
            // remains.
            activity.contentView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
            activity.articles.clear();
            activity.articles.addAll(articles);
            activity.adapter.notifyDataSetChanged();

        } else {
            activity.contentView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFeedError() {
        Toast.makeText(activity, "error feeds", Toast.LENGTH_SHORT) .show();
        activity.contentView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
    }
}
