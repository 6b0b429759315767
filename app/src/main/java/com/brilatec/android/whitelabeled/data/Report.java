/*
 * Gson fills the four fields from each list entry and leaves any missing one null. Being
 * Serializable lets a list of reports go into an Intent extra, since an ArrayList of Serializable
 * items is itself serializable.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a "materials" menu item's configured list: a named document with a cover image and
 * a download link. Serializable, as the whole list travels to ReportDetailsActivity in an extra.
 */
@Keep
public class Report implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("image")
    public String image;
    @SerializedName("link")
    public String link;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
