/*
 * Selectable filter entry pairing an exhibitor tag string with an isChosen flag; the constructor
 * sets both, and setChosen overwrites the flag later.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public class FilterByExhibitorTag {
    public String getTag() {
        return tag;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public String tag;
    public boolean isChosen;

    public FilterByExhibitorTag(String tag, boolean isChosen) {
        this.tag = tag;
        this.isChosen = isChosen;
    }
}
