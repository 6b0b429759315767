/*
 * Callback told whether the current user is now a guest.
 */
package app.guest.session;

public interface ToggleListener {

    public void onChanged(boolean isGuest);
}
