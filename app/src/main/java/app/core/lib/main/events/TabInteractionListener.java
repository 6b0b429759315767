/*
 * Callback from an event list tab up to the screen holding the tabs.
 */
package app.core.lib.main.events;

/**
 * Implemented by the screen hosting the event list tabs; a tab calls it when its list shows live
 * events, so the host can switch to the live tab.
 */
public interface TabInteractionListener {

    void selectFirstTab();
}
