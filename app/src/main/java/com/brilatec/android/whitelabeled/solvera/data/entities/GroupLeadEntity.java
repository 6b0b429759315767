/*
 * Immutable holder for one keyed group of leads and a size count; the main constructor rejects a
 * null key or list, and a second constructor can swap in a default key.
 */
package com.brilatec.android.whitelabeled.solvera.data.entities;

import android.support.annotation.Keep;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class GroupLeadEntity {

    public final String group_key;

    /**
     * Stored as given; nothing here checks it against leads.size().
     */
    public final int group_size;

    public final List<LeadEntity> leads;

    public GroupLeadEntity(String group_key, int group_size, List<LeadEntity> leads) {
        if (group_key == null) {
            Intrinsics.checkParameterIsNotNull(group_key, "group_key");
            throw null;
        }

        if (leads == null) {
            Intrinsics.checkParameterIsNotNull(leads, "leads");
            throw null;
        }

        this.group_key = group_key;
        this.group_size = group_size;
        this.leads = leads;
    }

    /**
     * When bit 1 of mask is set, the group_key argument is ignored and "*" is used: mask 1 gives
     * key "*", mask 0 keeps the passed key; the marker is never read.
     */
    public GroupLeadEntity(String group_key, int group_size, List leads, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "*" : group_key, group_size, leads);
    }

    public final String getGroup_key() {
        return this.group_key;
    }

    public final int getGroup_size() {
        return this.group_size;
    }

    public final List<LeadEntity> getLeads() {
        return this.leads;
    }
}
