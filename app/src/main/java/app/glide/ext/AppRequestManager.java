/*
 * A Glide RequestManager that hands out AppRequestBuilder instances and keeps its default options
 * as AppRequestOptions. as() is the single factory for builders, and the typed overrides only
 * narrow the return type of what the superclass builds through it. setRequestOptions wraps plain
 * options so the stored options are always of the app's type.
 */
package app.glide.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

  public AppRequestManager(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // Every builder this manager creates is an AppRequestBuilder, so the casts in the overrides
    // below depend on this method.
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public AppRequestBuilder<Bitmap> asBitmap() {
    // The cast holds because Glide's RequestManager builds bitmap, drawable and load(String)
    // requests through as().
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public AppRequestBuilder<Drawable> load(String string) {
    return (AppRequestBuilder<Drawable>) super.load(string);
  }

  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // Options already of the app's type are stored as they are.
    if (toSet instanceof AppRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      // Plain options are copied onto a fresh AppRequestOptions, so later calls see the app's
      // options type.
      super.setRequestOptions(new AppRequestOptions().apply(toSet));
    }
  }
}
