/*
 * A single callback, openExhibitors, with no arguments and no result.
 */
package app.ui.listeners;

/**
 * A screen that shows a preview of the exhibitors and can open their full list.
 */
public interface ExhibitorSelectionListener {
    void openExhibitors();
}
