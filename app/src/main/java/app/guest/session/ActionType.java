/*
 * Names the kinds of guest actions, each carrying a fixed lowercase string in value, which is what
 * UserAction stores and compares against OPEN_SCREEN.
 */
package app.guest.session;

public enum ActionType {

    OPEN_SCREEN("open_screen"),
    RATE_SESSION("rate_session"),
    VOTE_QUESTION("vote_question"),
    REACT("react"),
    VOTE_POLL("vote_poll"),
    WRITE_COMMENT("write_comment"),
    BOOK_MARK_PARTNER("book_mark_partner"),
    BOOK_MARK_SPONSOR("book_mark_sponsor"),
    BOOK_MARK_EXHIBITOR("book_mark_exhibitor"),
    BOOK_MARK_SESSION("book_mark_session"),
    BOOK_MARK_SPEAKER("book_mark_speaker");

    public final String value;

    ActionType(String s) {
        this.value = s;
    }
}
