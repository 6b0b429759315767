/*
 * Runnable that defers the static call yn.a, using the target f and argument g_4 captured at
 * construction.
 */
package g.m.b.a.k;

public final class do_ implements Runnable {
    public ho g_4;
    public yn f;

    public do_(yn target, ho argument) {
        this.f = target;
        this.g_4 = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        yn.a(this.f, this.g_4);
    }
}
