/*
 * Holds one event partner's profile, either as a plain object whose values sit in the public
 * fields or as a Realm-managed proxy. Every public getter and setter forwards to a
 * realmGet$/realmSet$ method, and each of those reads or writes one field; that indirection is
 * what lets a managed subclass keep the values in Realm instead. A few methods derive display
 * values: getLogoUrl and getTMap turn a missing avatar or data object into an empty string, and
 * getSearchableText joins name and headline with a space. Country, address, state and city have
 * getters but no public setters, and avatar and data have neither a public getter nor a public
 * setter.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import app.navigation.StringUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_PartnerRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for an event partner; public getters and setters go through the realmGet$/realmSet$
 * pair so that a managed proxy subclass can take over storage by overriding that pair.
 */
@Keep
public class Partner extends RealmObject implements com_brilatec_android_whitelabeled_data_PartnerRealmProxyInterface {
    public String eventId;
    /**
     * Realm treats id as the primary key, so stored partners are unique by id. Realm does not let
     * the key of a managed object change, so setId belongs before the object is stored.
     */
    @PrimaryKey
    public String id;
    public String name;
    public String headline;
    public String about;
    public String country;
    public String type;
    public String website;
    public String telephone;
    /**
     * Defaults to 0 when never set, which reads the same as a weight that really is zero.
     */
    public int weight;
    /**
     * Kept as a string, so a booth label keeps letters or leading zeros; for example, "007" stays
     * "007" rather than becoming 7.
     */
    public String booth_number;
    public String address;
    public String city;
    public String state;
    /**
     * Linked Avatar object with no public getter in this class; only getLogoUrl reads it, through
     * realmGet$avatar.
     */
    public Avatar avatar;
    public String email;
    /**
     * False until set. It is read through is_promoted(), which keeps the field's own name instead
     * of a get prefix.
     */
    public boolean is_promoted;
    public String partner_level_id;
    /**
     * Linked ExhibitorData with no public getter in this class; only getTMap reads it, through
     * realmGet$data.
     */
    public ExhibitorData data;
    /**
     * Exposed as isBookmarked() and setBookmarked(), so the setter name drops the is prefix of the
     * field.
     */
    public boolean isBookmarked;

    /**
     * A managed proxy must get its Realm context injected before any field is touched; a plain
     * unmanaged instance skips this and just holds its values in the fields.
     */
    public Partner() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }


    public void setName(String name) {
        realmSet$name(name);
    }


    public String getHeadline() {
        return realmGet$headline();
    }

    public void setHeadline(String headline) {
        realmSet$headline(headline);
    }

    /**
     * No setCountry exists; country is written only through realmSet$country or the public field.
     */
    public String getCountry() {
        return realmGet$country();
    }


    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getWebsite() {
        return realmGet$website();
    }

    public void setWebsite(String website) {
        realmSet$website(website);
    }

    public String getTelephone() {
        return realmGet$telephone();
    }

    public void setTelephone(String telephone) {
        realmSet$telephone(telephone);
    }


    public boolean is_promoted() {
        return realmGet$is_promoted();
    }

    public void setIs_promoted(boolean is_promoted) {
        realmSet$is_promoted(is_promoted);
    }

    public String getBooth_number() {
        return realmGet$booth_number();
    }

    public void setBooth_number(String booth_number) {
        realmSet$booth_number(booth_number);
    }

    public String getPartner_level_id() {
        return realmGet$partner_level_id();
    }

    public void setPartner_level_id(String partner_level_id) {
        realmSet$partner_level_id(partner_level_id);
    }

    public int getWeight() {
        return realmGet$weight();
    }

    public void setWeight(int weight) {
        realmSet$weight(weight);
    }


    /**
     * As with country, address, state and city have a getter but no public setter in this class.
     */
    public String getAddress() {
        return realmGet$address();
    }

    public String getState() {
        return realmGet$state();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getAbout() {
        return realmGet$about();
    }

    public void setAbout(String about) {
        realmSet$about(about);
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    /**
     * Yields an empty string, never null, when there is no avatar or its large image is empty, so
     * callers can use the result without a null check.
     */
    public String getLogoUrl() {
        // realmGet$avatar() is called up to three times, and each call goes through the accessor
        // that a managed proxy may override. For example, an avatar whose large is "" yields "",
        // while one whose large is "logo.png" yields "logo.png".
        return (realmGet$avatar() != null && StringUtils.Companion.isNotEmpty(realmGet$avatar().realmGet$large())) ?
                realmGet$avatar().realmGet$large() : "";
    }

    /**
     * A null name or headline shows up as the text "null" here, because string concatenation turns
     * null into that word.
     */
    public String getSearchableText() {
        // With name "Acme" and headline "Tools" the result is "Acme Tools". The single space is
        // always there, so two empty parts give " ".
        return realmGet$name() + " " + realmGet$headline();
    }

    public boolean isBookmarked() {
        return realmGet$isBookmarked();
    }

    public void setBookmarked(boolean bookmarked) {
        realmSet$isBookmarked(bookmarked);
    }

    public String getCity() {
        return realmGet$city();
    }

    /**
     * Yields an empty string when data is absent; when data is present its tmap is passed through
     * as is and may still be null.
     */
    public String getTMap() {
        // tmap is read as a field of ExhibitorData, not through an accessor. When data is null the
        // empty string is chosen before tmap is touched, so no NullPointerException arises.
        return realmGet$data() != null ? realmGet$data().tmap : "";
    }

    /**
     * The realmGet$/realmSet$ methods below are the only accessors that read or write the fields
     * directly; a managed proxy overrides them to use stored values instead.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        // No check is made here, so null is stored like any other id.
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$headline() {
        return headline;
    }

    @Override
    public void realmSet$headline(String headline) {
        this.headline = headline;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    @Override
    public void realmSet$telephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public boolean realmGet$is_promoted() {
        return is_promoted;
    }

    @Override
    public void realmSet$is_promoted(boolean is_promoted) {
        this.is_promoted = is_promoted;
    }

    @Override
    public String realmGet$booth_number() {
        return booth_number;
    }

    @Override
    public void realmSet$booth_number(String booth_number) {
        this.booth_number = booth_number;
    }

    @Override
    public String realmGet$partner_level_id() {
        return partner_level_id;
    }

    @Override
    public void realmSet$partner_level_id(String partner_level_id) {
        this.partner_level_id = partner_level_id;
    }

    @Override
    public int realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$weight(int weight) {
        this.weight = weight;
    }

    @Override
    public Avatar realmGet$avatar() {
        // A null avatar here makes getLogoUrl return an empty string without reading large.
        return avatar;
    }

    @Override
    public void realmSet$avatar(Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$about() {
        return about;
    }

    @Override
    public void realmSet$about(String about) {
        this.about = about;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public boolean realmGet$isBookmarked() {
        // Backs isBookmarked(); it is false when never set.
        return isBookmarked;
    }

    @Override
    public void realmSet$isBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public ExhibitorData realmGet$data() {
        // A null value here makes getTMap return an empty string.
        return data;
    }

    @Override
    public void realmSet$data(ExhibitorData data) {
        this.data = data;
    }
}
