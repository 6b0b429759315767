/*
 * Glide calls build whenever it needs a request manager for a lifecycle, and gets an
 * AppRequestManager made from the same four arguments.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.glide.ext.AppRequestManager;

/**
 * Makes Glide's request managers AppRequestManagers (the factory Glide's annotation processor
 * would generate), so GlideApp.with can return the app's type.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // The arguments pass through unchanged, and the return type stays RequestManager as the
        // interface requires.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
