/*
 * Receives native ad content, wraps it in gl0 and then in AbstractAdViewAdapter.b, and passes it
 * with the adapter to the mediation listener taken from the stored listener.
 */
package g.m.b.a.k;

import com.google.ads.mediation.AbstractAdViewAdapter;

@mu0
public final class dm0 extends pl0 {
    public final g.m.b.a.a.j.d.a f;

    public dm0(g.m.b.a.a.j.d.a listener) {
        this.f = listener;
    }

    @Override
    public final void a(dl0 nativeAdContent) {
        g.m.b.a.a.j.d.a listener = this.f;
        gl0 nativeAd = new gl0(nativeAdContent);
        // Assumes the stored listener is an AbstractAdViewAdapter.e; any other type throws
        // ClassCastException here.
        AbstractAdViewAdapter.e adapterListener = (AbstractAdViewAdapter.e) listener;
        g.m.b.a.a.l.e mediationListener = adapterListener.g;
        AbstractAdViewAdapter adapter = adapterListener.f;
        AbstractAdViewAdapter.b mappedAd = new AbstractAdViewAdapter.b(nativeAd);
        ((gr0) mediationListener).a(adapter, mappedAd);
    }
}
