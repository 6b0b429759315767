/*
 * Holds feature switches that Gson reads from JSON. Each flag keeps its initializer value when its
 * key is absent. With that rule, feed, networking, event_logo and session_speakers_preview default
 * to on, and every other flag defaults to off.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Enabled {

  @SerializedName ("feed")
    public boolean feed =true;

  @SerializedName ("polls")
    public boolean polls = false;

  @SerializedName ("qr_code")
    public boolean qrCode = false;

  @SerializedName ("networking")
    public boolean networking = true;

  @SerializedName ("guest_mode")
    public boolean guestMode = false;

  @SerializedName ("qna")
    public boolean qna = false;

  @SerializedName ("ticketing")
    public boolean ticketing = false;

  @SerializedName ("networking_tags")
    public boolean networkingTags = false;

  @SerializedName ("poll_results")
    public boolean pollResults = false;

  /**
   * The JSON key event_logo fills showEventLogo, whose getter is isShowEventLogo.
   */
  @SerializedName ("event_logo")
    public boolean showEventLogo = true;

  @SerializedName ("speakers_tags")
    public boolean speakersTags = false;

  /**
   * The key session_speakers_preview fills sessionSpeakers.
   */
  @SerializedName("session_speakers_preview")
    public boolean sessionSpeakers = true;

  /**
   * The key attendee_meeting fills requestMeetingWithAttendee.
   */
  @SerializedName("attendee_meeting")
    public boolean requestMeetingWithAttendee = false;

  @SerializedName("exhibitor_cover")
    public boolean exhibitorCover = false;

  @SerializedName("matchmaking")
    public boolean matchmaking = false;


    /**
     * Gson builds instances through this no-argument constructor, which is what lets the field
     * initializers act as defaults.
     */
    public Enabled() {
    }

    public boolean isFeed() {
        return feed;
    }

    public boolean isPolls() {
        return polls;
    }

    public boolean isQrCode() {
        return qrCode;
    }

    public boolean isNetworking() {
        return networking;
    }

    public boolean isGuestMode() {
        return guestMode;
    }

    public boolean isQna() {
        return qna;
    }

    public boolean isTicketing() {
        return ticketing;
    }

    public boolean isShowEventLogo() {
        return showEventLogo;
    }

    public boolean isNetworkingTags() {
        return networkingTags;
    }

    public boolean isPollResults() {
        return pollResults;
    }

    public boolean isSpeakersTags() {
        return speakersTags;
    }

    public boolean isSessionSpeakers() {
        return sessionSpeakers;
    }

    public boolean isRequestMeetingWithAttendee() {
        return requestMeetingWithAttendee;
    }

    public boolean isExhibitorCover() {
        return exhibitorCover;
    }

    /**
     * isMatchMaking and isMatchmaking both return the same matchmaking field.
     */
    public boolean isMatchMaking() {
        return matchmaking;
    }

    public boolean isMatchmaking() {
        return matchmaking;
    }
}
