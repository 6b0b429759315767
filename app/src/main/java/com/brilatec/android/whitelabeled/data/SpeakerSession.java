/*
 * Wraps a single string id, unique per stored object, as the element type of a speaker's session
 * list. getId and setId delegate to the interface pair that a managed proxy replaces with database
 * access.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_SpeakerSessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

@Keep
public class SpeakerSession extends RealmObject implements com_brilatec_android_whitelabeled_data_SpeakerSessionRealmProxyInterface {

	@PrimaryKey
	public String id;

	public SpeakerSession(){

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
