/*
 * Stores the value of a.b() and tells whether more than a given interval has passed since then.
 */
package g.m.b.a.k;

import app.navigation.NetworkUtils;

public final class dm {
    public final g.m.b.a.f.l.b a;
    public long b;

    public dm(g.m.b.a.f.l.b clock) {
        NetworkUtils.requireNonNull(clock);
        this.a = clock;
    }

    public final void a() {
        this.b = this.a.b();
    }

    public final boolean a(long interval) {
        // A value of 0 means a() never ran, so the check passes.
        if (this.b == 0) {
            return true;
        }
        // The test is strictly greater: stored 1000, now 1500 and interval 500 give false.
        return this.a.b() - this.b > interval;
    }
}
