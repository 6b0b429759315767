/*
 * Stores one attendee of an event in Realm and converts it to and from the
 * app.attendee.model2.Attendee data model. fromAttendeeData copies the data model's values, maps
 * its interest and skill items to AttendeeTag2 entries held in RealmLists and adds the given
 * eventId. toAttendeeData reads everything back through the accessor methods and maps the tags the
 * other way. Both constructors reject null references and inject the Realm context first when the
 * instance is a proxy. Several single-letter getters and setters share a name yet touch different
 * fields, so each call must be matched by its parameter types.
 */
package app.attendee.model;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import java.util.ArrayList;
import java.util.Collection;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Realm-persisted attendee; the single-letter methods and realmGet$/realmSet$ methods are the
 * accessors, and the constructors write through them.
 */
public class Attendee implements RealmModel, io.realm.app_attendee_model_AttendeeRealmProxyInterface {

    /**
     * Shared factory holder, created once with null for the marker argument, which the constructor
     * ignores.
     */
    public static final AttendeeCompanion Companion = new AttendeeCompanion(null);

    public static final class AttendeeCompanion {
        public AttendeeCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Builds a stored attendee from the data model; eventId is supplied separately because the
         * data model carries none.
         */
        public final Attendee fromAttendeeData(app.attendee.model2.Attendee attendee, String eventId) {
            // checkParameterIsNotNull throws on a null value, so the throw null after it is not
            // reached; a null attendee fails before anything is read.
            if (attendee == null) {
                Intrinsics.checkParameterIsNotNull(attendee, "attendee");
                throw null;
            }
            // eventId is checked the same way, so both arguments are required.
            if (eventId == null) {
                Intrinsics.checkParameterIsNotNull(eventId, "eventId");
                throw null;
            }
            // Strings are passed through unchanged, so any null string in the data model makes the
            // constructor below throw rather than store it.
            String attendeeId = attendee.attendeeId;
            String userId = attendee.userId;
            String username = attendee.username;
            String fullName = attendee.fullName;
            String title = attendee.title;
            String company = attendee.company;
            String bio = attendee.bio;
            String avatar = attendee.avatar;
            String facebook = attendee.facebook;
            String linkedin = attendee.linkedin;
            String twitter = attendee.twitter;
            boolean isBookmarked = attendee.isBookmarked;
            boolean isConfirmed = attendee.isMessagingAllowed;
            double score = attendee.score;
            // The source lists are iterated with no null check, so a null interests or skills list
            // throws before the attendee is built.
            Iterable interestsData = attendee.interests;
            // The helper gives the list's starting capacity from the source, with 10 as the
            // fallback.
            Collection interests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interestsData, 10));
            // Each item maps to one AttendeeTag2 in source order, so three interests give a
            // three-entry RealmList.
            for (SkillAndInterest interest : (Iterable<SkillAndInterest>) interestsData) {
                interests.add(AttendeeTag2.Companion.fromSkillAndInterest(interest));
            }
            // The mapped tags are wrapped in a RealmList so they can be stored on the object.
            RealmList interestsList = new RealmList(interests.toArray());

