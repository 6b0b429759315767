/*
 * Maps each event time status to its server string.
 */
package app.core.lib.main.events.data;

/**
 * The time status of an event as the server names it: the tab key, the time_status[] filter of
 * the events request and the state of each returned event.
 */
public enum EventListStatus {
    LIVE("live"),
    UPCOMING("upcoming"),
    PREVIOUS("past");

    /**
     * The string sent and received. PREVIOUS travels as "past", so use this field, not name().
     */
    public final String value;

    EventListStatus(String value) {
        this.value = value;
    }
}
