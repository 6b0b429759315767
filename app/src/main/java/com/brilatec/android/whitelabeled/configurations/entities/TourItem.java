/*
 * One tour page read from configuration JSON: an image name, a title and a subtitle, each mapped
 * from its own key and left null when that key is missing.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TourItem {
    @SerializedName("image_name")
    public String image_name;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;


    /**
     * The no-argument constructor lets reflection-based tools create an empty instance and then
     * fill its fields.
     */
    public TourItem() {
    }

    public String getImage_name() {
        return image_name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
