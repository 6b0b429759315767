/*
 * Each override calls the RequestBuilder method and then returns this builder rather than the base
 * return value. placeholder and transforms instead replace requestOptions with an
 * AppRequestOptions obtained through appOptions, so the builder's options end up with the app's
 * option type.
 */
package app.glide.ext;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request builder returns itself from its overrides so calls can chain with the app's type.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  public AppRequestBuilder(Glide glide, RequestManager requestManager,
      Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public AppRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
    // The base return value is dropped, so this relies on the base call changing this builder
    // itself.
    super.apply(requestOptions);
    return this;
  }

  /**
   * Both clone paths return an AppRequestBuilder.
   */
  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(Object model) {
    super.load(model);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(String url) {
    super.load(url);
    return this;
  }

  /**
   * The assignment is needed because appOptions may return a new object rather than the stored
   * options.
   */
  public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
    requestOptions = appOptions().placeholder(resourceId);
    return this;
  }

  @SafeVarargs
  public final AppRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
    requestOptions = appOptions().transforms(transformations);
    return this;
  }

  /** This request's own options, as AppRequestOptions. */
  private AppRequestOptions appOptions() {
    RequestOptions options = getMutableOptions();
    // When the mutable options are a plain RequestOptions, their settings are copied into a new
    // AppRequestOptions, which the caller then stores back into requestOptions.
    return options instanceof AppRequestOptions ? (AppRequestOptions) options : new AppRequestOptions().apply(options);
  }
}
