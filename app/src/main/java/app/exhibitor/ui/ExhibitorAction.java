/*
 * Action kinds; click listeners pass OPEN_PROFILE and OPEN_MESSAGES by name() to
 * logBookmarkAction.
 */
package app.exhibitor.ui;

public enum ExhibitorAction {
    BOOKMARK,
    OPEN_PROFILE,
    OPEN_MESSAGES;

    ExhibitorAction() {
    }
}
