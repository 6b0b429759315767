/*
 * Holds the ticket screen settings that Gson fills from the JSON keys text, error, skippable and
 * qr_popup_message. Each field is public and also has a plain getter and setter, and @Keep keeps
 * the class from being stripped when the code is shrunk.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TicketScreen {
    @SerializedName("text")
    public TicketText text;
    @SerializedName("error")
    public Error error;
    /**
     * Boxed, so it stays null when the key is absent rather than becoming false. Unboxing it
     * without a null check throws.
     */
    @SerializedName("skippable")
    public Boolean skippable;
    @SerializedName("qr_popup_message")
    public String qrPopupMessage;

    public Error getError() {
        return error;
    }

    public String getQrPopupMessage() {
        return qrPopupMessage;
    }

    public Boolean getSkippable() {
        return skippable;
    }

    public TicketText getText() {
        return text;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setQrPopupMessage(String qrPopupMessage) {
        this.qrPopupMessage = qrPopupMessage;
    }

    public void setSkippable(Boolean skippable) {
        this.skippable = skippable;
    }

    public void setText(TicketText text) {
        this.text = text;
    }
}
