/*
 * Immutable record of one lead: an id, an integer rating, notes, a profile, follow-up actions, the
 * membership that scanned it, and two lists of qualification answers. The constructor checks each
 * reference argument for null before it assigns any field, so it never returns a partly built
 * object. The two answer lists carry Gson names that differ from their field names.
 */
package com.brilatec.android.whitelabeled.solvera.data.entities;

import android.support.annotation.Keep;

import com.brilatec.android.whitelabeled.solvera.data.requests.FollowupsActions;
import com.brilatec.android.whitelabeled.solvera.leadqualifications.data.QualificationAnswer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keep stops shrinking tools from removing or renaming the class, whose field names act as JSON
 * keys wherever no SerializedName is given.
 */
@Keep
public final class LeadEntity {

    public final String id;

    /**
     * A primitive, so it has no null check, and nothing here limits its range.
     */
    public final int rate;

    public final String notes;

    public final LeadProfile profile;

    public final FollowupsActions followups;

    public final MembershipEntity scanned_by;

    /**
     * Gson reads and writes this list under the annotated key rather than the field name, and does
     * the same for exhibitorsAnswers below.
     */
    @SerializedName("lead_qualfication_answers")
    public final List<QualificationAnswer> qualificationAnswers;

    @SerializedName("exhibitor_answers")
    public final List<QualificationAnswer> exhibitorsAnswers;

    /**
     * The checks run in order: id, notes, profile, followups, scanned_by, then the two lists. The
     * first null one raises an exception naming that parameter, and no field is set. The lists are
     * stored as the same references that were passed in.
     */
    public LeadEntity(String id, int rate, String notes, LeadProfile profile, FollowupsActions followups, MembershipEntity scanned_by, List<QualificationAnswer> qualificationAnswers, List<QualificationAnswer> exhibitorsAnswers) {
        if (id == null) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            throw null;
        }

        if (notes == null) {
            Intrinsics.checkParameterIsNotNull(notes, "notes");
            throw null;
        }

        if (profile == null) {
            Intrinsics.checkParameterIsNotNull(profile, "profile");
            throw null;
        }

        if (followups == null) {
            Intrinsics.checkParameterIsNotNull(followups, "followups");
            throw null;
        }

        if (scanned_by == null) {
            Intrinsics.checkParameterIsNotNull(scanned_by, "scanned_by");
            throw null;
        }

        if (qualificationAnswers == null) {
            Intrinsics.checkParameterIsNotNull(qualificationAnswers, "qualificationAnswers");
            throw null;
        }

        if (exhibitorsAnswers == null) {
            Intrinsics.checkParameterIsNotNull(exhibitorsAnswers, "exhibitorsAnswers");
            throw null;
        }

        this.id = id;
        this.rate = rate;
        this.notes = notes;
        this.profile = profile;
        this.followups = followups;
        this.scanned_by = scanned_by;
        this.qualificationAnswers = qualificationAnswers;
        this.exhibitorsAnswers = exhibitorsAnswers;
    }

    public final String getId() {
        return this.id;
    }

    public final int getRate() {
        return this.rate;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final LeadProfile getProfile() {
        return this.profile;
    }

    public final FollowupsActions getFollowups() {
        return this.followups;
    }

    public final MembershipEntity getScanned_by() {
        return this.scanned_by;
    }

    public final List<QualificationAnswer> getQualificationAnswers() {
        return this.qualificationAnswers;
    }

    public final List<QualificationAnswer> getExhibitorsAnswers() {
        return this.exhibitorsAnswers;
    }
}
