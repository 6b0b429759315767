/*
 * Bundles three required lists into one value. equals, hashCode and toString each combine the
 * interests, skills and sessions lists, in that order.
 */
package app.attendee.model2;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Groups the interests, skills and sessions shared with an attendee; all three lists are required
 * non-null.
 */
public final class AttendeeMutuals {

  public final List<SkillAndInterest> interests;
  public final List<SkillAndInterest> skills;
  public final List<AttendeeMutualSession> sessions;

  /**
   * Each check throws on null before any field is set. Empty lists are accepted.
   */
  public AttendeeMutuals(List<SkillAndInterest> interests, List<SkillAndInterest> skills, List<AttendeeMutualSession> sessions) {
    if (interests == null) Intrinsics.checkParameterIsNotNull(interests, "interests");
    if (skills == null) Intrinsics.checkParameterIsNotNull(skills, "skills");
    if (sessions == null) Intrinsics.checkParameterIsNotNull(sessions, "sessions");
    // The lists are stored as given, not copied.
    this.interests = interests;
    this.skills = skills;
    this.sessions = sessions;
  }

  /**
   * Each getter returns the stored list itself, so changing that list changes later equals and
   * hashCode results.
   */
  public final List<SkillAndInterest> getInterests() {
    return interests;
  }

  public final List<AttendeeMutualSession> getSessions() {
    return sessions;
  }

  public final List<SkillAndInterest> getSkills() {
    return skills;
  }

  //region hashCode, equals & toString ///////////////////////////////////////////////////////////

  @Override
  public boolean equals(Object other) {
    // The result depends on the order of elements in all three lists.
    if (this != other) {
      // Intrinsics.areEqual compares the lists with equals, so two separate list objects holding
      // equal elements still match.
      return other instanceof AttendeeMutuals
          && Intrinsics.areEqual(interests, ((AttendeeMutuals) other).interests)
          && Intrinsics.areEqual(skills, ((AttendeeMutuals) other).skills)
          && Intrinsics.areEqual(sessions, ((AttendeeMutuals) other).sessions);
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With list hashes a, b and c, the result is 961*a + 31*b + c in wrapping int arithmetic.
    int result = interests != null ? interests.hashCode() : 0;
    result = 31 * result + (skills != null ? skills.hashCode() : 0);
    result = 31 * result + (sessions != null ? sessions.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // With three empty ArrayLists this prints AttendeeMutuals(interests=[], skills=[],
    // sessions=[]).
    return new StringBuilder()
        .append("AttendeeMutuals(interests=").append(interests)
        .append(", skills=").append(skills)
        .append(", sessions=").append(sessions)
        .append(")")
        .toString();
  }

  //endregion hashCode, equals & toString ////////////////////////////////////////////////////////
}
