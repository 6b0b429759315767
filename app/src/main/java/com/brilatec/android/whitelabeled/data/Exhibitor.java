/*
 * Realm-stored record of one exhibitor, keyed by id, holding contact details, booth and location
 * text, tags, a float weight and a promoted flag. Plain getters return the scalar fields as
 * stored. getTMap, getLogoUrl and getCoverUrl read from the nested ExhibitorData and Avatar
 * objects, and each returns an empty string when its nested object is missing.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.brilatec.android.whitelabeled.arch.database.RealmString;

import app.navigation.StringUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Keep
public class Exhibitor extends RealmObject
{
    public String country;
    public String city;
    public String state;
    public ExhibitorData data;
    /**
     * Primary key: Realm allows only one stored Exhibitor per id value.
     */
    @PrimaryKey
    public String id;
    public String eventId;
    public String name;
    public String industry_name;
    public String booth_number;
    public String about;
    public String website;
    public String email;
    public String telephone;
    public String address;
    /**
     * Tags are held as RealmString objects because this Realm list stores RealmObjects rather than
     * bare strings.
     */
    public RealmList<RealmString> tags;
    public float weight;
    public Avatar avatar;
    public Avatar cover;
    public boolean is_promoted;

    /**
     * Realm needs this no-argument constructor to create instances when it reads rows; every field
     * keeps its default until Realm fills it.
     */
    public Exhibitor() {
        
    }

    public Exhibitor(String eventId, String id, String name, String industry_name, Avatar avatar, Avatar cover, String booth_number, String country, String city, ExhibitorData data, String about, String website, String email, String telephone, String address, RealmList<RealmString> tags, float weight, boolean is_promoted) {
        this.eventId = eventId;
        this.id = id;
        this.name = name;
        this.industry_name = industry_name;
        this.avatar = avatar;
        this.cover = cover;
        this.booth_number = booth_number;
        this.country = country;
        this.city = city;
        this.data = data;
        this.about = about;
        this.website = website;
        this.email = email;
        this.telephone = telephone;
        this.address = address;
        this.tags = tags;
        this.weight = weight;
        this.is_promoted = is_promoted;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIndustryName() {
        return industry_name;
    }

    public String getBoothNumber() {
        return booth_number;
    }

    /**
     * Returns data.tmap when the nested ExhibitorData exists and an empty string otherwise; an
     * ExhibitorData whose tmap is null still yields null.
     */
    public String getTMap() {

        if (data != null) {
            return data.tmap;
        }
        return "";
    }

    public RealmList<RealmString> getTags() {
        return tags;
    }

    public float getWeight() {
        return weight;
    }

    public String getContactInfoWebsite() {
        return website;
    }

    public String getContactInfoEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getContactInfoTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getAbout() {
        return about;
    }

    /**
     * Returns the avatar's large URL only when the avatar exists and
     * StringUtils.Companion.isNotEmpty accepts that URL; otherwise returns an empty string, so
     * callers test for "" rather than null.
     */
    public String getLogoUrl() {
        if (avatar != null && StringUtils.Companion.isNotEmpty(avatar.large))
            return avatar.large;
        return "";
    }

    /**
     * Applies the same rule as getLogoUrl to the cover image.
     */
    public String getCoverUrl() {
        if (cover != null && StringUtils.Companion.isNotEmpty(cover.large))
            return cover.large;
        return "";
    }

    /**
     * This method has the same name as its field, which Java allows because methods and fields
     * have separate namespaces.
     */
    public boolean is_promoted() {
        return is_promoted;
    }
}
