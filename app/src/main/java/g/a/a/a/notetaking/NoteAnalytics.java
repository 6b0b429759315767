/*
 * Builds a JSONObject of string properties for each event and hands it to a new AnalyticsTracker
 * on the application instance. Most events start from props(note), which adds the note's local id,
 * server id and event id. withMode adds one more key, whose name varies: "Mode", "Change" or
 * "Source". Only trackNoteOpened takes loose values instead of a NoteModel.
 */
package g.a.a.a.notetaking;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;
import com.brilatec.android.whitelabeled.notetaking.model.NoteSession;
import com.brilatec.android.whitelabeled.notetaking.model.NoteSpeaker;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.AnalyticsTracker;

/**
 * Analytics events of note taking. Every event names the note (local and server id) and its event;
 * "mode" says whether it happened online or offline, "source" where an image came from.
 */
public final class NoteAnalytics {

    public static final NoteAnalytics instance = new NoteAnalytics();

    private NoteAnalytics() {
    }

    public static void trackNoteOpened(String noteLocalId, String noteId, String createdAt, String eventId) {
        JSONObject props = new JSONObject();
        // Uses the same keys as props, so this event lines up with the others in reports.
        put(props, "Note Local ID", noteLocalId);
        put(props, "Note ID", noteId);
        put(props, "Created At", createdAt);
        put(props, "Event ID", eventId);
        track("Note Opened", props);
    }

    public static void logNoteCreated(String mode, NoteModel note) {
        track("Note Created", withMode(note, "Mode", mode));
    }

    public static void logNoteDeleted(String mode, NoteModel note) {
        track("Note Deleted", withMode(note, "Mode", mode));
    }

    public static void logTrackChanged(String change, NoteModel note) {
        JSONObject props = withMode(note, "Change", change);
        // The track id is read from the note as it stands at the moment of the call.
        put(props, "Track ID", note.getAgenda_track_id());
        track("Note Track Changed", props);
    }

    public static void logImageAdded(String source, NoteModel note) {
        track("Note Image Added", withMode(note, "Source", source));
    }

    public static void logImageDeleted(NoteModel note) {
        track("Note Image Deleted", props(note));
    }

    public static void logSessionLinked(NoteModel note, NoteSession session) {
        JSONObject props = props(note);
        // Session and speaker values are added on top of the note's three ids.
        put(props, "Session ID", session.getId());
        put(props, "Session Name", session.getName());
        track("Note Session Linked", props);
    }

    public static void logSpeakerLinked(NoteModel note, NoteSpeaker speaker) {
        JSONObject props = props(note);
        put(props, "Speaker ID", speaker.getId());
        put(props, "Speaker Name", speaker.getName());
        track("Note Speaker Linked", props);
    }

    private static JSONObject withMode(NoteModel note, String key, String value) {
        JSONObject props = props(note);
        put(props, key, value);
        return props;
    }

    private static JSONObject props(NoteModel note) {
        JSONObject props = new JSONObject();
        put(props, "Note Local ID", note.getLocalId());
        put(props, "Note ID", note.getId());
        put(props, "Event ID", note.getEvent_id());
        return props;
    }

    private static void put(JSONObject props, String key, String value) {
        try {
            // With org.json, putting a null value removes the key, so a null id leaves that
            // property out rather than sending null.
            props.put(key, value);
        } catch (JSONException e) {
            // a string value is always accepted
        }
    }

    private static void track(String event, JSONObject props) {
        // A new tracker on the application instance for each event, so tracking needs no Activity.
        new AnalyticsTracker(BrilatecApplication.instance).track(event, props);
    }
}
