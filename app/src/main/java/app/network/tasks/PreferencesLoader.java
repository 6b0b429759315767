/*
 * Keeps the user's email, notification, messaging and Facebook preference flags in step with the
 * server through one editPreferences endpoint. fetchPreferences either serializes the public flag
 * fields into a nested user.preferences JSON object or sends only the user id, then enqueues
 * responseCallback. onBodyReceived wraps an incoming body into request, and parseResponse reads
 * request.data back into the same flag fields, so the fields serve as both input and output.
 * Callers set the flags before fetchPreferences when useJsonBody is true, and read them once the
 * reply has been parsed.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiResponse;
import app.data.mapping.UserMapper;
import retrofit2.Call;
import okhttp3.ResponseBody;

/**
 * Reads or updates the user's notification and email preferences. With useJsonBody the current
 * field values are sent, and the reply is parsed back into the same fields.
 */
public class PreferencesLoader extends BaseNetworkRequest {

    /**
     * Each email flag is sent, and read back, under the key of the same meaning inside the email
     * section, for example emailWeeklyDigest as email.weeklyDigest.
     */
    public boolean emailFollow;
    public boolean emailMention;
    public boolean emailEventReminder;
    public boolean emailWeeklyDigest;
    public boolean emailEventInvitesFromFriendsOnly;
    /**
     * Although it sits with the email flags, this one travels in its own messaging section under
     * the key isAllowingMessaging.
     */
    public boolean messagingAllowed;

    /**
     * Notification flags map to the notification section. Here the mention flag is
     * notification.mention, which is a different key from email.mention.
     */
    public boolean notificationEventAnnouncement;
    public boolean notificationEventPoll;
    public boolean notificationMention;
    public boolean notificationNewComment;
    public boolean notificationNewReaction;
    public boolean notificationEventReminder;
    public boolean notificationEventInvitesFromFriendsOnly;

    /**
     * Maps to fb.autoRSVP, the only field in the fb section.
     */
    public boolean fbAutoRsvp;

    /**
     * Chooses which editPreferences overload fetchPreferences calls. It is set only by the
     * constructor here.
     */
    public boolean useJsonBody;

    /**
     * The flags start as Java's default false, so a JSON call made before any flag is set sends
     * every flag as false.
     */
    public PreferencesLoader(Context con, boolean useJsonBody) {
        super(con);
        this.useJsonBody = useJsonBody;
    }

    /**
     * Each new body replaces whatever response request held before.
     */
    @Override
    public void onBodyReceived(String body) {
        // Each body is wrapped in ApiResponse. parseResponse reads its data object.
        request = new ApiResponse(body);
    }

