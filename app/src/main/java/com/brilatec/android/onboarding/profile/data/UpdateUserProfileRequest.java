/*
 * Holds the UserObjectRequest for a profile update and rejects null in both the constructor and
 * the setter. @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.brilatec.android.onboarding.profile.data;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class UpdateUserProfileRequest{

    public UpdateUserProfileRequest(UserObjectRequest user) {
        if (user == null) {
            Intrinsics.checkParameterIsNotNull(user, "user");
            throw null;
        } else {
            this.user = user;
        }
    }

    public UserObjectRequest user;

    public final UserObjectRequest getUser() {
        return user;
    }


    public final void setUser(UserObjectRequest user) {
        if (user == null) {
            Intrinsics.checkParameterIsNotNull(user, "<set-?>");
            throw null;
        } else {
            this.user = user;
        }
    }
}
