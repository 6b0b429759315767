/*
 * Stores an attendee profile with an avatar as a Realm model, using the same pattern as
 * AttendeeV2. Public fields hold the data, each has a realmGet$/realmSet$ pair for the proxy
 * interface, and the public getters and setters call those pairs. Its only list is user_tags of
 * RealmString, and its only derived values are the two avatar URL readers. cover_image,
 * website_url and born_at are reached only through their realmGet$/realmSet$ pairs.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.brilatec.android.whitelabeled.arch.database.RealmString;

import app.navigation.StringUtils;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.com_brilatec_android_whitelabeled_data_AttendeeWithImageRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted attendee variant with the same profile fields as AttendeeV2 but no tag lists
 * other than user_tags, no xtra_token and no messaging flag. Accessors route through interface t.
 */
@Keep
public class AttendeeWithImage extends RealmObject implements com_brilatec_android_whitelabeled_data_AttendeeWithImageRealmProxyInterface {
    public String username;
    public String full_name;
    public String email;
    public String weight;
    public String status;
    public String biography;
    public String company;
    public String twitter_username;
    public String eventId;
    public String linkedin_url;
    public String title;
    /**
     * id is separate from the primary key attendee_id. setId writes only id and never changes the
     * record's key.
     */
    public String id;
    /**
     * attendee_id is the primary key and has only a public getter. It is written solely through
     * realmSet$attendee_id.
     */
    @PrimaryKey
    public String attendee_id;
    public String cover_image;
    public String user_id;
    public String website_url;
    /**
     * May be null. getUserImageUrl and getLogoUrl both test it before reading the small or large
     * URL.
     */
    public Avatar avatar;
    public String born_at;
    public String facebook_url;
    public String type;
    /**
     * Primitive, so a new instance reads false until setSearched is called.
     */
    public boolean isSearched;
    /**
     * user_tags can only be read here; it is set only through realmSet$user_tags.
     */
    public RealmList<RealmString> user_tags;

    /**
     * facebook_url, full_name, twitter_username, biography and linkedin_url have public getters
     * but no public setters. Each is written only through its realmSet$ method.
     */
    public String getFacebook_url() {
        return realmGet$facebook_url();
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getFull_name() {
        return realmGet$full_name();
    }

    /**
     * weight is kept as text and returned without any parsing here.
     */
    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    /**
     * Returns the stored list itself, so changes made through it alter this record's user_tags. It
     * is null on a new instance until realmSet$user_tags runs.
     */
    public RealmList<RealmString> getUser_tags() {
        return realmGet$user_tags();
    }

    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Realm needs a public no-argument constructor on model classes. Every field starts as null or
     * false.
     */
    public AttendeeWithImage() {
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Returns null when the attendee has no avatar. getLogoUrl instead
     * returns "".
     */
    public String getUserImageUrl() {
        // An avatar that is present but has a null small URL also gives null, the same result as
        // no avatar at all.
        return realmGet$avatar() != null ? realmGet$avatar().realmGet$small() : null;
    }

    // Large avatar URL, or an empty string when there is none
    public String getLogoUrl() {
        // Returns "" when avatar is null or its large URL is null or empty; otherwise returns the
        // large URL.
        return (realmGet$avatar() != null && StringUtils.Companion.isNotEmpty(realmGet$avatar().realmGet$large())) ? realmGet$avatar().realmGet$large() : "";
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTwitter_username() {
        return realmGet$twitter_username();
    }

    public String getBiography() {
        return realmGet$biography();
    }


    public String getStatus() {
        return realmGet$status();
    }

    /**
     * The parameter name differs, but it writes the same status field that getStatus reads.
     */
    public void setStatus(String attendee_status) {
        realmSet$status(attendee_status);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getLinkedin_url() {
        return realmGet$linkedin_url();
    }

    /**
     * Reads isSearched. setSearched below is its only public writer; the is/set names drop the
     * field's prefix.
     */
    public boolean isSearched() {
        return realmGet$isSearched();
    }

    public void setSearched(boolean searched) {
        realmSet$isSearched(searched);
    }

    public Avatar getAvatar() {
        return realmGet$avatar();
    }

    /**
     * Stores the Avatar by reference. Later edits to that same object change what both URL readers
     * return.
     */
    public void setAvatar(Avatar avatar) {
        realmSet$avatar(avatar);
    }

    public String getAttendee_id() {
        return realmGet$attendee_id();
    }

    /**
     * Each realmGet$/realmSet$ pair reads or writes its field directly, with no checks or
     * conversion.
     */
    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    @Override
    public String realmGet$full_name() {
        return full_name;
    }

    @Override
    public void realmSet$full_name(String full_name) {
        this.full_name = full_name;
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
    public String realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$biography() {
        return biography;
    }

    @Override
    public void realmSet$biography(String biography) {
        this.biography = biography;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }

    @Override
    public String realmGet$twitter_username() {
        return twitter_username;
    }

    @Override
    public void realmSet$twitter_username(String twitter_username) {
        this.twitter_username = twitter_username;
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
    public String realmGet$linkedin_url() {
        return linkedin_url;
    }

    @Override
    public void realmSet$linkedin_url(String linkedin_url) {
        this.linkedin_url = linkedin_url;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$attendee_id() {
        return attendee_id;
    }

    @Override
    public void realmSet$attendee_id(String attendee_id) {
        this.attendee_id = attendee_id;
    }

    /**
     * cover_image has no public getter or setter, so this pair is its only accessor. website_url
     * and born_at below are the same.
     */
    @Override
    public String realmGet$cover_image() {
        return cover_image;
    }

    @Override
    public void realmSet$cover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    @Override
    public String realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String realmGet$website_url() {
        return website_url;
    }

    @Override
    public void realmSet$website_url(String website_url) {
        this.website_url = website_url;
    }

    @Override
    public Avatar realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$born_at() {
        return born_at;
    }

    @Override
    public void realmSet$born_at(String born_at) {
        this.born_at = born_at;
    }

    @Override
    public String realmGet$facebook_url() {
        return facebook_url;
    }

    @Override
    public void realmSet$facebook_url(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    /**
     * Primitive, so unlike the String fields it can never be null; an unset value reads as false.
     */
    @Override
    public boolean realmGet$isSearched() {
        return isSearched;
    }

    @Override
    public void realmSet$isSearched(boolean isSearched) {
        this.isSearched = isSearched;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * Raw RealmList type matches the proxy interface t; getUser_tags returns it as
     * RealmList<RealmString> unchecked.
     */
    @Override
    public RealmList realmGet$user_tags() {
        return user_tags;
    }

    /**
     * The raw parameter accepts any RealmList. Callers must pass RealmString items, because
     * getUser_tags returns the list under that type without checking them.
     */
    @Override
    public void realmSet$user_tags(RealmList user_tags) {
        this.user_tags = user_tags;
    }
}
