/*
 * Each constant carries the exact string sent to the server, which differs in case from name(), so
 * requests use value.
 */
package app.bookmarks;

/**
 * The kinds of item a user can bookmark, with the bookmarkable_type the bookmark calls send.
 */
public enum BookmarkType {
    ATTENDEE("Attendee");

    public final String value;

    BookmarkType(String value) {
        this.value = value;
    }
}
