/*
 * Holds one person in a meeting as Gson fills it from JSON, with each field bound to a key by
 * SerializedName and plain getters and setters. Meeting uses this type both for its requester and
 * for its participants list. @Keep stops code shrinking from removing the class that the JSON
 * mapping needs.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.models;

import android.support.annotation.Keep;

import com.brilatec.android.whitelabeled.data.Avatar;

import com.google.gson.annotations.SerializedName;

/** Participant in a meeting */
@Keep public final class Participant {

    /**
     * When a key is missing from the JSON, Gson leaves the matching field at its default, which is
     * null for every field here.
     */
    @SerializedName("avatar")
    public Avatar avatar;

    @SerializedName("company")
    public String company;

    @SerializedName("email")
    public String email;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("user_id")
    public String userId;


    public    final Avatar getAvatar() {
        return avatar;
    }

    public    final void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public    final String getCompany() {
        return company;
    }

    public    final void setCompany(String company) {
        this.company = company;
    }

    public    final String getEmail() {
        return email;
    }

    public    final void setEmail(String email) {
        this.email = email;
    }

    public    final String getFullName() {
        return fullName;
    }

    public    final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public    final String getId() {
        return id;
    }

    public    final void setId(String id) {
        this.id = id;
    }

    public    final String getTitle() {
        return title;
    }

    public    final void setTitle(String title) {
        this.title = title;
    }

    public    final String getUserId() {
        return userId;
    }

    public    final void setUserId(String userId) {
        this.userId = userId;
    }
}
