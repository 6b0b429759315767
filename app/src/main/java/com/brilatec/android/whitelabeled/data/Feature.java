/*
 * Gson-mapped, serializable card content made of a cover image, a title, a description, and a
 * button's text and link, each exposed through a plain getter and setter.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Feature implements Serializable
{
    @SerializedName("cover_image")
    public String coverImageUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("button_link")
    public String buttonUrl;

    public String getButtonText() {
        return this.buttonText;
    }

    public String getButtonUrl() {
        return this.buttonUrl;
    }

    public String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
