/*
 * Exposes two drawable resource ids from R as constants, one for a general error and one for a
 * missing connection; the class cannot be instantiated.
 */
package app.client.android.core;

import com.brilatec.android.elaraby.R;

/**
 * The icons of ErrorStatesView's error states (com.brilatec.android.core.widget).
 */
public final class Drawables {
    public static final int ic_error_general_new = R.drawable.ic_error_general_new;
    public static final int ic_error_no_internet_new = R.drawable.ic_error_no_internet_new;

    private Drawables() {
    }
}
