/*
 * Carries the texts of the ticket screen: a title, a description, and the label and placeholder of
 * one text field, mapped by Gson from snake_case JSON keys. A key missing from the JSON leaves its
 * field null.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TicketText {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /**
     * The Java names differ from the JSON keys here, so the SerializedName values alone decide the
     * mapping and must match the payload exactly.
     */
    @SerializedName("textfield_title")
    public String textfieldTitle;
    @SerializedName("textfield_placeholder")
    public String textfieldPlaceholder;

    public String getDescription() {
        return description;
    }

    public String getTextfieldPlaceholder() {
        return textfieldPlaceholder;
    }

    public String getTextfieldTitle() {
        return textfieldTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTextfieldPlaceholder(String textfieldPlaceholder) {
        this.textfieldPlaceholder = textfieldPlaceholder;
    }

    public void setTextfieldTitle(String textfieldTitle) {
        this.textfieldTitle = textfieldTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
