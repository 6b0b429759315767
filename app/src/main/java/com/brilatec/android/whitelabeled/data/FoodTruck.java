/*
 * Gson-mapped, serializable food truck entry with a name, location, logo, menu image and poiId,
 * each with a plain getter and setter.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FoodTruck implements Serializable
{
    @Expose
    @SerializedName("name")
    public String name;
    @SerializedName("location")
    public String location;
    @Expose
    @SerializedName("logo")
    public String logo;
    @Expose
    @SerializedName("menu_image")
    public String menuImage;
    /**
     * The JSON key here is the camel-case "poiId", while menuImage uses the snake-case key
     * "menu_image".
     */
    @SerializedName("poiId")
    public String poiId;

    public String getLocation() {
        return this.location;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getMenuImage() {
        return this.menuImage;
    }

    public String getName() {
        return this.name;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMenuImage(String menuImage) {
        this.menuImage = menuImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
