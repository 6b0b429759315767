/*
 * Every override delegates to RequestOptions and casts the result. The cast succeeds only while
 * the base method returns this object or a copy of the same class, which holds for
 * AppRequestManager and AppRequestBuilder because they always convert plain options through apply
 * before storing them.
 */
package app.glide.ext;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Overrides narrow each builder call to AppRequestOptions, so chained calls keep the app's option
 * type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

  @Override
  public AppRequestOptions skipMemoryCache(boolean value) {
    return (AppRequestOptions) super.skipMemoryCache(value);
  }

  @Override
  public AppRequestOptions lock() {
    // Locking only sets the flag and returns these same options.
    return (AppRequestOptions) super.lock();
  }

  /**
   * The cast requires the base clone to produce an object of this class.
   */
  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  /**
   * Optional, unlike transform: an image the crop cannot be applied to is loaded without it
   * instead of failing.
   */
  @Override
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions) super.optionalFitCenter();
  }

  @Override
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }

  /**
   * Glide accepts only values from 0 to 1; for example, 0.5 loads the image at half the target
   * size.
   */
  @Override
  public AppRequestOptions sizeMultiplier(float value) {
    return (AppRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public AppRequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public final AppRequestOptions placeholder(int value) {
    return (AppRequestOptions) super.placeholder(value);
  }

  /**
   * true makes the load fail when the image is not already cached instead of fetching it.
   */
  @Override
  public AppRequestOptions onlyRetrieveFromCache(boolean value) {
    return (AppRequestOptions) super.onlyRetrieveFromCache(value);
  }

  /**
   * Sets the target size in pixels, used in place of the view's size.
   */
  @Override
  public AppRequestOptions override(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  public AppRequestOptions signature(Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  @Override
  public <T> AppRequestOptions set(Option<T> option, T value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public AppRequestOptions decode(Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  @Override
  public AppRequestOptions downsample(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  /**
   * AppRequestManager and AppRequestBuilder call this on a fresh instance to copy the settings of
   * plain RequestOptions into an AppRequestOptions.
   */
  @Override
  public final AppRequestOptions apply(RequestOptions options) {
    return (AppRequestOptions) super.apply(options);
  }

  @Override
  public AppRequestOptions autoClone() {
    // After this, each later change works on a copy, so callers must keep the returned object.
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public AppRequestOptions transform(Transformation<Bitmap> transformation) {
    // The transformation is required: an image it can't be applied to fails to load.
    return (AppRequestOptions) super.transform(transformation);
  }

  @Override
  @SafeVarargs
  public final AppRequestOptions transforms(Transformation<Bitmap>... transformations) {
    // The transformations run in sequence as one combined transformation, each required as with
    // transform.
    return (AppRequestOptions) super.transforms(transformations);
  }
}
