package app.glide.ext;

import android.graphics.Bitmap;

import g.g.a.q.g_2;
import g.g.a.q.h;
import g.g.a.q.i;
import g.g.a.q.m;
import g.g.a.q.o.j;
import g.g.a.u.e;

/**
 * Overrides narrow each builder call to AppRequestOptions, so chained calls keep the app's option
 * type.
 */
public final class AppRequestOptions extends e implements Cloneable {

  @Override
  public e b(boolean value) {
    return (AppRequestOptions) super.b(value);
  }

  @Override
  public e c() {
    // Sets the flag directly and returns this instead of calling super.c().
    y = true;
    return this;
  }

  @Override
  public e clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public e d() {
    return (AppRequestOptions) super.d();
  }

  @Override
  public e e() {
    return (AppRequestOptions) super.e();
  }

  @Override
  public e f() {
    return (AppRequestOptions) super.f();
  }

  @Override
  public e a(float value) {
    return (AppRequestOptions) super.a(value);
  }

  @Override
  public e a(j strategy) {
    return (AppRequestOptions) super.a(strategy);
  }

  @Override
  public e a(g.g.a.j priority) {
    return (AppRequestOptions) super.a(priority);
  }

  @Override
  public final AppRequestOptions a(int value) {
    return (AppRequestOptions) super.a(value);
  }

  @Override
  public e a(boolean value) {
    return (AppRequestOptions) super.a(value);
  }

  @Override
  public e a(int width, int height) {
    return (AppRequestOptions) super.a(width, height);
  }

  @Override
  public e a(g_2 key) {
    return (AppRequestOptions) super.a(key);
  }

  @Override
  public e a(i option, Object value) {
    return (AppRequestOptions) super.a(option, value);
  }

  @Override
  public e a(Class resourceClass) {
    return (AppRequestOptions) super.a(resourceClass);
  }

  @Override
  public e a(g.g.a.q.q.b.j strategy) {
    return (AppRequestOptions) super.a(strategy);
  }

  @Override
  public final AppRequestOptions a(e options) {
    return (AppRequestOptions) super.a(options);
  }

  @Override
  public e a() {
    return (AppRequestOptions) super.a();
  }

  @Override
  public e a(m transformation) {
    // The true argument is passed along with the transformation to the two-argument
    // a(transformation, flag) call.
    return (AppRequestOptions) a(transformation, true);
  }

  @SafeVarargs
  public final AppRequestOptions a(m<Bitmap>... transformations) {
    return (AppRequestOptions) a(new h(transformations), true);
  }
}
