/*
 * Holds login and onboarding settings that Gson reads from JSON. Gson builds the object through
 * the no-argument constructor, so each field initializer stays in place when its key is missing
 * from the JSON. The same holds for fields without an initializer, which stay false.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Auth {

    @SerializedName ("login_method")
    public String loginMethod = "public";

    @SerializedName ("login_options")
    public String[] loginOptions = new String[0];

    @SerializedName ("show_onboarding")
    public boolean showOnboarding;

    @SerializedName ("show_ticket_screen")
    public boolean showTicketScreen;

    @SerializedName ("show_passcode")
    public boolean showPasscode = false;

    @SerializedName ("passcode")
    public String passcode = "";

    @SerializedName ("show_tour")
    public boolean showTour = false;

    @SerializedName ("show_networking_tags")
    public boolean showNetworkingTags = false;

    /**
     * "single" is the home value kept when the key is absent.
     */
    @SerializedName ("home")
    public String home = "single";

    public Auth() {
    }

    public String getHome() {
        return home;
    }

    public void setShowTicketScreen(boolean showTicketScreen) {
        this.showTicketScreen = showTicketScreen;
    }

    public boolean isShowTicketScreen() {
        return showTicketScreen;
    }

    public boolean isShowOnboarding() {
        return showOnboarding;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public String[] getLoginOptions() {
        return loginOptions;
    }

    /**
     * Scans the options in order and returns true at the first exact, case-sensitive String.equals
     * match, and false when none match or the array is empty. For example, options
     * {"email","code"} with "code" return true, and with "Code" return false.
     */
    public boolean isLoginOptionAvailable(String option) {
        for (String aLoginOption : loginOptions) {
            if (aLoginOption.equals(option))
                return true;
        }
        return false;
    }

    public boolean isShowPasscode() {
        return showPasscode;
    }

    public String getPasscode() {
        return passcode;
    }

    public boolean isShowTour() {
        return showTour;
    }

    public boolean isShowNetworkingTags() {
        return showNetworkingTags;
    }
}
