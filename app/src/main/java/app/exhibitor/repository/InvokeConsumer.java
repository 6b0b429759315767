package app.exhibitor.repository;

import o0.c.e0.f;

import q0.r.b.i;

/**
 * Adapts a one-argument function object to the f callback by invoking it with the received value.
 */
public final class InvokeConsumer implements f {
    public final q0.r.a.b function;

    public InvokeConsumer(q0.r.a.b function) {
        this.function = function;
    }

    @Override
    public final void a(Object t) {
        // The function's result is only checked against null and then discarded.
        i.a(this.function.a(t), "invoke(...)");
    }
}
