/*
 * Attaches two optional view-tree listeners to an activity's decor view and to view a, and later
 * detaches them from the decor view. b() registers each non-null listener on the decor view when
 * an activity and its window chain exist, and on a through yh.a, then sets c so that repeated
 * calls do nothing. c() acts only while c is set, and a() clears e before calling c(). Because of
 * flag c, b() and c() alternate.
 */
package g.m.b.a.k;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

@mu0
public final class dh {
    /**
     * True between a call of b() and the next call of c() that takes effect; b() does nothing
     * while it is set.
     */
    public boolean c;
    public boolean d;
    public boolean e;
    public Activity b;
    public final View a;
    public ViewTreeObserver.OnGlobalLayoutListener f;
    public ViewTreeObserver.OnScrollChangedListener g_4;

    public final void a() {
        this.e = false;
        c();
    }

    // Registers the listeners on the activity's decor view and on the view, once.
    public final void b() {
        // c is set at the end even when both listeners or the activity are null, so a later b()
        // does nothing until c is cleared.
        if (!this.c) {
            if (this.f != null) {
                if (this.b != null) {
                    g.m.b.a.a.k.v0_2.w();
                    Activity activity = this.b;
                    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this.f;
                    Window window = activity.getWindow();
                    // If the window, its decor view or its observer is missing, the decor-view
                    // registration is skipped silently and only the registration on a below
                    // happens.
                    if (!(window == null || window.getDecorView() == null || window.getDecorView().getViewTreeObserver() == null)) {
                        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                }
                g.m.b.a.a.k.v0_2.r();
                yh.a(this.a, this.f);
            }
            if (this.g_4 != null) {
                if (this.b != null) {
                    g.m.b.a.a.k.v0_2.w();
                    Activity activity2 = this.b;
                    ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = this.g_4;
                    Window window2 = activity2.getWindow();
                    if (!(window2 == null || window2.getDecorView() == null || window2.getDecorView().getViewTreeObserver() == null)) {
                        window2.getDecorView().getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
                    }
                }
                g.m.b.a.a.k.v0_2.r();
                yh.a(this.a, this.g_4);
            }
            this.c = true;
        }
    }

    // Removes the listeners from the activity's decor view.
    public final void c() {
        // With no activity, or before b() has run, nothing is removed and c keeps its value.
        if (this.b != null && this.c) {
            if (!(this.f == null || this.b == null)) {
                g.m.b.a.a.k.v0_2.b().a(this.b, this.f);
            }
            if (!(this.g_4 == null || this.b == null)) {
                g.m.b.a.a.k.v0_2.w();
                Activity activity = this.b;
                ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = this.g_4;
                Window window = activity.getWindow();
                if (!(window == null || window.getDecorView() == null || window.getDecorView().getViewTreeObserver() == null)) {
                    window.getDecorView().getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
                }
            }
            this.c = false;
        }
    }

    public dh(Activity activity, View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        this.b = activity;
        this.a = view;
        this.f = onGlobalLayoutListener;
        this.g_4 = onScrollChangedListener;
    }
}
