/*
 * The fields carry the JSON key names themselves, with no @SerializedName, which is why the
 * getters have underscores. Renaming a field would change which key fills it. All fields are
 * mutable and null when absent. Java serialization walks every field, so the record serializes
 * only if Avatar is Serializable too.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The short user record the API embeds as the author of a post or question, a commenter, the user of
 * a notification and a messaging party. Serializable, because questions travel in intents.
 */
@Keep
public class UserV2 implements Serializable {

    public String id;
    /**
     * name and full_name are independent fields, and either may be null.
     */
    public String name;
    public String full_name;
    public String username;
    public String title;
    public String company;
    public Avatar avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }
}
