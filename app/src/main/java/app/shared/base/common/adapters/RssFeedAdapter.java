/*
 * Binds a list of parsed RSS articles to RecyclerView rows. onCreateViewHolder inflates the row
 * layout given to the constructor, and the holder looks up its five views once. onBindViewHolder
 * then fills those views from the article at that position. Each row's click listener gets the
 * article and this adapter as its ArticleCallback, and the adapter's openLink starts
 * WebViewActivity with the link under the "linkUrl" extra.
 */
package app.shared.base.common.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.rssparser.Article;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.navigation.StringUtils;
import app.ui.adapters.ArticleCallback;
import app.ui.adapters.ArticleClickListener;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The RSS feed's rows: title, author and date, the description as plain text, and the article's
 * image when it has one. A tap opens the article's link in the in-app web view.
 */
public class RssFeedAdapter extends RecyclerView.Adapter<RssFeedAdapter.ArticleViewHolder> implements ArticleCallback {
    /**
     * Public and read on every bind and count, so after the list is replaced or changed, a
     * RecyclerView notify call is needed before the rows show it.
     */
    public ArrayList<Article> articles;
    public int rowLayout;
    public Context context;

    public RssFeedAdapter(ArrayList<Article> articles, int rowLayout, Context context) {
        this.articles = articles;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout parameters are resolved.
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        Article article = articles.get(position);
        holder.titleView.setText(article.getTitle());
        holder.authorView.setText(article.getAuthor());
        // Both cases set the text because rows are recycled: without this, an article with no date
        // would keep the previous article's date. Dates use the device locale's medium style.
        holder.dateView.setText(article.getPubDate() == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(article.getPubDate()));
        // The description arrives as HTML. It is turned into plain text and trimmed of the
        // whitespace that block tags leave at its ends.
        holder.descriptionView.setText(article.getDescription() == null ? "" : Html.fromHtml(article.getDescription()).toString().trim());
        // Both branches set visibility because rows are recycled: a row without an image must hide
        // an image view that an earlier article made visible.
        if (StringUtils.Companion.isNotEmpty(article.getImage())) {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(article.getImage(), holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new ArticleClickListener(this, article));
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public void openLink(String link) {
        if (!StringUtils.Companion.isNotEmpty(link)) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("linkUrl", link);
        context.startActivity(intent);
    }

    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView authorView;
        public TextView dateView;
        public TextView descriptionView;
        public ImageView imageView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            authorView = (TextView) itemView.findViewById(R.id.author_name);
            dateView = (TextView) itemView.findViewById(R.id.date);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
