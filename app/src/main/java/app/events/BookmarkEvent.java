package app.events;

/**
 * Posted on the EventBus when a session's bookmark is added or removed, so the agenda screens
 * reload their sessions from the cache.
 */
public class BookmarkEvent {
}
