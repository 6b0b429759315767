/*
 * Callback pair for something being opened or closed.
 */
package app.ui.tabs;

public interface VisibilityListener {
    void onOpened();

    void onClosed();
}
