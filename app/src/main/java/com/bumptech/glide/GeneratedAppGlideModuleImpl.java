/*
 * Forwards each of Glide's module hooks (options, component registration and manifest parsing) to
 * one DefaultRequestOptions instance. It excludes no modules and supplies
 * GeneratedRequestManagerFactory for building request managers.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.glide.ext.DefaultRequestOptions;

/**
 * The app's Glide module as Glide looks it up by this name at start-up (the class Glide's
 * annotation processor would generate): it hands Glide the app's module and a request manager
 * factory that makes AppRequestManagers.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance, made with this object, receives every forwarded call.
     */
    private final DefaultRequestOptions appGlideModule = new DefaultRequestOptions();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in the manifest are parsed only if the app module allows it.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is left out.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A fresh factory each call; the factory keeps no state.
        return new GeneratedRequestManagerFactory();
    }
}
