/*
 * Handler registered for the "/logScionEvent" message. For messages whose ads_id equals b, it
 * calls F1 or G1 on the target held weakly in a.
 */
package g.m.b.a.k;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class dk0 extends kt0 implements an0 {
    public final WeakReference<wj0> a;
    public final String b;

    public dk0(wj0 target, String adsId) {
        this.a = new WeakReference<>(target);
        this.b = adsId;
    }

    @Override
    public final void a(g.m.b.a.a.k.a.j registry) {
        registry.a("/logScionEvent", this);
    }

    @Override
    public final void a(di webView, Map<String, String> map) {
        String str = map.get("ads_id");
        if (!TextUtils.isEmpty(str) && this.b.equals(str)) {
            // The value -1 remains when eventType is missing or not a number; the parse error is
            // logged and neither branch matches. For example, "1" leads to F1 and "0" leads to G1.
            int i = -1;
            try {
                i = Integer.parseInt(map.get("eventType"));
            } catch (Exception e) {
                g.m.b.a.f.l.j.b("Parse Scion log event type error", e);
            }
            if (1 == i) {
                // The weak reference may already be cleared, and in that case the event is
                // dropped.
                wj0 target = this.a.get();
                if (target != null) {
                    ((g.m.b.a.a.k.c) target).F1();
                }
            } else if (i == 0) {
                wj0 target2 = this.a.get();
                if (target2 != null) {
                    ((g.m.b.a.a.k.c) target2).G1();
                }
            }
        }
    }
}
