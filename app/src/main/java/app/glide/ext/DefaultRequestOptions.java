/*
 * Subclass of Glide's AppGlideModule that overrides nothing, adding no settings.
 */
package app.glide.ext;

import com.bumptech.glide.module.AppGlideModule;

public final class DefaultRequestOptions extends AppGlideModule {
}
