/*
 * Adds a tint view under the status bar when the activity's window is translucent. The constructor
 * treats the window as translucent if the theme's windowTranslucentStatus is true or the window
 * carries FLAG_TRANSLUCENT_STATUS. In that case it adds a hidden, full-width view at the top of
 * the decor view, as tall as the system status bar. setStatusBarVisible and setStatusBarResource
 * act on that view only when translucent, because statusBarView is never created otherwise.
 */
package app.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarTintHelper {
    public ViewGroup decorView;

    public boolean translucent;

    public View statusBarView;
    public Config config;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTintHelper(Activity activity) {

        Window win = activity.getWindow();
        this.decorView = (ViewGroup) win.getDecorView();
        TypedArray typedArray = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus,
                android.R.attr.windowTranslucentNavigation});

        try {
            // Index 0 is windowTranslucentStatus, the first requested attribute. Recycling in
            // finally releases the array even if the read throws.
            this.translucent = typedArray.getBoolean(0, false);
        } finally {
            typedArray.recycle();
        }

        if ((win.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            this.translucent = true;
        }

        config = new Config(activity, this.translucent);
        if (this.translucent) {
            ViewGroup frameLayout = this.decorView;
            this.statusBarView = new View(activity);

            String message = "" + config.getHeight();

            // FrameLayout params with Gravity.TOP pin the view to the top edge of the decor view,
            // which lays out its children as a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getHeight());
            params.gravity = Gravity.TOP;
            this.statusBarView.setLayoutParams(params);
            this.statusBarView.setBackgroundColor(-1728053248);
            this.statusBarView.setVisibility(View.GONE);
            frameLayout.addView(this.statusBarView);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        if (this.translucent) {
            this.statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarResource(int drawableRes) {
        if (this.translucent) {
            this.statusBarView.setBackgroundResource(drawableRes);
        }
    }

    public static class Config {
        public final int height;

        public Config(Activity activity, boolean translucent) {

            Resources resources = activity.getResources();
            // Looks up the platform status_bar_height dimension by name. An id of 0 means it was
            // not found, so the height falls back to 0.
            int resourcesId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourcesId > 0) {
                this.height = resources.getDimensionPixelSize(resourcesId);
            } else {
                this.height = 0;
            }
        }

        public int getHeight() {
            return this.height;
        }
    }
}
