/*
 * Copies two view ids from R into constants; the private constructor keeps the class from being
 * instantiated.
 */
package app.client.android.core;

import com.brilatec.android.elaraby.R;

/**
 * The view ids ErrorStatesView looks up in its layout (com.brilatec.android.core.widget).
 */
public final class Ids {
    public static final int errorMessage = R.id.errorMessage;
    public static final int retryBtn = R.id.retryBtn;

    private Ids() {
    }
}
