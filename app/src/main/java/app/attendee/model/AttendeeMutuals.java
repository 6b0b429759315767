/*
 * Stores, as a Realm object keyed by another attendee's id, the interests, skills and sessions
 * shared with that attendee. fromMutualsData builds it from an app.attendee.model2.AttendeeMutuals
 * by mapping each element to AttendeeTag2 or AttendeeSession. toMutualsData maps each element back
 * the other way. The constructor and toMutualsData use the single-letter accessor methods of the
 * Realm proxy interface rather than the fields, so an overriding subclass receives the writes and
 * supplies the reads.
 */
package app.attendee.model;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import java.util.ArrayList;
import java.util.Collection;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public class AttendeeMutuals implements RealmModel, io.realm.app_attendee_model_AttendeeMutualsRealmProxyInterface {

    public static final MutualsCompanion Companion = new MutualsCompanion(null);

    public static final class MutualsCompanion {
        public MutualsCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Both arguments must be non-null; checkParameterIsNotNull throws for a null one and names
         * it. Each of the three source lists is mapped element by element, in order, into a
         * RealmList, and otherAttendeeId becomes the primary key. An empty source list gives an
         * empty RealmList.
         */
        public final AttendeeMutuals fromMutualsData(String otherAttendeeId, app.attendee.model2.AttendeeMutuals attendeeMutuals) {
            if (otherAttendeeId == null) {
                Intrinsics.checkParameterIsNotNull(otherAttendeeId, "otherAttendeeId");
                throw null;
            } else if (attendeeMutuals != null) {
                Iterable interests = attendeeMutuals.interests;
                // collectionSizeOrDefault uses the source size as initial capacity when the source
                // is a Collection, otherwise 10.
                Collection arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interests, 10));
                for (SkillAndInterest interest : (Iterable<SkillAndInterest>) interests) {
                    arrayList.add(AttendeeTag2.Companion.fromSkillAndInterest(interest));
                }
                // toArray feeds the varargs RealmList constructor, giving an unmanaged list of the
                // converted tags.
                RealmList interestsList = new RealmList(arrayList.toArray());
                Iterable skills = attendeeMutuals.skills;
                Collection arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skills, 10));
                for (SkillAndInterest skill : (Iterable<SkillAndInterest>) skills) {
                    arrayList2.add(AttendeeTag2.Companion.fromSkillAndInterest(skill));
                }
                RealmList skillsList = new RealmList(arrayList2.toArray());
                Iterable sessions = attendeeMutuals.sessions;
                Collection arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessions, 10));
                for (app.attendee.model2.AttendeeMutualSession session : (Iterable<app.attendee.model2.AttendeeMutualSession>) sessions) {
                    arrayList3.add(AttendeeSession.Companion.fromSessionData(session));
                }
                RealmList sessionsList = new RealmList(arrayList3.toArray());
                return new AttendeeMutuals(otherAttendeeId, interestsList, skillsList, sessionsList);
            } else {
                Intrinsics.checkParameterIsNotNull(attendeeMutuals, "attendeeMutuals");
                throw null;
            }
        }
    }

    /**
     * Primary key of the Realm table; holds the id passed as otherAttendeeId, or the empty string
     * from the no-argument constructor.
     */
    @PrimaryKey
    public String attendeeId;
    public RealmList<AttendeeTag2> interests;
    public RealmList<AttendeeTag2> skills;
    public RealmList<AttendeeSession> sessions;

    // Realm proxy accessors

    @Override
    public void a(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    /**
     * The setters are a(String) for attendeeId, a(RealmList) for interests, b for skills and
     * c(RealmList) for sessions. The getters are c() for attendeeId, d() for sessions, e() for
     * skills and g() for interests.
     */
    @Override
    public void a(RealmList interests) {
        this.interests = interests;
    }

    @Override
    public void b(RealmList skills) {
        this.skills = skills;
    }

    @Override
    public String c() {
        return this.attendeeId;
    }

    @Override
    public void c(RealmList sessions) {
        this.sessions = sessions;
    }

    @Override
    public RealmList d() {
        return this.sessions;
    }

    @Override
    public RealmList e() {
        return this.skills;
    }

    @Override
    public RealmList g() {
        return this.interests;
    }

    /**
     * Reads the lists through g, e and d rather than the fields and maps each element back in
     * order; an empty list gives an empty result list.
     */
    public final app.attendee.model2.AttendeeMutuals toMutualsData() {
        Iterable interests = g();
        ArrayList<SkillAndInterest> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interests, 10));
        for (AttendeeTag2 tag : (Iterable<AttendeeTag2>) interests) {
            arrayList.add(tag.toSkillAndInterest());
        }
        Iterable skills = e();
        ArrayList<SkillAndInterest> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skills, 10));
        for (AttendeeTag2 tag : (Iterable<AttendeeTag2>) skills) {
            arrayList2.add(tag.toSkillAndInterest());
        }
        Iterable sessions = d();
        ArrayList<app.attendee.model2.AttendeeMutualSession> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessions, 10));
        for (AttendeeSession session : (Iterable<AttendeeSession>) sessions) {
            arrayList3.add(session.toSessionData());
        }
        return new app.attendee.model2.AttendeeMutuals(arrayList, arrayList2, arrayList3);
    }

    public AttendeeMutuals() {
        // Realm needs a public no-argument constructor; this one passes an empty-string id and
        // three empty lists through the checked constructor.
        this("", new RealmList<AttendeeTag2>(), new RealmList<AttendeeTag2>(), new RealmList<AttendeeSession>());
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public AttendeeMutuals(String attendeeId, RealmList<AttendeeTag2> interests, RealmList<AttendeeTag2> skills, RealmList<AttendeeSession> sessions) {
        if (attendeeId == null) {
            Intrinsics.checkParameterIsNotNull(attendeeId, "attendeeId");
            throw null;
        } else if (interests == null) {
            Intrinsics.checkParameterIsNotNull(interests, "interests");
            throw null;
        } else if (skills == null) {
            Intrinsics.checkParameterIsNotNull(skills, "skills");
            throw null;
        } else if (sessions != null) {
            if (this instanceof RealmObjectProxy) {
                ((RealmObjectProxy) this).realm$injectObjectContext();
            }
            // Values go through the accessors, so a subclass overriding them receives the writes.
            a(attendeeId);
            a(interests);
            b(skills);
            c(sessions);
        } else {
            Intrinsics.checkParameterIsNotNull(sessions, "sessions");
            throw null;
        }
    }
}
