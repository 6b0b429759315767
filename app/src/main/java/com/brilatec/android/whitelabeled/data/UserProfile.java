/*
 * Wraps a User with the extra data the profile screen shows. The User is fixed at construction and
 * cannot be replaced, though its own setters still change it; every other field is mutable.
 * Strings stay null and counters 0 until set. tags starts as an empty list, so callers can add to
 * it without a null check.
 */
package com.brilatec.android.whitelabeled.data;

import java.util.ArrayList;

/**
 * A user's full profile as the profile request reads it: the user, the texts and links shown on
 * the profile screen, the counters and the user's tags.
 */
public class UserProfile {

    private final User user;
    /**
     * email, title and company exist both here and on User. The two copies are separate fields,
     * and setting one does not update the other.
     */
    private String email;
    private String bio;
    private String title;
    private String company;
    private int numEvents;
    private int numFollowing;
    private int numFollowers;
    private String facebook;
    private String twitter;
    private String linkedIn;
    /**
     * getTags returns this same list, so adding to what it returns changes the profile. setTags
     * replaces the list outright and accepts null.
     */
    private ArrayList<String> tags = new ArrayList<>();

    public UserProfile(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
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

    public int getNumEvents() {
        return numEvents;
    }

    public void setNumEvents(int numEvents) {
        this.numEvents = numEvents;
    }

    public int getNumFollowing() {
        return numFollowing;
    }

    public void setNumFollowing(int numFollowing) {
        this.numFollowing = numFollowing;
    }

    public int getNumFollowers() {
        return numFollowers;
    }

    public void setNumFollowers(int numFollowers) {
        this.numFollowers = numFollowers;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
