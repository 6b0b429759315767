/*
 * Runnable that, when run, sends the captured JSON as a "fetchHttpRequestCompleted" message
 * through its owner's g_4, then logs the dispatch.
 */
package g.m.b.a.k;

import org.json.JSONObject;

public final class dn0 implements Runnable {
    public cn0 g_4;
    public JSONObject f;

    public dn0(cn0 owner, JSONObject jSONObject) {
        this.g_4 = owner;
        this.f = jSONObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.g_4.g_4.b("fetchHttpRequestCompleted", this.f);
        g.m.b.a.f.l.j.l("Dispatched http response.");
    }
}
