/*
 * Holds one reactor's details, read from JSON by Gson and possibly stored in Realm. Public getters
 * and setters forward to realmGet$/realmSet$, and each of those reads or writes one field, so a
 * managed proxy can substitute stored values. Gson sets the annotated fields by reflection, not
 * through realmSet$, so the objects it builds are unmanaged and keep their values in the fields
 * until they are copied into a Realm.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_ReactorRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for someone who reacted. Gson reads JSON into the annotated fields; the
 * SerializedName gives the JSON key, and fullName, createdAt and createdAtTimestamp come from
 * snake_case keys.
 */
@Keep
public class Reactor extends RealmObject implements com_brilatec_android_whitelabeled_data_ReactorRealmProxyInterface {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("unicode")
    public String unicode;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("company")
    public String company;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;
    /**
     * The nested JSON object under "avatar" is mapped onto Avatar, and a missing key leaves the
     * field null.
     */
    @Expose
    @SerializedName("avatar")
    public Avatar avatar;
    /**
     * The SerializedName maps the snake_case key onto the camelCase field; for example,
     * {"full_name":"Sample Name"} sets fullName to "Sample Name".
     */
    @Expose
    @SerializedName("full_name")
    public String fullName;
    /**
     * createdAt and createdAtTimestamp come from separate JSON keys. Both are kept as strings,
     * with no parsing or cross-check between them.
     */
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("created_at_timestamp")
    public String createdAtTimestamp;


    /**
     * A managed proxy gets its Realm context injected before field access; an unmanaged instance
     * uses the fields directly.
     */
    public Reactor() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Public accessors go through realmGet$/realmSet$ so that a managed proxy's overrides take
     * effect; reading the fields directly would skip stored values.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        // Realm does not let the primary key of a managed object change, so this call is meant for
        // a reactor that is not yet stored.
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getUnicode() {
        return realmGet$unicode();
    }

    public void setUnicode(String unicode) {
        realmSet$unicode(unicode);
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * The avatar is a linked Realm object; it can be null when the JSON has no avatar.
     */
    public Avatar getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(Avatar avatar) {
        // Stores the reference as given, and passing null clears the link.
        realmSet$avatar(avatar);
    }

    public String getFullName() {
        return realmGet$fullName();
    }

    public void setFullName(String fullName) {
        realmSet$fullName(fullName);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    /**
     * Kept as raw text; this class never parses it into a date.
     */
    public String getCreatedAtTimestamp() {
        return realmGet$createdAtTimestamp();
    }

    public void setCreatedAtTimestamp(String createdAtTimestamp) {
        realmSet$createdAtTimestamp(createdAtTimestamp);
    }


    /**
     * Direct field access used when unmanaged; a managed proxy overrides each of these.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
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
    public String realmGet$unicode() {
        return unicode;
    }

    @Override
    public void realmSet$unicode(String unicode) {
        this.unicode = unicode;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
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
    public String realmGet$company() {
        return company;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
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
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public Avatar realmGet$avatar() {
        // Returns the field as is, so an unmanaged reactor built by Gson gives back the same
        // Avatar that Gson created.
        return avatar;
    }

    @Override
    public void realmSet$avatar(Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$fullName() {
        return fullName;
    }

    @Override
    public void realmSet$fullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String realmGet$createdAtTimestamp() {
        return createdAtTimestamp;
    }

    @Override
    public void realmSet$createdAtTimestamp(String createdAtTimestamp) {
        this.createdAtTimestamp = createdAtTimestamp;
    }
}
