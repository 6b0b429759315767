/*
 * Holds a reduced speaker record as a stored object with no primary key: id, name, session id and
 * a linked avatar. Every public method goes through the interface accessors, which a managed proxy
 * overrides to reach the database. getLogoUrl derives an image address from the avatar.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import app.navigation.StringUtils;
import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_SpeakerPreviewRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@Keep
public class SpeakerPreview extends RealmObject implements com_brilatec_android_whitelabeled_data_SpeakerPreviewRealmProxyInterface {

	public String id;
	public String name;
	public String sessionId;
	public Avatar avatar;

	/**
	 * Only a proxy subclass passes this check. It injects its object context here so that later
	 * accessor calls have a backing row.
	 */
	public SpeakerPreview(){

		if (this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();

	}

	/**
	 * Returns the avatar's large image only when an avatar is linked and that value is non-empty.
	 * A missing avatar and an empty value both give "".
	 */
	public String getLogoUrl() {
		return realmGet$avatar() != null && StringUtils.instance.isNotEmpty(realmGet$avatar().realmGet$large()) ?
				realmGet$avatar().realmGet$large() : "";
	}

	public String getName() {
		return realmGet$name();
	}

	public String getSessionId() {
		return realmGet$sessionId();
	}

	public void setSessionId(String sessionId) {
		realmSet$sessionId(sessionId);
	}

	@Override
	public Avatar realmGet$avatar() {
		return avatar;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$sessionId() {
		return sessionId;
	}

	@Override
	public void realmSet$avatar(Avatar avatar) {
		this.avatar = avatar;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$sessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
