/*
 * Sends the user's job title and company as one JSON event through the injected marker, which is
 * cast to AnalyticsTracker when the event is sent; null arguments are rejected before anything is
 * built.
 */
package app.analytics.profile;

import app.ui.callback.Marker;
import app.navigation.AnalyticsTracker;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileTracker {
  /**
   * Held as a Marker but must be an AnalyticsTracker at call time, or trackUserProfile throws
   * ClassCastException.
   */
  public final Marker tracker;

  public final String titleKey = "User Job Title";
  public final String companyKey = "User Company";



  public UserProfileTracker(Marker marker) {
    if (marker == null) {
      Intrinsics.checkParameterIsNotNull(marker, "tracker");
      throw null;
    }
    this.tracker = marker;
  }

  public final void trackUserProfile(String userTitle, String userCompany) {
    if (userTitle == null) {
      Intrinsics.checkParameterIsNotNull(userTitle, "userTitle");
      throw null;
    }
    if (userCompany == null) {
      Intrinsics.checkParameterIsNotNull(userCompany, "userCompany");
      throw null;
    }
    JSONObject jSONObject = new JSONObject();
    // If a put fails, the stack trace is printed and the event is still sent with whatever keys
    // were already added.
    try {
      jSONObject.put(this.titleKey, userTitle);
      jSONObject.put(this.companyKey, userCompany);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((AnalyticsTracker) this.tracker).trackEvent(jSONObject);
  }
}
