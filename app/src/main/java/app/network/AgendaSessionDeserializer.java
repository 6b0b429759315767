/*
 * Turns an agenda session JSON object into an AgendaSession. A plain Gson pass fills the ordinary
 * fields, then track_ids and extra_fields are set by hand.
 */
package app.network;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import io.realm.RealmList;

public class AgendaSessionDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson with no adapters registered keeps this deserializer from being called again
        // for the same type. The hand-set fields below then overwrite whatever this pass produced
        // for them.
        AgendaSession session = new Gson().fromJson(json.getAsJsonObject().toString(), AgendaSession.class);
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("track_ids")) {
            RealmList<RealmString> trackIds = new RealmList<>();
            // Each element is read as a string, e.g. [3, "7"] gives RealmStrings "3" and "7". A
            // value that is not an array throws ClassCastException.
            JsonArray array = (JsonArray) jsonObject.get("track_ids");
            for (int i = 0; i < array.size(); i++) {
                trackIds.add(new RealmString(array.get(i).getAsString()));
            }

            session.setTrackIds(trackIds);
        }

        if (jsonObject.has("extra_fields"))
            session.setExtraFields(jsonObject.get("extra_fields").getAsJsonObject().toString());
        return session;
    }
}
