/*
 * A configuration entry that Gson reads reflectively. @Keep stops code shrinking from removing or
 * renaming the class and its members. Any key missing from the JSON leaves its field null.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * What a menu entry, bottom tab, home card and favourite share: its title, its type (one of
 * MenuItemType), an optional image and the key of its entry in the configuration's values.
 */
@Keep
public class BaseMenuItem {

    @SerializedName ("name")
    public String name;

    @SerializedName ("type")
    public String type;

    @SerializedName ("image")
    public String image;

    @SerializedName ("value_id")
    public String valueId;

    /**
     * Gson builds instances through this no-argument constructor and then sets the fields.
     */
    public BaseMenuItem() {
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getValueId() {
        return valueId;
    }
}
