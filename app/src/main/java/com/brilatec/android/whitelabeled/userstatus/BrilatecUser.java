/*
 * Mutable holder for a user's UserType, marked @Keep so code shrinking leaves it intact.
 */
package com.brilatec.android.whitelabeled.userstatus;

import android.support.annotation.Keep;

@Keep
public class BrilatecUser {
	public UserType type;

	public UserType getType() {
		return type;
	}

	public void setType(UserType type) {
		this.type = type;
	}
}
