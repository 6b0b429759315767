/*
 * Wraps callback f and forwards each MediaSessionCompat given to a() straight to it; it also holds
 * map g, which starts empty.
 */
package g.m.b.a.k;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class dn extends ym {
    public final l0.b.k.f.f f;
    public final Map<l0.b.k.f.e, Set<l0.b.k.f.f.a>> g = new HashMap<>();

    public dn(l0.b.k.f.f callback) {
        this.f = callback;
    }

    public final void a(MediaSessionCompat mediaSessionCompat) {
        this.f.a(mediaSessionCompat);
    }
}
