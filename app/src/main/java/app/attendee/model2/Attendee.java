/*
 * Holds one attendee's profile in public final fields that the constructor fills once. The
 * constructor rejects a null for any String or list argument before it assigns anything. After
 * that, equals, hashCode and toString each walk the same fields in declaration order. So two
 * instances built from equal arguments compare equal, hash alike and print the same text. Any
 * later edit to a list passed in shows up in all three.
 */
package app.attendee.model2;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable value type whose equals and hashCode cover all sixteen fields, including both lists.
 */
public final class Attendee {

  public final String attendeeId;
  public final String userId;
  public final String username;
  public final String fullName;
  public final String title;
  public final String company;
  public final String bio;
  public final String avatar;
  public final String facebook;
  public final String linkedin;
  public final String twitter;
  public final boolean isBookmarked;
  public final boolean isMessagingAllowed;
  /**
   * equals compares this value with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
   * The hash below uses doubleToLongBits, which treats these cases the same way.
   */
  public final double score;
  /**
   * List equality depends on order, so the same skills or interests in another order make a
   * different Attendee for equals and hashCode.
   */
  public final List<SkillAndInterest> interests;
  public final List<SkillAndInterest> skills;

  /**
   * A null String or list argument makes the matching check throw before any field is set, so no
   * half-filled instance is created. No argument has a default.
   */
  public Attendee(String attendeeId,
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
      double score,
      List<SkillAndInterest> interests,
      List<SkillAndInterest> skills) {
    // Every String and both lists are checked with i.a; the booleans and score are primitives and
    // cannot be null.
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
    if (interests == null) Intrinsics.checkParameterIsNotNull(interests, "interests");
    if (skills == null) Intrinsics.checkParameterIsNotNull(skills, "skills");
    this.attendeeId = attendeeId;
    this.userId = userId;
    this.username = username;
    this.fullName = fullName;
    this.title = title;
    this.company = company;
    this.bio = bio;
    this.avatar = avatar;
    this.facebook = facebook;
    this.linkedin = linkedin;
    this.twitter = twitter;
    this.isBookmarked = isBookmarked;
    this.isMessagingAllowed = isMessagingAllowed;
    this.score = score;
    // The lists are stored as given, so changes the caller makes to them later show up here and
    // change equals and hashCode.
    this.interests = interests;
    this.skills = skills;
  }

  //region hashCode, equals & toString ///////////////////////////////////////////////////////////

  @Override
  public boolean equals(Object other) {
    // The identity check comes first; any other object must be an Attendee with every field equal.
    if (this != other) {
      // Fields are compared in declaration order, and the chain stops at the first mismatch.
      return other instanceof Attendee
          && Intrinsics.areEqual(attendeeId, ((Attendee) other).attendeeId)
          && Intrinsics.areEqual(userId, ((Attendee) other).userId)
          && Intrinsics.areEqual(username, ((Attendee) other).username)
          && Intrinsics.areEqual(fullName, ((Attendee) other).fullName)
          && Intrinsics.areEqual(title, ((Attendee) other).title)
          && Intrinsics.areEqual(company, ((Attendee) other).company)
          && Intrinsics.areEqual(bio, ((Attendee) other).bio)
          && Intrinsics.areEqual(avatar, ((Attendee) other).avatar)
          && Intrinsics.areEqual(facebook, ((Attendee) other).facebook)
          && Intrinsics.areEqual(linkedin, ((Attendee) other).linkedin)
          && Intrinsics.areEqual(twitter, ((Attendee) other).twitter)
          && this.isBookmarked == ((Attendee) other).isBookmarked
          && this.isMessagingAllowed == ((Attendee) other).isMessagingAllowed
          && Double.compare(this.score, ((Attendee) other).score) == 0
          && Intrinsics.areEqual(interests, ((Attendee) other).interests)
          && Intrinsics.areEqual(skills, ((Attendee) other).skills);
    }
    // Reached only when other is this very object, which is equal to itself without comparing any
    // fields.
    return true;
  }

  /**
   * This follows equals field for field, so equal attendees always get the same hash. NaN scores
   * hash alike, and 0.0 and -0.0 hash apart, which matches the Double.compare test.
   */
  @Override
  public int hashCode() {
    // 31-multiplier hash over the same fields equals uses; add or remove a field in both places
    // together.
    int result = attendeeId != null ? attendeeId.hashCode() : 0;
    // Each step multiplies the running value by 31 and adds the next field's hash in int
    // arithmetic, which wraps silently on overflow. For example, a running 5 and a userId hash of
    // 7 give 31*5+7 = 162.
    result = 31 * result + (userId != null ? userId.hashCode() : 0);
    result = 31 * result + (username != null ? username.hashCode() : 0);
    result = 31 * result + (fullName != null ? fullName.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (company != null ? company.hashCode() : 0);
    result = 31 * result + (bio != null ? bio.hashCode() : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (facebook != null ? facebook.hashCode() : 0);
    result = 31 * result + (linkedin != null ? linkedin.hashCode() : 0);
    result = 31 * result + (twitter != null ? twitter.hashCode() : 0);
    // true adds 1 and false adds 0. Four more multiplications by 31 follow, so two attendees that
    // differ only in isBookmarked have hashes 31^4 = 923521 apart, wrapped to int.
    result = 31 * result + (isBookmarked ? 1 : 0);
    result = 31 * result + (isMessagingAllowed ? 1 : 0);
    long temp;
    // For a score of 1.0 the bits are 0x3FF0000000000000. XORing the high and low halves gives
    // 0x3FF000003FF00000, and the int cast keeps 0x3FF00000.
    temp = Double.doubleToLongBits(score);
    // Folds the 64-bit pattern of score into an int by XORing its high and low halves.
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    // List.hashCode combines the element hashes in order, so the result changes whenever a list's
    // contents or order change, even after construction.
    result = 31 * result + (interests != null ? interests.hashCode() : 0);
    result = 31 * result + (skills != null ? skills.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints name=value pairs in declaration order, for example ", score=1.0". Lists print through
    // their own toString and the booleans as true or false.
    return new StringBuilder()
        .append("Attendee(attendeeId=").append(attendeeId)
        .append(", userId=").append(userId)
        .append(", username=").append(username)
        .append(", fullName=").append(fullName)
        .append(", title=").append(title)
        .append(", company=").append(company)
        .append(", bio=").append(bio)
        .append(", avatar=").append(avatar)
        .append(", facebook=").append(facebook)
        .append(", linkedin=").append(linkedin)
        .append(", twitter=").append(twitter)
        .append(", isBookmarked=").append(isBookmarked)
        .append(", isMessagingAllowed=").append(isMessagingAllowed)
        .append(", score=").append(score)
        .append(", interests=").append(interests)
        .append(", skills=").append(skills)
        .append(")").toString();
  }

  //endregion hashCode, equals & toString ////////////////////////////////////////////////////////
}
