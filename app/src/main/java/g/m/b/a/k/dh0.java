/*
 * Parcelable holding one int, f_3, written as field number 2 inside an object header, with eh0 as
 * its CREATOR.
 */
package g.m.b.a.k;

import android.os.Parcel;
import android.os.Parcelable;

import app.navigation.NetworkUtils;

@mu0
public final class dh0 extends g.m.b.a.f.j.a.a {
    public static final Parcelable.Creator<dh0> CREATOR = new eh0();
    public final int f_3;

    public dh0(int value) {
        this.f_3 = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is needed by endObjectHeader, which must run after the field is
        // written.
        int headerEnd = NetworkUtils.beginObjectHeader(parcel);
        NetworkUtils.writeInt(parcel, 2, this.f_3);
        NetworkUtils.endObjectHeader(parcel, headerEnd);
    }
}
