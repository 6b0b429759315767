/*
 * Shared state for view animators: a weak reference to the target view, a count and a list of
 * animations.
 */
package app.ui.tabs;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ViewAnimatorBase {
    /**
     * A weak reference does not stop the view from being garbage collected, so users must check it
     * for null.
     */
    public WeakReference<View> viewRef;
    public int animationCount = 0;
    public List<Animation> animations = new ArrayList<>();
    /**
     * Static, so one value is shared by all instances.
     */
    public static boolean  isApiSupported = true;


    public ViewAnimatorBase(View view) {

        this.viewRef = new WeakReference<>(view);
    }
}
