/*
 * Both click callbacks of the members list are instances of this one function object, told apart
 * by an action code fixed at construction. invoke casts its target to ExhibitorMembersActivity and
 * either calls that activity's navigation method or, for a guest, its showGuestLogin with a replay
 * type. The messaging action also reports a contact event to ExhibitorAnalytics.
 */
package com.brilatec.android.whitelabeled.exhibitor.members;

import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;

import app.exhibitor.ui.ExhibitorAnalytics;
import app.guest.session.UserStatusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Action 0 opens a member's profile, action 1 opens a message thread with the member.
public final class MemberActionHandler extends Lambda<Unit> implements Function1<ExhibitorMember, Unit> {
    /**
     * Only 0 and 1 are handled, and any other code makes invoke throw a NullPointerException.
     */
    public final int action;
    /**
     * This is cast to ExhibitorMembersActivity on every call, so any other object causes a
     * ClassCastException.
     */
    public final Object target;

    public MemberActionHandler(int action, Object target) {
        // An arity of 1 matches the single member argument of Function1.
        super(1);
        this.action = action;
        this.target = target;
    }

    @Override
    public final Unit invoke(final ExhibitorMember member) {
        UserStatusManager userStatus;
        switch (action) {
            case 0:
                Intrinsics.checkParameterIsNotNull(member, "member");
                userStatus = UserStatusManager.getInstance((ExhibitorMembersActivity) target);
                Intrinsics.checkExpressionValueIsNotNull(userStatus, "UserStatus.getInstance(this)");
                if (userStatus.isGuest()) {
                    ((ExhibitorMembersActivity) target).showGuestLogin("onMemberClicked", member.getUserId());
                } else {
                    ((ExhibitorMembersActivity) target).openAttendeeProfile(member.getUserId());
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull(member, "member");
                // The contact event is tracked before the guest check, so a guest's tap is counted
                // even though it only leads to sign-in. The activity's eventId must already be
                // set, otherwise this throws.
                ExhibitorAnalytics analytics = ExhibitorAnalytics.instance;
                String eventId = ((ExhibitorMembersActivity) target).eventId;
                if (eventId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventId");
                    throw null;
                }
                analytics.trackContactMember(eventId, member.getFullName());
                userStatus = UserStatusManager.getInstance((ExhibitorMembersActivity) target);
                Intrinsics.checkExpressionValueIsNotNull(userStatus, "UserStatus.getInstance(this)");
                if (userStatus.isGuest()) {
                    ((ExhibitorMembersActivity) target).showGuestLogin("onMessagingClick", member.getUserId());
                } else {
                    ((ExhibitorMembersActivity) target).openMessageThread(member.getUserId());
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
