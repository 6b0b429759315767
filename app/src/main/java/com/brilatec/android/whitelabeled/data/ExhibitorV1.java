/*
 * Serializable exhibitor model with an integer id, plain string fields and a getter/setter pair
 * for most of them. The constructor fills only id, name, bio, telephone and email. The remaining
 * fields start as null or 0 until their setters run. getSearchableText joins three of the fields
 * into a single string.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ExhibitorV1 implements Serializable{

    /**
     * A fixed stream version means instances serialized earlier still deserialize after compatible
     * class changes; changing this value makes reading them fail with InvalidClassException.
     */
    public static final long serialVersionUID = 2153525047246814603L;

    public int id;

    public String name;
    public String bio;
    public int industryId;
    public String industryName;
    public String headline;
    public String logoUrl;
    public String boothNumber;
    public String contactInfoTelephone;
    public String contactInfoEmail;
    public String contactInfoWebsite;
    public String materialLabel;
    public String materialLink;

    /**
     * The fields this constructor does not set keep Java defaults: industryId is 0 and the other
     * strings are null.
     */
    public ExhibitorV1(int id, String name, String bio, String contactinfoTelephone, String contactInfoEmail) {
        this.id = id;
        this.name = name;
        this.bio = bio;
        this.contactInfoTelephone = contactinfoTelephone;
        this.contactInfoEmail = contactInfoEmail;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBio() {
        return this.bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getBoothNumber() {
        return this.boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getHeadline() {
        return this.headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getMaterialLabel() {
        return this.materialLabel;
    }

    public void setMaterialLabel(String label) {
        this.materialLabel = label;
    }

    public String getMaterialLink() {
        return this.materialLink;
    }

    public void setMaterialLink(String link) {
        this.materialLink = link;
    }

    public String getIndustryName() {
        return this.industryName;
    }

    public int getIndustryId() {
        return this.industryId;
    }

    public void setIndustryName(String industry) {
        this.industryName = industry;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getContactInfoTelephone() {
        return this.contactInfoTelephone;
    }

    public void setContactInfoTelephone(String contactInfoTelephone) {
        this.contactInfoTelephone = contactInfoTelephone;
    }

    public String getContactInfoWebsite() {
        return this.contactInfoWebsite;
    }

    public void setContactInfoWebsite(String contactInfoWebsite) {
        this.contactInfoWebsite = contactInfoWebsite;
    }

    public String getContactInfoEmail() {
        return this.contactInfoEmail;
    }

    public void setContactInfoEmail(String contactInfoEmail) {
        this.contactInfoEmail = contactInfoEmail;
    }

    /**
     * Joins name, bio and headline in that order, separated by single spaces; for name "Acme", bio
     * "Tools" and headline "Expo" the result is "Acme Tools Expo".
     */
    public String getSearchableText() {
        return this.name + " " + this.bio + " " + this.headline;
    }
}
