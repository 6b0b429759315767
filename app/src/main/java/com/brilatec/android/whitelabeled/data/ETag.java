/*
 * Stores one etag string per api string as a Realm row, with api as the primary key, so Realm
 * keeps at most one etag for each api value. Reads and writes go through the realmGet$/realmSet$
 * pair, which a managed proxy overrides to reach the database.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_brilatec_android_whitelabeled_data_ETagRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class ETag extends RealmObject implements com_brilatec_android_whitelabeled_data_ETagRealmProxyInterface {


    public ETag() {
        // Attach the managed proxy to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets both fields through realmSet$ after context injection, so the same code fills either a
     * plain object or a managed proxy.
     */
    public ETag(String api, String etag) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$api(api);
        realmSet$etag(etag);
    }

    @PrimaryKey
    public String api;
    /**
     * Stored exactly as given; nothing here checks either value for null or format.
     */
    public String etag;

    public String getApi() {
        return realmGet$api();
    }

    public String getEtag() {
        return realmGet$etag();
    }

    @Override
    public String realmGet$api() {
        return api;
    }

    @Override
    public String realmGet$etag() {
        return etag;
    }

    @Override
    public void realmSet$api(String api) {
        this.api = api;
    }

    @Override
    public void realmSet$etag(String etag) {
        this.etag = etag;
    }
}
