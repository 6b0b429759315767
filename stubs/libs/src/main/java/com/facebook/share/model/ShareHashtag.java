package com.facebook.share.model;

/**
 * Stand-in for com.facebook.share.model.ShareHashtag (Facebook Android SDK 4.x): the hashtag
 * added to a shared link.
 */
public final class ShareHashtag {
    /**
     * The real class exposes this through getHashtag(); here it is package-private.
     */
    final String hashtag;

    private ShareHashtag(Builder builder) {
        this.hashtag = builder.hashtag;
    }

    public static final class Builder {
        private String hashtag;

        public Builder setHashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(this);
        }
    }
}
