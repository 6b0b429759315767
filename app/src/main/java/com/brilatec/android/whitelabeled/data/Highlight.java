/*
 * Serializable highlight entry made of a name, description, icon, cover string, a list of image
 * strings, and a brought-by logo and link. Gson reads the brought_by_logo and brought_by_link keys
 * into camel-case fields through @SerializedName. The other fields use their Java names as keys.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class Highlight implements  Serializable{

    public String name;
    public String description;
    public String icon;

    /**
     * The getter and setter for cover carry a Field suffix, while the field itself is named cover.
     */
    public String getCoverField() {
        return cover;
    }

    public void setCoverField(String cover) {
        this.cover = cover;
    }

    public String cover;

    public String getBroughtByLogo() {
        return broughtByLogo;
    }

    public void setBroughtByLogo(String broughtByLogo) {
        this.broughtByLogo = broughtByLogo;
    }

    public String getBroughtByLink() {
        return broughtByLink;
    }

    public void setBroughtByLink(String broughtByLink) {
        this.broughtByLink = broughtByLink;
    }

    @SerializedName("brought_by_logo")
    public String broughtByLogo;
    @SerializedName("brought_by_link")
    public String broughtByLink;


    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * The list is stored exactly as passed in, so getImages returns that same mutable list to
     * callers.
     */
    public ArrayList<String> images;

    /**
     * The parameters run broughtByLink, broughtByLogo, description, icon, images, name, cover, so
     * every argument except images is a String; swapped string arguments still compile.
     */
    public Highlight(String broughtByLink, String broughtByLogo, String description, String icon, ArrayList<String> images, String name, String cover) {
        this.broughtByLink = broughtByLink;
        this.broughtByLogo = broughtByLogo;
        this.description = description;
        this.icon = icon;
        this.images = images;
        this.name = name;
        this.cover= cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
