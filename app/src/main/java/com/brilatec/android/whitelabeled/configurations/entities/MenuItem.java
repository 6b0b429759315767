/*
 * Describes a menu entry that adds an icon and a counter to BaseMenuItem. counter has no
 * SerializedName, so Gson matches it by its own field name, and it stays 0 when absent or until
 * setCounter changes it.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MenuItem extends BaseMenuItem {

    @SerializedName ("icon")
    public String icon;

    public int counter;

    public MenuItem() {
    }

    public MenuItem(String name, String type, String icon) {
        this.name = name;
        this.type = type;
        this.icon = icon;
    }

    public int getCounter() {
        return counter;
    }

    public String getIcon() {
        return icon;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
