/*
 * Pairs a group name with its tags, held as one string. Both values are set by the constructor and
 * replaced independently by the setters, and the class implements Serializable, so both travel
 * through Java serialization.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class TagsGroup implements Serializable {

	public String groupName;
	public String groupTags;

	public TagsGroup(String gName, String gTags){
		this.groupName = gName;
		this.groupTags = gTags;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupTags() {
		return groupTags;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupTags(String groupTags) {
		this.groupTags = groupTags;
	}
}
