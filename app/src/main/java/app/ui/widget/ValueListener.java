/*
 * Callback for an action, given by actionId, on the item with a string id.
 */
package app.ui.widget;

public interface ValueListener {
    void onItemAction(String id, int actionId);
}
