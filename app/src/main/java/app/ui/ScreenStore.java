/*
 * Both calls take a Context for whatever storage the implementation uses, and the save reports
 * success as a boolean.
 */
package app.ui;

import android.content.Context;

/**
 * Remembers which onboarding step the user reached (see ScreenStep), so the flow resumes there.
 */
public interface ScreenStore {
    boolean saveCurrentScreen(Context context, int screen);

    int getCurrentScreen(Context context);
}
