package app.client.android.features.bus;

/**
 * Posted on the EventBus when the user's recommended matches are ready; the home screen then shows
 * the matches popup.
 */
public class MatchesReadyEvent {
}
