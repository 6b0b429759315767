/*
 * Implementers decide how the link is shown; the interface passes only the link string.
 */
package app.ui.adapters;

/**
 * Opens an RSS article's link (the feed list's rows call it through ArticleClickListener).
 */
public interface ArticleCallback {
    void openLink(String link);
}
