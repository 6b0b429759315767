/*
 * Holds one attendee record as a Realm model keyed by attendeeId, with profile text, social
 * handles, two flags and a score. Both constructors write every field through the realmSet$
 * accessors, after injecting object context when the instance is a Realm proxy, so a proxy
 * subclass can take over those writes. The accessors below just read and assign the public fields.
 * The no-argument constructor fills in empty strings, false and 0.0, and Companion.fromAttendee
 * builds an instance by copying each matching field of an Attendee.
 */
package app.attendee.model;

import app.attendee.model2.Attendee;

import io.realm.internal.RealmObjectProxy;
import io.realm.app_attendee_model_AttendeeRealmRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AttendeeRealm implements RealmModel, app_attendee_model_AttendeeRealmRealmProxyInterface {

  /**
   * Primary key: Realm treats two objects with the same attendeeId as one row, so this value has
   * to be unique among stored attendees.
   */
  @PrimaryKey
  public String attendeeId;
  public String userId;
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
  public boolean isMessagingAllowed;
  public double score;

  public AttendeeRealm(
      String attendeeId,
      String userId,
      String username,
      String fullName,
      String title,
      String company,
      String bio,
      String avatar,
      String facebook,
      String linkedin,
      String twitter,
      boolean isBookmarked,
      boolean isMessagingAllowed,
      double score) {
    // Each of the eleven string parameters is rejected when null: the Intrinsics check runs only
    // on null and throws with the parameter name, so no null ever reaches a field.
    if (attendeeId == null) Intrinsics.checkParameterIsNotNull(attendeeId, "attendeeId");
    if (userId == null) Intrinsics.checkParameterIsNotNull(userId, "userId");
    if (username == null) Intrinsics.checkParameterIsNotNull(username, "username");
    if (fullName == null) Intrinsics.checkParameterIsNotNull(fullName, "fullName");
    if (title == null) Intrinsics.checkParameterIsNotNull(title, "title");
    if (company == null) Intrinsics.checkParameterIsNotNull(company, "company");
    if (bio == null) Intrinsics.checkParameterIsNotNull(bio, "bio");
    if (avatar == null) Intrinsics.checkParameterIsNotNull(avatar, "avatar");
    if (facebook == null) Intrinsics.checkParameterIsNotNull(facebook, "facebook");
    if (linkedin == null) Intrinsics.checkParameterIsNotNull(linkedin, "linkedin");
    if (twitter == null) Intrinsics.checkParameterIsNotNull(twitter, "twitter");
    // Context is injected before the first setter runs, so that the overriding realmSet$ methods
    // of a proxy have their state in place when they are called.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // Values go through realmSet$ instead of direct field writes so that a proxy subclass's
    // overrides receive them; on a plain instance each call just assigns the field.
    this.realmSet$attendeeId(attendeeId);
    this.realmSet$userId(userId);
    realmSet$username(username);
    realmSet$fullName(fullName);
    realmSet$title(title);
    realmSet$company(company);
    this.realmSet$bio(bio);
    this.realmSet$avatar(avatar);
    realmSet$facebook(facebook);
    realmSet$linkedin(linkedin);
    this.realmSet$twitter(twitter);
    realmSet$isBookmarked(isBookmarked);
    this.realmSet$isMessagingAllowed(isMessagingAllowed);
    this.realmSet$score(score);
  }

  /**
   * No-argument constructor, which Realm requires for model classes; it delegates with empty
   * strings, both flags false and score 0.0, which passes the null checks above.
   */
  public AttendeeRealm() {
    this("", "", "", "", "", "", "", "", "", "", "", false, false, 0.0);
    boolean isProxy = this instanceof RealmObjectProxy;
    if (isProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    if (isProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * The realmGet$/realmSet$ pairs below implement the Realm proxy interface; on an unmanaged
   * instance they read and assign the public fields directly, and a proxy subclass overrides them.
   */
  @Override
  public String realmGet$attendeeId() {
    return attendeeId;
  }

  @Override
  public void realmSet$attendeeId(String attendeeId) {
    this.attendeeId = attendeeId;
  }

  @Override
  public boolean realmGet$isMessagingAllowed() {
    return isMessagingAllowed;
  }

  @Override
  public void realmSet$isMessagingAllowed(boolean messagingAllowed) {
    isMessagingAllowed = messagingAllowed;
  }

  @Override
  public double realmGet$score() {
    return score;
  }

  @Override
  public void realmSet$score(double score) {
    this.score = score;
  }

  @Override
  public String realmGet$twitter() {
    return twitter;
  }

  @Override
  public void realmSet$twitter(String twitter) {
    this.twitter = twitter;
  }

  @Override
  public String realmGet$userId() {
    return userId;
  }

  @Override
  public void realmSet$userId(String userId) {
    this.userId = userId;
  }

  @Override
  public String realmGet$bio() {
    return bio;
  }

  @Override
  public void realmSet$bio(String bio) {
    this.bio = bio;
  }

  @Override
  public void realmSet$avatar(String avatar) {
    this.avatar = avatar;
  }

  @Override
  public String realmGet$username() {
    return username;
  }

  @Override
  public void realmSet$username(String username) {
    this.username = username;
  }

  @Override
  public String realmGet$fullName() {
    return fullName;
  }

  @Override
  public void realmSet$fullName(String fullName) {
    this.fullName = fullName;
  }

  @Override
  public String realmGet$title() {
    return title;
  }

  @Override
  public void realmSet$title(String title) {
    this.title = title;
  }

  @Override
  public String realmGet$company() {
    return company;
  }

  @Override
  public void realmSet$company(String company) {
    this.company = company;
  }

  @Override
  public String realmGet$avatar() {
    return avatar;
  }

  @Override
  public String realmGet$facebook() {
    return facebook;
  }

  @Override
  public void realmSet$facebook(String facebook) {
    this.facebook = facebook;
  }

  @Override
  public String realmGet$linkedin() {
    return linkedin;
  }

  @Override
  public void realmSet$linkedin(String linkedin) {
    this.linkedin = linkedin;
  }

  @Override
  public boolean realmGet$isBookmarked() {
    return isBookmarked;
  }

  @Override
  public void realmSet$isBookmarked(boolean isBookmarked) {
    this.isBookmarked = isBookmarked;
  }

  /////////////////////////////////////////////////////////////////////////
  // Companions
  /////////////////////////////////////////////////////////////////////////

  public static final Companion Companion = new Companion(null);
  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }

    /**
     * Builds an unmanaged AttendeeRealm by copying all fourteen Attendee fields in constructor
     * order; this method does not store it in any Realm. A null attendee throws at the check, and
     * a null string field on the attendee throws in the constructor.
     */
    public final AttendeeRealm fromAttendee(Attendee attendee) {
      if (attendee == null) Intrinsics.checkParameterIsNotNull(attendee, "attendee");
      return new AttendeeRealm(
          attendee.attendeeId,
          attendee.userId,
          attendee.username,
          attendee.fullName,
          attendee.title,
          attendee.company,
          attendee.bio,
          attendee.avatar,
          attendee.facebook,
          attendee.linkedin,
          attendee.twitter,
          attendee.isBookmarked,
          attendee.isMessagingAllowed,
          attendee.score);
    }
  }
}
