/*
 * A serializable poll option holding an id, name, hit count, percentage and chosen flag. Getters
 * give camel-case read access to the snake_case fields.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PollOption implements Serializable {
    public String id;

    public String name;

    public int hits_count;

    public int percentage;

    public boolean is_chosen;

    public int getHitsCount() {
        return hits_count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean isChosen() {
        return is_chosen;
    }


}
