/*
 * Holds a sponsor banner that Gson reads from JSON, where the keys differ from the field names:
 * name, logo, booth_location, banner_image, action_type and action_value fill sponsorName,
 * sponsorLogo, boothLocation, bannerUrl, actionType and actionValue. Each field is null when its
 * key is missing and has its own getter and setter.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SponsorBanner {

    /**
     * Gson matches on the quoted annotation string rather than the field name. Renaming a field
     * here therefore leaves parsing unchanged, while editing the quoted key changes which JSON
     * value fills the field.
     */
    @SerializedName ("name")
    public String sponsorName;

    @SerializedName ("logo")
    public String sponsorLogo;

    @SerializedName ("booth_location")
    public String boothLocation;

    @SerializedName ("banner_image")
    public String bannerUrl;

    @SerializedName ("action_type")
    public String actionType;

    @SerializedName ("action_value")
    public String actionValue;

    public SponsorBanner() {
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBoothLocation() {
        return boothLocation;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBoothLocation(String boothLocation) {
        this.boothLocation = boothLocation;
    }

    public void setSponsorLogo(String sponsorLogo) {
        this.sponsorLogo = sponsorLogo;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }
}
