/*
 * Adds an initialization flag: r() runs t() and only then sets g_4, so if t() throws, the object
 * stays uninitialized and u() keeps throwing IllegalStateException.
 */
package g.m.b.a.k;

public abstract class dk extends ck {
    public boolean g_4;

    public abstract void t();

    public final void u() {
        if (!s()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public dk(fk owner) {
        super(owner);
    }

    public final void r() {
        t();
        this.g_4 = true;
    }

    public final boolean s() {
        if (this.g_4) {
            return true;
        }
        return false;
    }
}
