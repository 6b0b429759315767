/*
 * Exposes two styleable attribute arrays from R under names outside the resource class; it has no
 * instances.
 */
package app.core.shared.ids;

import com.brilatec.android.elaraby.R;

/**
 * The attribute arrays the shared widgets pass to obtainStyledAttributes (res/values/attrs_core.xml);
 * the widgets read each attribute by its index in the array.
 */
public final class Styleable {
    /**
     * The same array objects as in R, not copies.
     */
    public static final int[] TagView = R.styleable.TagView;
    public static final int[] FastScrollRecyclerView = R.styleable.FastScrollRecyclerView;

    private Styleable() {
    }
}
