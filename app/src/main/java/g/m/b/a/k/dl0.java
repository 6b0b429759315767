/*
 * Binder interface of getters that return strings, a list and other objects. Each method declares
 * RemoteException, so callers must handle a failed cross-process call.
 */
package g.m.b.a.k;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface dl0 extends IInterface {
    String getBody() throws RemoteException;

    zg0 getVideoController() throws RemoteException;

    List h() throws RemoteException;

    String l() throws RemoteException;

    String m() throws RemoteException;

    g.m.b.a.g.a u0() throws RemoteException;

    String v0() throws RemoteException;

    qk0 z0() throws RemoteException;
}
