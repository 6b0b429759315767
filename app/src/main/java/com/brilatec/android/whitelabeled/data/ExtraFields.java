/*
 * Realm object holding one tag string; Realm uses the empty constructor to create instances when
 * it loads rows.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;

@Keep
public class ExtraFields extends RealmObject
{
    public String tag;

    public ExtraFields(){

    }

    public String getTag() {
        return tag;
    }
}
