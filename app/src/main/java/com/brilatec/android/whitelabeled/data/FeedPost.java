/*
 * Feed post model holding the post's identity and type, the postable owner, text content, a
 * question with options, images, an author and engagement counts. All fields are public and have
 * getters. Only total_comments and reactions also have setters, which let these two be replaced on
 * an existing post.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.util.ArrayList;

import io.realm.RealmList;

@Keep
public class FeedPost {
    public String id;
    public String type;
    public String postable_id;
    public String description;
    public String question;
    public ArrayList<PollOption> options;

    public String getCreated_at_timestamp() {
        return created_at_timestamp;
    }

    public String created_at_timestamp;

    public int getTotal_comments() {
        return total_comments;
    }

    public void  setTotal_comments(int total_comments) {
        this.total_comments = total_comments;
    }

    public ArrayList<FeedReaction> getReactions() {
        return reactions;
    }

    public void  setReactions(ArrayList<FeedReaction> reactions) {
        this.reactions = reactions;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public ArrayList<PollOption> getOptions() {
        return options;
    }

    public String getPostable_id() {
        return postable_id;
    }

    public String getDescription() {
        return description;
    }

    public String getQuestion() {
        return question;
    }

    public String getPostable_type() {
        return postable_type;
    }

    public String getPostable_name() {
        return postable_name;
    }

    public String postable_type;
    public String postable_name;

    public String getCreated_at() {
        return created_at;
    }

    public String created_at;

    public UserV2 getAuthor() {
        return author;
    }

    public UserV2 author;

    public String getBody() {
        return body;
    }

    /**
     * The method name differs from its field; it returns total_hits.
     */
    public int getHitsCount(){
        return total_hits;
    }

    public String body;
    /**
     * Images are held in a RealmList even though FeedPost is not a RealmObject; an unmanaged
     * RealmList behaves like an ordinary in-memory list.
     */
    public RealmList<Avatar> images;
    public ArrayList<FeedReaction> reactions;
    /**
     * The two count fields are 0 until they are set.
     */
    public int total_comments;
    public int total_hits;

    public RealmList<Avatar> getImages() {
        return images;
    }
}
