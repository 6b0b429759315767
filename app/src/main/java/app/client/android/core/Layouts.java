/*
 * Re-exports one layout resource id from R; the class cannot be instantiated.
 */
package app.client.android.core;

import com.brilatec.android.elaraby.R;

/**
 * The layout ErrorStatesView inflates (com.brilatec.android.core.widget).
 */
public final class Layouts {
    public static final int view_error_states = R.layout.view_error_states;

    private Layouts() {
    }
}
