/*
 * Holds a parcelable set of cast settings in final fields. The constructor normalises absent
 * inputs so the application id, namespace list and launch options are never null. writeToParcel
 * emits each field under a fixed numeric id, and CREATOR is a p instance serving as the Parcelable
 * reader.
 */
package cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cast.framework.p;
import app.ads.client.go;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CastOptions extends g.m.b.a.f.j.a.a {
    public static final Parcelable.Creator<CastOptions> CREATOR = new p();
    public final String applicationId;
    public final List<String> supportedNamespaces;
    public final boolean enableDiscovery;
    public final g.m.b.a.e.f launchOptions;
    public final boolean resumeSavedSession;
    public final g.m.b.a.e.l.i.a mediaOptions;
    public final boolean enableReconnection;
    public final double resumeDelay;

    public CastOptions(String applicationId, List<String> list, boolean enableDiscovery, g.m.b.a.e.f launchOptions, boolean resumeSavedSession, g.m.b.a.e.l.i.a mediaOptions, boolean enableReconnection, double resumeDelay) {
        int size;
        // Null and empty ids both end up as the empty string.
        this.applicationId = TextUtils.isEmpty(applicationId) ? "" : applicationId;
        // A null list counts as size zero, so supportedNamespaces is always a fresh ArrayList of
        // its own; later changes to the caller's list do not reach it.
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        this.supportedNamespaces = new ArrayList<>(size);
        if (size > 0) {
            this.supportedNamespaces.addAll(list);
        }
        this.enableDiscovery = enableDiscovery;
        // Without launch options, a default is built from false and a value derived from the
        // device's default locale at construction time.
        this.launchOptions = launchOptions == null ? new g.m.b.a.e.f(false, go.a(Locale.getDefault())) : launchOptions;
        this.resumeSavedSession = resumeSavedSession;
        this.mediaOptions = mediaOptions;
        this.enableReconnection = enableReconnection;
        this.resumeDelay = resumeDelay;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each field is written under its own numeric id, 2 through 9, between the call returning
        // start and the closing f(parcel, start) call.
        int start = g.a.a.a.g0.f.b(parcel);
        g.a.a.a.g0.f.a(parcel, 2, this.applicationId, false);
        // Namespaces are written through the read-only view rather than the field itself.
        g.a.a.a.g0.f.b(parcel, 3, getSupportedNamespaces());
        g.a.a.a.g0.f.a(parcel, 4, this.enableDiscovery);
        g.a.a.a.g0.f.a(parcel, 5, this.launchOptions, flags, false);
        g.a.a.a.g0.f.a(parcel, 6, this.resumeSavedSession);
        g.a.a.a.g0.f.a(parcel, 7, this.mediaOptions, flags, false);
        g.a.a.a.g0.f.a(parcel, 8, this.enableReconnection);
        g.a.a.a.g0.f.a(parcel, 9, this.resumeDelay);
        g.a.a.a.g0.f.f(parcel, start);
    }

    public boolean isResumeSavedSession() {
        return this.resumeSavedSession;
    }

    public List<String> getSupportedNamespaces() {
        // The view rejects changes such as add with UnsupportedOperationException but still
        // reflects the backing list.
        return Collections.unmodifiableList(this.supportedNamespaces);
    }
}
