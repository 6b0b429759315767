/*
 * Stores one skill or interest as a Realm object with an id and a name, converting from and to
 * SkillAndInterest. AttendeeMutuals uses it for both its interests and its skills lists. The
 * constructor and toSkillAndInterest use realmSet$/realmGet$ rather than the fields.
 */
package app.attendee.model;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AttendeeTag2 implements RealmModel, io.realm.app_attendee_model_AttendeeTag2RealmProxyInterface {

    public static final TagCompanion Companion = new TagCompanion(null);

    public static final class TagCompanion {
        public TagCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Copies getId and getName into the checked constructor, so a null id or name is rejected
         * there.
         */
        public final AttendeeTag2 fromSkillAndInterest(SkillAndInterest attendeeTag) {
            if (attendeeTag == null) {
                Intrinsics.checkParameterIsNotNull(attendeeTag, "attendeeTag");
                throw null;
            }
            return new AttendeeTag2(attendeeTag.getId(), attendeeTag.getName());
        }
    }

    public String id;

    public String name;

    /**
     * Reads through the getters, so a subclass overriding them supplies the values.
     */
    public final SkillAndInterest toSkillAndInterest() {
        return new SkillAndInterest(realmGet$id(), realmGet$name());
    }

    /**
     * id is checked before name, so when both are null the error names id.
     */
    public AttendeeTag2(String id, String name) {
        if (id == null) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            throw null;
        }
        if (name == null) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            throw null;
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
    }

    public AttendeeTag2() {
        // Realm's required no-argument constructor, giving an empty id and name.
        this("", "");
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
