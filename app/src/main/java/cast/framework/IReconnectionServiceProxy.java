/*
 * Client-side wrapper over a remote binder, tagged with the reconnection service descriptor
 * string.
 */
package cast.framework;

import android.os.IBinder;

import app.ads.client.ob0;

public final class IReconnectionServiceProxy extends ob0 implements IReconnectionService {
    public IReconnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
    }
}
