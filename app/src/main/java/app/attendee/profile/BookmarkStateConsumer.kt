/*
 * Rx Consumer that passes each Boolean a bookmark Single emits to the fragment's
 * updateBookmarkState.
 */
package app.attendee.profile

import io.reactivex.functions.Consumer

/**
 * Shows the participant's bookmark state as the server answered it: after reading it, after
 * bookmarking (BookmarkConsumer) and after removing the bookmark (UnBookmarkConsumer).
 */
class BookmarkStateConsumer(private val fragment: AttendeeProfileFragment) : Consumer<Boolean> {
    override fun accept(bookmarked: Boolean) {
        fragment.updateBookmarkState(bookmarked)
    }
}

/**
 * Both aliases name the same class, so read, bookmark and unbookmark results all update the screen
 * the same way.
 */
typealias BookmarkConsumer = BookmarkStateConsumer

typealias UnBookmarkConsumer = BookmarkStateConsumer
