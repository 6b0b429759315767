/*
 * Plain holder for one parsed feed item, with every field null until something sets it.
 */
package com.brilatec.android.whitelabeled.rssparser;

import java.util.Date;

/**
 * One item of an RSS feed, as RssParser fills it: title, link, author, image, description, the
 * full content and the publication date.
 */
public class Article {
    /**
     * The fields are public as well as wrapped by accessors, so callers can bypass the setters;
     * each setter only assigns its argument.
     */
    public String title;
    public String link;
    public String author;
    public String image;
    public String description;
    public String content;
    public Date pubDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored Date object itself, so changing it changes the article's date too.
     */
    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }
}
