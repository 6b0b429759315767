/*
 * Declares the binder interface for a reconnection service, with a stub whose asInterface turns a
 * raw IBinder into an IReconnectionService.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import app.ads.client.pb0;

public interface IReconnectionService extends IInterface {

    public static abstract class IReconnectionServiceStub extends pb0 implements IReconnectionService {
        public static IReconnectionService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder in this process that already implements the interface is returned directly;
            // any other binder is wrapped in a proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
            if (queryLocalInterface instanceof IReconnectionService) {
                return (IReconnectionService) queryLocalInterface;
            }
            return new IReconnectionServiceProxy(binder);
        }
    }
}
