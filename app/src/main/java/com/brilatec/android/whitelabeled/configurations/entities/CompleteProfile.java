/*
 * Holds the profile completion settings read by Gson: the list of profile fields and whether the
 * step may be skipped. When their keys are absent, fields stays null and skippable stays false.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CompleteProfile {

    @SerializedName ("skippable")
    public boolean skippable;

    @SerializedName ("fields")
    public List<ProfileField> fields;

    public CompleteProfile() {
    }

    public List<ProfileField> getFields() {
        return fields;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setFields(List<ProfileField> fields) {
        this.fields = fields;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }
}