            // Skills take the same mapping as interests, into a list of their own.
            Iterable skillsData = attendee.skills;
            Collection skills = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skillsData, 10));
            for (SkillAndInterest skill : (Iterable<SkillAndInterest>) skillsData) {
                skills.add(AttendeeTag2.Companion.fromSkillAndInterest(skill));
            }
            RealmList skillsList = new RealmList(skills.toArray());
            // isConfirmed from the data model is stored in the confirmed field.
            return new Attendee(attendeeId, userId, eventId, username, fullName, title, company, bio, avatar,
                    facebook, linkedin, twitter, isBookmarked, isConfirmed, score, interestsList, skillsList);
        }
    }

    public String attendeeId;
    public String userId;
    /**
     * The only field with no counterpart in the data model; its value comes solely from
     * fromAttendeeData's argument or a constructor.
     */
    public String eventId;
    public String username;
    public String fullName;
    public String title;
    public String company;
    public String bio;
    public String avatar;
    public String facebook;
    public String linkedin;
    public String twitter;
    public boolean isBookmarked;
    /**
     * Written by a(boolean) and read by d().
     */
    public boolean confirmed;
    /**
     * Written by a(double) and read by f().
     */
    public double score;
    /**
     * interests pairs with a(RealmList) and g(); skills below pairs with b(RealmList) and e().
     */
    public RealmList<AttendeeTag2> interests;
    public RealmList<AttendeeTag2> skills;

    /**
     * Converts back to the data model; eventId is dropped because the data model takes none.
     */
    public final app.attendee.model2.Attendee toAttendeeData() {
        // Reads go through the accessors, not the fields, so a Realm proxy can supply the values.
        String attendeeId = this.c();
        // Of the single-letter getters used here, i() returns userId, j() bio, h() twitter, d()
        // confirmed and f() score, as their bodies below show.
        String userId = this.i();
        String username = this.realmGet$username();
        String fullName = this.realmGet$fullName();
        String title = this.realmGet$title();
        String company = this.realmGet$company();
        String bio = this.j();
        String avatar = this.realmGet$avatar();
        String facebook = this.realmGet$facebook();
        String linkedin = this.realmGet$linkedin();
        String twitter = this.h();
        boolean isBookmarked = this.realmGet$isBookmarked();
        boolean isConfirmed = this.d();
        double score = this.f();

        // The constructors reject null lists, but a(RealmList) accepts one, and a null list here
        // would throw at the loop.
        Iterable interestsList = this.g();
        ArrayList<SkillAndInterest> interests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interestsList, 10));
        // Each tag converts back through toSkillAndInterest, keeping list order.
        for (AttendeeTag2 item : (Iterable<AttendeeTag2>) interestsList) {
            interests.add(item.toSkillAndInterest());
        }

        // Skills convert the same way into a second list.
        Iterable skillsList = this.e();
        ArrayList<SkillAndInterest> skills = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skillsList, 10));
        for (AttendeeTag2 item : (Iterable<AttendeeTag2>) skillsList) {
            skills.add(item.toSkillAndInterest());
        }

        // Arguments follow the data model constructor's order, which lacks eventId; several
        // neighbours are Strings, so a swapped pair would compile and silently exchange values.
        return new app.attendee.model2.Attendee(attendeeId, userId, username, fullName, title, company, bio, avatar,
                facebook, linkedin, twitter, isBookmarked, isConfirmed, score,
                interests, skills);
    }

    // Realm proxy accessors

    @Override
    public void a(double score) {
        this.score = score;
    }

    /**
     * a is overloaded by parameter type: double sets score, String attendeeId, RealmList interests
     * and boolean confirmed, chosen at compile time by the argument's static type.
     */
    @Override
    public void a(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    @Override
    public void a(RealmList interests) {
        this.interests = interests;
    }

    @Override
    public void a(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * b(String) sets twitter and b(RealmList) sets skills.
     */
    @Override
    public void b(String twitter) {
        this.twitter = twitter;
    }

    @Override
    public void b(RealmList skills) {
        this.skills = skills;
    }

    /**
     * c() returns attendeeId while c(String) sets userId, so a getter and setter sharing a letter
     * can touch different fields.
     */
    @Override
    public String c() {
        return this.attendeeId;
    }

    @Override
    public void c(String userId) {
        this.userId = userId;
    }

    @Override
    public void d(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Likewise d() returns confirmed but d(String) sets avatar.
     */
    @Override
    public boolean d() {
        return this.confirmed;
    }

    /**
     * e() returns skills but e(String) sets bio.
     */
    @Override
    public RealmList e() {
        return this.skills;
    }

    @Override
    public void e(String bio) {
        this.bio = bio;
    }

    @Override
    public double f() {
        return this.score;
    }

    /**
     * g() returns interests, the list that a(RealmList) sets.
     */
    @Override
    public RealmList g() {
        return this.interests;
    }

    @Override
    public String h() {
        return this.twitter;
    }

    @Override
    public String i() {
        return this.userId;
    }

    @Override
    public String j() {
        return this.bio;
    }

    @Override
    public String realmGet$avatar() {
        return this.avatar;
    }

    @Override
    public String realmGet$company() {
        return this.company;
    }

    @Override
    public String realmGet$eventId() {
        return this.eventId;
    }

    @Override
    public String realmGet$facebook() {
        return this.facebook;
    }

    @Override
    public String realmGet$fullName() {
        return this.fullName;
    }

    @Override
    public boolean realmGet$isBookmarked() {
        return this.isBookmarked;
    }

    @Override
    public String realmGet$linkedin() {
        return this.linkedin;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$username() {
        return this.username;
    }

    /**
     * The realmSet$ setters store their argument as given, null included; only the constructors
     * check for null.
     */
    @Override
    public void realmSet$company(String var1) {
        this.company = var1;
    }

    @Override
    public void realmSet$eventId(String var1) {
        this.eventId = var1;
    }

    @Override
    public void realmSet$facebook(String var1) {
        this.facebook = var1;
    }

    @Override
    public void realmSet$fullName(String var1) {
        this.fullName = var1;
    }

    @Override
    public void realmSet$isBookmarked(boolean var1) {
        this.isBookmarked = var1;
    }

    @Override
    public void realmSet$linkedin(String var1) {
        this.linkedin = var1;
    }

    @Override
    public void realmSet$title(String var1) {
        this.title = var1;
    }

    @Override
    public void realmSet$username(String var1) {
        this.username = var1;
    }

    /**
     * Realm needs a no-argument constructor; every string defaults to empty, the flags to false,
     * the score to 0 and the tag lists to empty.
     */
    public Attendee() {
        // Passing non-null defaults lets the full constructor's null checks pass; each call
        // creates fresh RealmLists, so two default instances never share a list.
        this("", "", "", "", "", "", "", "", "", "", "", "", false, false, 0.0D, new RealmList<AttendeeTag2>(),
                new RealmList<AttendeeTag2>());
        // The second injection call repeats the first one with the same condition.
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Every reference argument must be non-null or a Kotlin null-parameter exception is thrown
     * before any field is set.
     */
    public Attendee(String attendeeId, String userId, String eventId, String username,
                    String fullName, String title, String company, String bio,
                    String avatar, String facebook, String linkedin, String twitter,
                    boolean isBookmarked, boolean confirmed, double score, RealmList<AttendeeTag2> interests,
                    RealmList<AttendeeTag2> skills) {
        if (attendeeId == null) {
            Intrinsics.checkParameterIsNotNull(attendeeId, "attendeeId");
            throw null;
        }
        if (userId == null) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            throw null;
        }
        if (eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            throw null;
        }
        if (username == null) {
            Intrinsics.checkParameterIsNotNull(username, "username");
            throw null;
        }
        if (fullName == null) {
            Intrinsics.checkParameterIsNotNull(fullName, "fullName");
            throw null;
        }
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        }
        if (company == null) {
            Intrinsics.checkParameterIsNotNull(company, "company");
            throw null;
        }
        if (bio == null) {
            Intrinsics.checkParameterIsNotNull(bio, "bio");
            throw null;
        }
        if (avatar == null) {
            Intrinsics.checkParameterIsNotNull(avatar, "avatar");
            throw null;
        }
        if (facebook == null) {
            Intrinsics.checkParameterIsNotNull(facebook, "facebook");
            throw null;
        }
        if (linkedin == null) {
            Intrinsics.checkParameterIsNotNull(linkedin, "linkedin");
            throw null;
        }
        if (twitter == null) {
            Intrinsics.checkParameterIsNotNull(twitter, "twitter");
            throw null;
        }
        // Lists are checked like the strings; the two booleans and score are primitives and need
        // no check.
        if (interests == null) {
            Intrinsics.checkParameterIsNotNull(interests, "interests");
            throw null;
        }
        if (skills == null) {
            Intrinsics.checkParameterIsNotNull(skills, "skills");
            throw null;
        }

        // The context must be injected on a proxy before the setters run, because a proxy's
        // setters write to Realm.
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
        // Assignments run in field declaration order, with a(String) setting attendeeId, c(String)
        // userId, e bio, d avatar and b(String) twitter.
        this.a(attendeeId);
        this.c(userId);
        this.realmSet$eventId(eventId);
        this.realmSet$username(username);
        this.realmSet$fullName(fullName);
        this.realmSet$title(title);
        this.realmSet$company(company);
        this.e(bio);
        this.d(avatar);
        this.realmSet$facebook(facebook);
        this.realmSet$linkedin(linkedin);
        this.b(twitter);
        this.realmSet$isBookmarked(isBookmarked);
        // Overloads resolve by static type: the boolean goes to confirmed, the double to score,
        // and the lists to interests through a(RealmList) and skills through b(RealmList).
        this.a(confirmed);
        this.a(score);
        this.a(interests);
        this.b(skills);
    }
}
