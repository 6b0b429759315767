/*
 * Declares the binder interface for a session, with a stub whose asInterface maps a raw IBinder to
 * an ISession.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import app.ads.client.pb0;

public interface ISession extends IInterface {

    public static abstract class ISessionStub extends pb0 implements ISession {
        public static ISession asInterface(IBinder binder) {
            // A null binder yields null; a local implementation is returned as is, otherwise
            // ISessionProxy wraps it.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
            if (queryLocalInterface instanceof ISession) {
                return (ISession) queryLocalInterface;
            }
            return new ISessionProxy(binder);
        }
    }
}
