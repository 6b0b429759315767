/*
 * Handles the end of an attendee lookup for a message thread. On success it copies the attendee's
 * messaging permission and profile into the activity, then starts loading the thread's messages
 * and binds the recipient to the screen. When the task reports failure nothing happens, so the
 * activity keeps whatever recipient and permission it already had.
 */
package app.messaging.thread;

import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.UserV2;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.ThreadMessagesViewModel;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AttendeeByUserIdFetcher;
import kotlin.jvm.internal.Intrinsics;

public final class AttendeeLoadCallback implements TaskCallback {
    public final MessageThreadActivity activity;
    public final AttendeeByUserIdFetcher loader;

    @Override
    public final void TaskCallBack(boolean success) {
        MessageThreadActivity messageThreadActivity;
        if (success) {
            messageThreadActivity = activity;
            AttendeeV2 attendeeResult = loader.attendee;
            Intrinsics.checkExpressionValueIsNotNull(attendeeResult, "getAttendeesByUserIdServiceV2.attendeeResult");
            // The messaging permission is stored before the recipient is built, so it is already
            // set by the time bindRecipient runs.
            messageThreadActivity.messagingAllowed = attendeeResult.is_allowing_messaging();
            // Build the thread recipient from the loaded attendee profile.
            AttendeeV2 attendee = loader.attendee;
            UserV2 user = new UserV2();
            // Each field falls back to null when the loader holds no attendee, so the recipient is
            // always a fresh UserV2, even if it is partly empty.
            user.setId(attendee != null ? attendee.getUser_id() : null);
            user.setName(attendee != null ? attendee.getFull_name() : null);
            user.setFull_name(attendee != null ? attendee.getFull_name() : null);
            user.setUsername(attendee != null ? attendee.getUsername() : null);
            user.setTitle(attendee != null ? attendee.getTitle() : null);
            user.setCompany(attendee != null ? attendee.getCompany() : null);
            user.setAvatar(attendee != null ? attendee.getAvatar() : null);
            activity.recipient = user;
            UserV2 recipient = activity.recipient;
            if (recipient != null) {
                ThreadMessagesViewModel threadMessagesViewModel = activity.viewModel;
                if (threadMessagesViewModel == null) {
                    // A view model that was never assigned raises Kotlin's uninitialized-property
                    // exception instead of starting a load.
                    Intrinsics.throwUninitializedPropertyAccessException("threadMessagesViewModel");
                    throw null;
                }
                // The third argument is null here, unlike the scroll listener's call, which passes
                // the id of the topmost shown message in that position.
                threadMessagesViewModel.loadMessages(activity.threadId,
                                                     activity.userIdHolder,
                                                     null,
                                                     activity.eventId);
                activity.bindRecipient(recipient);
            }
        }
    }

    public AttendeeLoadCallback(MessageThreadActivity messageThreadActivity, AttendeeByUserIdFetcher attendeeByUserIdFetcher) {
        activity = messageThreadActivity;
        loader = attendeeByUserIdFetcher;
    }
}
