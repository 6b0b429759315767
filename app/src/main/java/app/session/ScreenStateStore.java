/*
 * Saves and reads the current screen index as an int in the private "user-session" preferences,
 * the same file that holds the attendee id.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.ScreenStore;

public final class ScreenStateStore implements ScreenStore {
    public static final ScreenStateStore INSTANCE = new ScreenStateStore();

    @Override
    public boolean saveCurrentScreen(Context context, int screen) {
        SharedPreferences prefs = context.getSharedPreferences("user-session", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("CURRENT_SCREEN", screen);
        // commit writes synchronously and returns whether the write succeeded. That result goes
        // back to the caller.
        return e.commit();
    }

    @Override
    public int getCurrentScreen(Context context) {
        // Returns 0 when no screen has been saved yet.
        return context.getSharedPreferences("user-session", Context.MODE_PRIVATE).getInt("CURRENT_SCREEN", 0);
    }
}
