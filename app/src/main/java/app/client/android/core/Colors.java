/*
 * Re-exports a colour resource id from the app's R class as a constant; the private constructor
 * keeps the class from being instantiated.
 */
package app.client.android.core;

import com.brilatec.android.elaraby.R;

/**
 * The colours ErrorStatesView paints with (com.brilatec.android.core.widget).
 */
public final class Colors {
    public static final int white = R.color.white;

    private Colors() {
    }
}
