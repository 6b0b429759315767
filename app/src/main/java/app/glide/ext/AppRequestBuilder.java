package app.glide.ext;

import android.content.Context;

import g.g.a.e;
import g.g.a.l;
import g.g.a.m;

/**
 * The request builder returns itself from its overrides so calls can chain with the app's type.
 */
public class AppRequestBuilder<TranscodeType> extends l<TranscodeType> implements Cloneable {
  public AppRequestBuilder(e glide, m requestManager,
      Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public l a(g.g.a.u.e requestOptions) {
    super.a(requestOptions);
    return this;
  }

  @Override
  public l clone_2() {
    return (AppRequestBuilder) super.clone_2();
  }

  @Override
  public l a(Object model) {
    super.a(model);
    return this;
  }

  /**
   * clone() goes to clone_2(), so both clone paths return an AppRequestBuilder.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return (AppRequestBuilder) super.clone_2();
  }

  @Override
  public l a(String url) {
    super.a(url);
    return this;
  }
}
