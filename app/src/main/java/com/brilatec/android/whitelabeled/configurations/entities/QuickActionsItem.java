/*
 * Gson builds it through the constructor Java supplies by default, and absent keys leave fields
 * null. There are no setters. type is a plain string, so an action type outside the known ones is
 * kept as given and left to the code that acts on it.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One quick-action tile of the event home, read from the configuration value named by the
 * top_action_bar card: its action type (add_post, add_poll, check_in, messages, note_taking,
 * qr_scanner, schedule_meeting, add_to_calender), its label and its icon-font glyph.
 */
@Keep
public class QuickActionsItem {

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
