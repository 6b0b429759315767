/*
 * A named group of tags, stored as a Realm object and filled by Gson. @SerializedName maps the
 * JSON keys "name" and "value" onto the fields. The accessors go through realmGet$/realmSet$ so
 * that a Realm proxy can serve the stored data.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_RecommendedAgendaSectionRealmProxyInterface;

@Keep
public class RecommendedAgendaSection extends RealmObject implements com_brilatec_android_whitelabeled_data_RecommendedAgendaSectionRealmProxyInterface {

    @SerializedName("name")
    public String name;

    /**
     * The proxy accessors below use the raw RealmList type, so getValue depends on an unchecked
     * conversion back to RealmList<Tag>.
     */
    @SerializedName("value")
    public RealmList<Tag> value;


    public RecommendedAgendaSection() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public RealmList<Tag> getValue() {
        return realmGet$value();
    }

    public void setValue(RealmList<Tag> value) {
        realmSet$value(value);
    }


    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public RealmList realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(RealmList value) {
        this.value = value;
    }

}
