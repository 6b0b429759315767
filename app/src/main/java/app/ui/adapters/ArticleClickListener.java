/*
 * Click listener bound to one article and one callback at construction; each tap passes that
 * article's link to the callback's openLink method.
 */
package app.ui.adapters;

import android.view.View;

import com.brilatec.android.whitelabeled.rssparser.Article;

public class ArticleClickListener implements View.OnClickListener {

    public final ArticleCallback callback;
    public final Article article;

    public ArticleClickListener(ArticleCallback callback, Article article) {
        this.callback = callback;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        callback.openLink(article.getLink());
    }
}
