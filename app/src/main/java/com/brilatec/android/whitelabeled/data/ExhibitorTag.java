/*
 * A plain holder built in code, not by Gson, so text and image are whatever the constructor was
 * given, null included.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

/**
 * A tag exhibitors can be browsed by: its text, which is what the exhibitor list is filtered by,
 * and an image URL ("" when it has none).
 */
@Keep
public class ExhibitorTag {

    public String text;
    public String image;

    public ExhibitorTag(String text, String image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
