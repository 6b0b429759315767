/*
 * A profile form field that Gson reads, with setters so the field can be adjusted after reading. A
 * missing required key reads as false, which makes the field optional. A missing label, hint or
 * type stays null, so callers must handle null text.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One field of the profile form as the configuration lists it (complete_profile.fields,
 * onboarding.complete_profile_fields): its label and hint, the profile key it edits (its type,
 * e.g. "title", "company", "bio") and whether it must be filled in.
 */
@Keep
public class ProfileField {

    @SerializedName ("label")
    public String label;

    @SerializedName ("hint")
    public String hint;

    @SerializedName ("type")
    public String type;

    @SerializedName ("required")
    public boolean required;

    /**
     * Gson uses this no-argument constructor; no field gets a default here beyond Java's own.
     */
    public ProfileField() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
