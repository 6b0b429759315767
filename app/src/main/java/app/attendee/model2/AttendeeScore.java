/*
 * Holds one mutable attendee score with value-based equality, hashing and a readable toString.
 */
package app.attendee.model2;

public final class AttendeeScore {
  public double score;

  public final double getScore() {
    return score;
  }

  //region equals & hashCode /////////////////////////////////////////////////////////////////////

  @Override
  public boolean equals(Object other) {
    // Double.compare makes two NaN scores equal and treats 0.0 and -0.0 as different, unlike ==.
    if (this != other) {
      return other instanceof AttendeeScore
          && Double.compare(score, ((AttendeeScore) other).score) == 0;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit pattern into 32 bits, as Double.hashCode does, so scores equal under equals
    // hash alike.
    long temp = Double.doubleToLongBits(score);
    return (int) (temp ^ (temp >>> 32));
  }

  @Override
  public String toString() {
    return new StringBuilder()
        .append("AttendeeScore(score=").append(score)
        .append(")")
        .toString();
  }

  //endregion equals & hashCode ///////////////////////////////////////////////////////////
}
