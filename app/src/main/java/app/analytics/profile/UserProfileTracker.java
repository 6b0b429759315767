package app.analytics.profile;

import app.ui.callback.Marker;
import app.navigation.AnalyticsTracker;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the user's job title and company to the analytics marker as one JSON event.
 */
public final class UserProfileTracker {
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

  public final void trackUserProfile(String str, String str2) {
    if (str == null) {
      Intrinsics.checkParameterIsNotNull(str, "userTitle");
      throw null;
    }
    if (str2 == null) {
      Intrinsics.checkParameterIsNotNull(str2, "userCompany");
      throw null;
    }
    JSONObject jSONObject = new JSONObject();
    // If put fails, the stack trace is printed and the event is still sent with whatever keys were
    // already set.
    try {
      jSONObject.put(this.titleKey, str);
      jSONObject.put(this.companyKey, str2);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ((AnalyticsTracker) this.tracker).trackEvent(jSONObject);
  }
}
