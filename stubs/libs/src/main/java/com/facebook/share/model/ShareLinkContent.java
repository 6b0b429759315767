package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for com.facebook.share.model.ShareLinkContent (Facebook Android SDK 4.x): a link with
 * a quote and a hashtag to share.
 */
public final class ShareLinkContent extends ShareContent {
    /**
     * The real class returns the quote through getQuote(); here nothing outside the package can
     * read it.
     */
    final String quote;

    private ShareLinkContent(Builder builder) {
        super(builder.contentUrl, builder.shareHashtag);
        this.quote = builder.quote;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String quote;
        private ShareHashtag shareHashtag;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
