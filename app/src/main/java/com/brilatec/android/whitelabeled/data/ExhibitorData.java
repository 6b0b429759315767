package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;

/**
 * Realm-persisted holder for the exhibitor's tmap value. Realm needs the empty constructor.
 */
@Keep
public class ExhibitorData extends RealmObject
{
    public String tmap;

    public ExhibitorData(){

    }
    public ExhibitorData(String tmap) {
        this.tmap = tmap;
    }
}