    /**
     * The request is enqueued, so the flag fields have not changed yet when this method returns.
     */
    public void fetchPreferences() {
        GetUserActivitiesInterface api = UserMapper.createService(GetUserActivitiesInterface.class, context);
        Call<ResponseBody> call;

        if (useJsonBody) {
            // The outgoing JSON uses the keys the reply is read with.
            String userId = this.userId;

            // The result nests user, then preferences, then one object per section, e.g.
            // {"user":{"preferences":{"email":{"follow":true,...},"notification":{...},"fb":{"autoRSVP":false},"twitter":{},"messaging":{...}}}}.
            JSONObject jsonObj = new JSONObject();
            JSONObject userJson = new JSONObject();
            JSONObject preferencesJson = new JSONObject();
            try {
                JSONObject emailJson = new JSONObject();
                emailJson.put("follow", emailFollow);
                emailJson.put("mention", emailMention);
                emailJson.put("eventReminder", emailEventReminder);
                emailJson.put("weeklyDigest", emailWeeklyDigest);
                emailJson.put("eventInvitesFromFriendsOnly", emailEventInvitesFromFriendsOnly);
                preferencesJson.put("email", emailJson);

                JSONObject notificationJson = new JSONObject();
                notificationJson.put("eventAnnouncement", notificationEventAnnouncement);
                notificationJson.put("eventPoll", notificationEventPoll);
                notificationJson.put("newComment", notificationNewComment);
                notificationJson.put("newReaction", notificationNewReaction);
                notificationJson.put("mention", notificationMention);
                notificationJson.put("eventReminder", notificationEventReminder);
                notificationJson.put("eventInvitesFromFriendsOnly", notificationEventInvitesFromFriendsOnly);
                preferencesJson.put("notification", notificationJson);

                JSONObject fbJson = new JSONObject();
                fbJson.put("autoRSVP", fbAutoRsvp);
                preferencesJson.put("fb", fbJson);

                JSONObject twitterJson = new JSONObject();
                // The twitter section is always sent as an empty object.
                preferencesJson.put("twitter", twitterJson);

                JSONObject messagingJson = new JSONObject();
                messagingJson.put("isAllowingMessaging", messagingAllowed);
                preferencesJson.put("messaging", messagingJson);

                userJson.put("preferences", preferencesJson);
                jsonObj.put("user", userJson);
            } catch (JSONException e) {
            }
            // The JSON goes to the endpoint as a string built by toString(), next to the user id.
            call = api.editPreferences(userId,jsonObj.toString());
        } else {
            // Without a JSON body the same endpoint is called with only the user id. The fields
            // then reflect the server's reply.
            call = api.editPreferences(userId);
        }
        // responseCallback is shared by both branches, so both kinds of call are handled by the
        // same response path.
        call.enqueue(responseCallback);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException {
        // getJSONObject throws if the user, preferences, email, messaging, notification or fb
        // object is missing. Inside each section, absent keys become false.
        JSONObject preferencesJson = request.data.getJSONObject("user").getJSONObject("preferences");
        // Sections are read in order email, messaging, notification, fb. If a later section is
        // missing, the exception comes after the earlier fields were already overwritten.
        JSONObject emailJson = preferencesJson.getJSONObject("email");
        // Worked cases: "follow": true gives optBoolean true, and optInt stays 0, so the flag is
        // true. "follow": 1 gives optBoolean false, but optInt is 1, so the flag becomes true.
        emailFollow = emailJson.optBoolean("follow");
        // A flag can arrive as a boolean or as the number 1. Either form sets true, and 0 or
        // anything else stays false.
        if (emailJson.optInt("follow") == 1) emailFollow = true;
        emailMention = emailJson.optBoolean("mention");
        if (emailJson.optInt("mention") == 1) emailMention = true;
        emailEventReminder = emailJson.optBoolean("eventReminder");
        if (emailJson.optInt("eventReminder") == 1) emailEventReminder = true;
        emailWeeklyDigest = emailJson.optBoolean("weeklyDigest");
        if (emailJson.optInt("weeklyDigest") == 1) emailWeeklyDigest = true;
        emailEventInvitesFromFriendsOnly = emailJson.optBoolean("eventInvitesFromFriendsOnly");
        if (emailJson.optInt("eventInvitesFromFriendsOnly") == 1)
            emailEventInvitesFromFriendsOnly = true;

        JSONObject messagingJson = preferencesJson.getJSONObject("messaging");
        messagingAllowed = messagingJson.optBoolean("isAllowingMessaging");
        if (messagingJson.optInt("isAllowingMessaging") == 1)
            messagingAllowed = true;

        JSONObject notificationJson = preferencesJson.getJSONObject("notification");
        // All five booleans are read first and the int overrides follow. The order only needs each
        // override to come after its own optBoolean, because the override can only turn a flag on.
        notificationEventAnnouncement = notificationJson.optBoolean("eventAnnouncement");
        notificationEventPoll = notificationJson.optBoolean("eventPoll");
        notificationNewComment = notificationJson.optBoolean("newComment");
        notificationNewReaction = notificationJson.optBoolean("newReaction");
        notificationMention = notificationJson.optBoolean("mention");
        if (notificationJson.optInt("eventAnnouncement") == 1)
            notificationEventAnnouncement = true;
        if (notificationJson.optInt("eventPoll") == 1)
            notificationEventPoll = true;
        if (notificationJson.optInt("newComment") == 1)
            notificationNewComment = true;
        if (notificationJson.optInt("newReaction") == 1)
            notificationNewReaction = true;
        if (notificationJson.optInt("mention") == 1)
            notificationMention = true;
        // These two flags are read and overridden one right after the other, which gives the same
        // result as the grouped pattern above.
        notificationEventReminder = notificationJson.optBoolean("eventReminder");
        if (notificationJson.optInt("eventReminder") == 1)
            notificationEventReminder = true;
        notificationEventInvitesFromFriendsOnly = notificationJson.optBoolean("eventInvitesFromFriendsOnly");
        if (notificationJson.optInt("eventInvitesFromFriendsOnly") == 1)
            notificationEventInvitesFromFriendsOnly = true;

        JSONObject fbJson = preferencesJson.getJSONObject("fb");
        fbAutoRsvp = fbJson.optBoolean("autoRSVP");
        if (fbJson.optInt("autoRSVP") == 1) fbAutoRsvp = true;
    }
}
