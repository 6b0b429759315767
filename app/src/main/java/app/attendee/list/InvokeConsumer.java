package app.attendee.list;

import o0.c.e0.f;
import q0.r.a.b;
import q0.r.b.i;

/**
 * Passes each emitted item to the callback. The callback's result has to be non-null.
 */
public final class InvokeConsumer implements f {
  public final b callback;

  public InvokeConsumer(b callback) {
    this.callback = callback;
  }

  @Override
  public final void a(Object o) {
    i.a(callback.a(o), "invoke(...)");
  }
}
