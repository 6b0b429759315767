package app.network;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import g.m.e.k;
import g.m.e.n;
import g.m.e.o;
import g.m.e.p;
import g.m.e.q;
import g.m.e.t;
import g.m.e.u;

import java.lang.reflect.Type;

import app.data.realm.u2;

/**
 * Parses a session with the default mapping, then fills track ids and extra fields by hand.
 */
public class AgendaSessionDeserializer implements p {
    @Override
    public Object a(q json, Type typeOfT, o context) throws u {
        AgendaSession session = new k().a(json.d().toString(), AgendaSession.class);
        t jsonObject = json.d();
        // Each track id is read as a string and wrapped in a RealmString; an absent key leaves the
        // field as parsed.
        if (jsonObject.a.containsKey("track_ids")) {
            u2<RealmString> trackIds = new u2<>();
            n array = (n) jsonObject.a.get("track_ids");
            for (int i = 0; i < array.size(); i++) {
                trackIds.add(new RealmString(array.get(i).f()));
            }

            session.setTrackIds(trackIds);
        }

        if (jsonObject.a.containsKey("extra_fields"))
            session.setExtraFields(jsonObject.a.get("extra_fields").d().toString());
        return session;
    }
}
