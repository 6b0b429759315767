/*
 * Describes a bottom tab entry that Gson fills from JSON, adding an icon and an is_default flag to
 * the fields inherited from BaseMenuItem. BottomTabItem$$Parcelable carries it through Parcels.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BottomTabItem extends BaseMenuItem {

    @SerializedName ("icon")
    public String icon;

    @SerializedName ("is_default")
    public boolean isDefault;

    public BottomTabItem() {
    }


    /**
     * Leaves image and valueId unset.
     */
    public BottomTabItem(String name, String type, String icon, boolean isDefault) {
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.isDefault = isDefault;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Two items are equal when name, type, icon and valueId all match and isDefault agrees. Two
     * null values count as a match, and image is not compared, so items that differ only in image
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BottomTabItem that = (BottomTabItem) obj;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null)
            return false;
        if (getIcon() != null ? !getIcon().equals(that.getIcon()) : that.getIcon() != null)
            return false;
        if (getValueId() != null ? !getValueId().equals(that.getValueId()) : that.getValueId() != null)
            return false;
        return isDefault() == that.isDefault();

    }
}
