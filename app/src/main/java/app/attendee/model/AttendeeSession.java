/*
 * Stores one shared session as a Realm object with six string fields and converts it from and to
 * app.attendee.model2.AttendeeMutualSession. fromSessionData and toSessionData copy the same six
 * values in the same order: id, name, location, startDate, endDate, trackColor. The constructor
 * and toSessionData use the accessor methods, some named realmGet$/realmSet$ and some by single
 * letters, rather than the fields.
 */
package app.attendee.model;

import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AttendeeSession implements RealmModel, io.realm.app_attendee_model_AttendeeSessionRealmProxyInterface {

    public static final SessionCompanion Companion = new SessionCompanion(null);

    public static final class SessionCompanion {
        public SessionCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Throws via checkParameterIsNotNull for a null argument; a null field inside it is
         * rejected the same way by the constructor.
         */
        public final AttendeeSession fromSessionData(app.attendee.model2.AttendeeMutualSession attendeeMutualSession) {
            if (attendeeMutualSession == null) {
                Intrinsics.checkParameterIsNotNull(attendeeMutualSession, "attendeeMutualSession");
                throw null;
            }
            return new AttendeeSession(attendeeMutualSession.id, attendeeMutualSession.name, attendeeMutualSession.location, attendeeMutualSession.startDate, attendeeMutualSession.endDate, attendeeMutualSession.trackColor);
        }
    }

    public String id;
    public String name;
    public String location;
    public String startDate;
    public String endDate;
    public String trackColor;

    public final app.attendee.model2.AttendeeMutualSession toSessionData() {
        // c() returns trackColor, so the sixth argument is the track colour.
        return new app.attendee.model2.AttendeeMutualSession(this.realmGet$id(), this.realmGet$name(), this.realmGet$location(), this.realmGet$startDate(), this.realmGet$endDate(), this.c());
    }

    // Realm proxy accessors

    @Override
    public void a(String trackColor) {
        this.trackColor = trackColor;
    }

    /**
     * Among the single-letter accessors, a(String) writes trackColor, b writes endDate, c(String)
     * writes startDate, and c() reads trackColor.
     */
    @Override
    public void b(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String c() {
        return this.trackColor;
    }

    @Override
    public void c(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String realmGet$endDate() {
        return this.endDate;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$location() {
        return this.location;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$startDate() {
        return this.startDate;
    }

    @Override
    public void realmSet$id(String str) {
        this.id = str;
    }

    @Override
    public void realmSet$location(String str) {
        this.location = str;
    }

    @Override
    public void realmSet$name(String str) {
        this.name = str;
    }

    public AttendeeSession() {
        // Realm needs a no-argument constructor; every field starts as the empty string through
        // the checked constructor.
        this("", "", "", "", "", "");
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public AttendeeSession(String id, String name, String location, String startDate, String endDate, String trackColor) {
        // Arguments are checked in parameter order, and the first null one is reported by name via
        // checkParameterIsNotNull, which throws, so a rejected call writes no field.
        if (id == null) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            throw null;
        } else if (name == null) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            throw null;
        } else if (location == null) {
            Intrinsics.checkParameterIsNotNull(location, "location");
            throw null;
        } else if (startDate == null) {
            Intrinsics.checkParameterIsNotNull(startDate, "startDate");
            throw null;
        } else if (endDate == null) {
            Intrinsics.checkParameterIsNotNull(endDate, "endDate");
            throw null;
        } else if (trackColor != null) {
            if (this instanceof RealmObjectProxy) {
                ((RealmObjectProxy) this).realm$injectObjectContext();
            }
            // Writes go through the accessors, in parameter order, so an overriding subclass
            // receives them.
            realmSet$id(id);
            realmSet$name(name);
            realmSet$location(location);
            c(startDate);
            b(endDate);
            a(trackColor);
        } else {
            Intrinsics.checkParameterIsNotNull(trackColor, "trackColor");
            throw null;
        }
    }
}
