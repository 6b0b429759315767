/*
 * Wraps a remote binder as an ISession, using the session descriptor string.
 */
package cast.framework;

import android.os.IBinder;

import app.ads.client.ob0;

public final class ISessionProxy extends ob0 implements ISession {
    public ISessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISession");
    }
}
