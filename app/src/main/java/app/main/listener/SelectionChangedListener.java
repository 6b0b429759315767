package app.main.listener;

/**
 * Told when the cursor or selection moves in the text field that shows an item of a list.
 */
public interface SelectionChangedListener {

    void onSelectionChanged(Object item, int selStart, int selEnd);
}
