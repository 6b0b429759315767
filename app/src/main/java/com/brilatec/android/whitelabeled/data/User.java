/*
 * A mutable user record with getters and setters. The four-argument constructor fills id, names
 * and picture; every other field is set later or keeps its default. Only getImageUrl substitutes a
 * value. The other getters return null for anything never set, and following stays false until
 * set.
 */
package com.brilatec.android.whitelabeled.data;

/**
 * The signed-in user (or another user shown in a profile): id, names, e-mail, pictures and, for
 * other users, whether the viewer follows them.
 */
public class User extends com.brilatec.android.whitelabeled.userstatus.BrilatecUser {
    private String id;
    private String displayName;
    private String userName;
    private String imageUrl;
    private String coverImageUrl;
    private String email;
    private String title;
    private String company;
    private boolean following;

    public User() {
    }

    /**
     * email, cover picture, title and company stay null, and following false, until their setters
     * are called.
     */
    public User(String id, String displayName, String userName, String imageUrl) {
        this.id = id;
        this.displayName = displayName;
        this.userName = userName;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** Never null: the events list (Kotlin) reads it as a non-null string; a user without a picture has "". */
    public String getImageUrl() {
        return imageUrl != null ? imageUrl : "";
    }

    /**
     * Storing null is allowed here, because the getter turns it into "".
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
