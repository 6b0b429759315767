package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for com.facebook.share.model.ShareContent (Facebook Android SDK 4.x): what a share
 * dialog shows.
 */
public abstract class ShareContent {
    private final Uri contentUrl;
    /**
     * Package-private here; the real class exposes it through getShareHashtag.
     */
    final ShareHashtag shareHashtag;

    ShareContent(Uri contentUrl, ShareHashtag shareHashtag) {
        this.contentUrl = contentUrl;
        this.shareHashtag = shareHashtag;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
