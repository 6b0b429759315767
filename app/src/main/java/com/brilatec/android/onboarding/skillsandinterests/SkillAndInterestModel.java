package com.brilatec.android.onboarding.skillsandinterests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One skill or interest as the selection lists show it: selected when the attendee has picked it,
 * mutual when the viewer shares it. Parcelable so lists of them travel in intent extras.
 */
public final class SkillAndInterestModel implements Parcelable {
    public final String id;
    public final String name;
    public boolean selected;
    public final boolean isMutual;

    public SkillAndInterestModel(String id, String name, boolean selected, boolean isMutual) {
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.isMutual = isMutual;
    }

    public SkillAndInterestModel(String id, String name) {
        this(id, name, false, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(isMutual ? 1 : 0);
    }

    public static final Creator<SkillAndInterestModel> CREATOR = new Creator<SkillAndInterestModel>() {
        @Override
        public SkillAndInterestModel createFromParcel(Parcel in) {
            return new SkillAndInterestModel(in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public SkillAndInterestModel[] newArray(int size) {
            return new SkillAndInterestModel[size];
        }
    };
}
