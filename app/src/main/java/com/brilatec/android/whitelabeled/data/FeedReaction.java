/*
 * One reaction on a feed post, made of its reaction string, the number of times it was given and
 * an is_chosen flag; setters let all three change in place.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class FeedReaction implements Serializable {

    public String reaction_unicode;
    public boolean is_chosen;

    public int getReaction_count() {
        return reaction_count;
    }

    public int reaction_count;

    /**
     * Takes the reaction string, its count and the chosen flag, in that order.
     */
    public FeedReaction(String reaction_unicode, int reaction_count, boolean is_chosen) {
        this.reaction_unicode = reaction_unicode;
        this.reaction_count = reaction_count;
        this.is_chosen = is_chosen;
    }

    /**
     * This method has the same name as its field, which Java allows because methods and fields
     * have separate namespaces.
     */
    public boolean is_chosen() {
        return is_chosen;
    }

    public void setReaction_count(int reaction_count) {
        this.reaction_count = reaction_count;
    }

    public void setReaction_unicode(String reaction_unicode) {
        this.reaction_unicode = reaction_unicode;
    }

    public void setIs_chosen(boolean is_chosen) {
        this.is_chosen = is_chosen;
    }

    public String getReaction_unicode() {
        return reaction_unicode;
    }
}
