/*
 * Builds the client object for a connection: the options argument is cast, checked with a
 * required-options message, and four of its fields go to yn.
 */
package cast.api;

import android.content.Context;
import android.os.Looper;

import g.m.b.a.f.j.a1;
import app.ads.client.yn;

public final class CastClientBuilder extends g.m.b.a.f.g.a.b {
    @Override
    public final g.m.b.a.f.g.a.f a(Context context, Looper looper, a1 clientSettings, Object options, g.m.b.a.f.g.d.b connectionCallbacks, g.m.b.a.f.g.d.c connectionFailedListener) {
        // Any options object of another type fails here with a ClassCastException.
        g.m.b.a.e.e.c castOptions = (g.m.b.a.e.e.c) options;
        g.a.a.a.g0.f.b(castOptions, "Setting the API options is required.");
        return new yn(context, looper, clientSettings, castOptions.f_3, castOptions.i, castOptions.g_4, castOptions.h, connectionCallbacks, connectionFailedListener);
    }
}
