package com.brilatec.android.whitelabeled.solvera.models;

import android.support.annotation.Keep;

import app.leads.model.LeadItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lead group header item that separates different groups.
 */
@Keep
public final class LeadGroupHeaderModel implements LeadItem {
  /** Key the leads of this group are grouped by. */
  public final String groupKey;
  /** Readable title of the group. */
  public final String groupTitle;
  /** Number of items in the group. */
  public final int groupSize;

  /**
   * Null key or title throws before any field is set, so a header never holds null
   * strings; groupSize is stored as given, with no range check.
   */
  public LeadGroupHeaderModel(String groupKey, String groupTitle, int groupSize) {
    if (groupKey == null) {
      Intrinsics.checkParameterIsNotNull(groupKey, "groupKey");
      throw null;
    }
    if (groupTitle == null) {
      Intrinsics.checkParameterIsNotNull(groupTitle, "groupTitle");
      throw null;
    }
    this.groupKey = groupKey;
    this.groupTitle = groupTitle;
    this.groupSize = groupSize;
  }

  public final String getGroupKey() {
    return groupKey;
  }

  public final int getGroupSize() {
    return groupSize;
  }

  public final String getGroupTitle() {
    return groupTitle;
  }

  @Override
  public int getListItemType() {
    // The companion lookup's result is discarded; the list type returned is always 1.
    LeadItem.Companion.getHeaderType();
    return 1;
  }
}
