/*
 * Stores one string id as a database object whose id is its unique key. The getter and setter go
 * through the interface accessors, so a managed proxy reads and writes the stored row rather than
 * the plain field.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_SessionSpeakerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

@Keep
public class SessionSpeaker extends RealmObject implements com_brilatec_android_whitelabeled_data_SessionSpeakerRealmProxyInterface {

	@PrimaryKey
	public String id;

	public SessionSpeaker(){

		if (this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();

	}

	public String getId() {
		return realmGet$id();
	}

	public void setId(String id) {
		realmSet$id(id);
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}
}
