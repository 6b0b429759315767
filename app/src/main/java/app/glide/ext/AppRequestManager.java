package app.glide.ext;

import android.content.Context;

import g.g.a.e;
import g.g.a.l;
import g.g.a.m;
import g.g.a.r.h;

/**
 * Request manager that creates AppRequestBuilder instances and stores options as
 * AppRequestOptions.
 */
public class AppRequestManager extends m {

  public AppRequestManager(e glide, h lifecycle,
      g.g.a.r.m treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public l a(Class resourceClass) {
    return new AppRequestBuilder<>(f, this, resourceClass, g_4);
  }

  @Override
  public l d() {
    return (AppRequestBuilder) super.d();
  }

  @Override
  public l e() {
    return (AppRequestBuilder) super.e();
  }

  @Override
  public void a(g.g.a.u.e toSet) {
    // Options that are not yet AppRequestOptions are copied into a new AppRequestOptions first, so
    // the stored options always have this type.
    if (toSet instanceof AppRequestOptions) {
      super.a(toSet);
    } else {
      super.a(new AppRequestOptions().a(toSet));
    }
  }
}
