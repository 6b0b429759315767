/*
 * Abstract Binder stub that registers itself under the interface descriptor given in its
 * constructor and turns incoming transactions into calls on its abstract methods. onTransact first
 * offers each call to zza. If zza declines, codes 1 to 9 each read their arguments from the Parcel
 * in a fixed order, call one method and write a no-exception reply. Codes outside 1 to 9 return
 * false.
 */
package g.m.b.a.k;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class dg0 extends pb0 implements cg0 {
    public dg0() {
        attachInterface(this, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (zza(code, data, reply, flags)) {
            return true;
        }
        // Both stay null when the caller sent a null binder, and that null is passed on to a or b
        // unchanged.
        tg0 correlationIdProvider = null;
        wf0 adListener = null;
        switch (code) {
            case 1: {
                zf0 adLoader = d1();
                // Case 1 writes its own reply header before the returned object and returns at
                // once, so the shared header at the end is not written twice.
                reply.writeNoException();
                qb0.a(reply, adLoader);
                return true;
            }
            case 2: {
                // Prefer the local implementation when caller and callee share a process.
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdListener");
                    adListener = local instanceof wf0 ? (wf0) local : new yf0(binder);
                }
                a(adListener);
                break;
            }
            case 3:
                a(ml0.a(data.readStrongBinder()));
                break;
            case 4:
                a(pl0.a(data.readStrongBinder()));
                break;
            case 5:
                // The string is read before the two binders, and this order must match the order
                // in which the caller wrote the Parcel.
                a(data.readString(), vl0.a(data.readStrongBinder()), sl0.a(data.readStrongBinder()));
                break;
            case 6:
                a(qb0.a(data, lk0.CREATOR));
                break;
            case 7: {
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
                    correlationIdProvider = local instanceof tg0 ? (tg0) local : new ug0(binder);
                }
                b(correlationIdProvider);
                break;
            }
            case 8:
                a(zl0.a(data.readStrongBinder()), qb0.a(data, hf0.CREATOR));
                break;
            case 9:
                a(qb0.a(data, g.m.b.a.a.j.f.CREATOR));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
