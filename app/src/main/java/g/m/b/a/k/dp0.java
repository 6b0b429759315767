/*
 * fp0 action that carries an int code and hands it to h on the owner's callback e; when e is null,
 * the call does nothing.
 */
package g.m.b.a.k;

import android.os.RemoteException;

public final class dp0 implements fp0 {
    public int a;

    public dp0(int code) {
        this.a = code;
    }

    @Override // g.m.b.a.k.fp0
    public final void a(gp0 owner) throws RemoteException {
        nb callback = owner.e;
        if (callback != null) {
            callback.h(this.a);
        }
    }
}
