/*
 * Handles clicks on the message thread screen, with each instance bound to one action code and the
 * activity it acts on. Codes 0 to 2 open the recipient's profile, 3 sends the typed message, 4
 * toggles the quick messages panel, 5 goes back and 6 reloads the messages through the activity's
 * view model. Sending and opening quick messages both report an analytics event to Mixpanel. The
 * quick message selection shared through QuickMessagesView.holder links the two: it is read when a
 * message is sent and reset afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.widget.AppBarStateListener;
import app.ids.ViewIds;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.data.UserV2;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.QuickMessagesView;

import org.json.JSONObject;

public final class MessageThreadClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int action;
    /**
     * The MessageThreadActivity that every case casts to. Its views are looked up through
     * findCachedView with ids from ViewIds.
     */
    public final Object target;

    public MessageThreadClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Cases 0, 1 and 2 run the same steps. Each one does nothing while the activity's
            // recipient is null, so such a click is ignored instead of failing.
            case 0: {
                UserV2 recipient = ((MessageThreadActivity) this.target).recipient;
                if (recipient != null) {
                    MessageThreadActivity activity = (MessageThreadActivity) this.target;
                    String id = recipient.getId();
                    MessageThreadActivity.openParticipantProfile(activity, id);
                    return;
                }
                return;
            }
            case 1: {
                UserV2 recipient = ((MessageThreadActivity) this.target).recipient;
                if (recipient != null) {
                    MessageThreadActivity activity = (MessageThreadActivity) this.target;
                    String id = recipient.getId();
                    MessageThreadActivity.openParticipantProfile(activity, id);
                    return;
                }
                return;
            }
            case 2: {
                UserV2 recipient = ((MessageThreadActivity) this.target).recipient;
                if (recipient != null) {
                    MessageThreadActivity activity = (MessageThreadActivity) this.target;
                    String id = recipient.getId();
                    MessageThreadActivity.openParticipantProfile(activity, id);
                    return;
                }
                return;
            }
            case 3: {
                // A null or empty text skips the whole send path, so nothing is sent, tracked or
                // cleared.
                AppCompatEditText messageInput = (AppCompatEditText) ((MessageThreadActivity) this.target).findCachedView(ViewIds.sendMessageET);
                CharSequence text = messageInput.getText();
                if (!(text == null || text.length() == 0)) {
                    // An expanded header is collapsed, and the user data container is made
                    // visible, before the message goes out.
                    if (((MessageThreadActivity) this.target).headerState == AppBarStateListener.State.EXPANDED) {
                        LinearLayout userDataContainer = (LinearLayout) ((MessageThreadActivity) this.target).findCachedView(ViewIds.messageUserDataContainer);
                        userDataContainer.setVisibility(View.VISIBLE);
                        ((MessageThreadActivity) this.target).collapseHeader();
                    }
                    // An open quick messages panel is hidden and the message list is shown before
                    // sendMessage runs.
                    QuickMessagesView quickMessagesView = (QuickMessagesView) ((MessageThreadActivity) this.target).findCachedView(ViewIds.quickMessagesView);
                    if (quickMessagesView.getVisibility() == View.VISIBLE) {
                        ((MessageThreadActivity) this.target).hideQuickMessages();
                    }
                    ((MessageThreadActivity) this.target).showMessageList();
                    ((MessageThreadActivity) this.target).sendMessage();
                    // The selection is read after sendMessage. Only a non-null selection with
                    // isQuickMessageSelected set leads to the tracking event and the reset below.
                    QuickMessagesView.QuickMessageSelection.SelectedQuickMessageModel selection = QuickMessagesView.holder.getSelectedQuickMessage();
                    if (selection != null && selection.isQuickMessageSelected) {
                        MessageThreadActivity activity = (MessageThreadActivity) this.target;
                        String eventId = activity.eventId;
                        String threadId = activity.threadId;
                        UserV2 sender = activity.loggedInUser;
                        UserV2 recipient = ((MessageThreadActivity) this.target).recipient;
                        QuickMessagesView.QuickMessageSelection.SelectedQuickMessageModel currentSelection = QuickMessagesView.holder.getSelectedQuickMessage();
                        try {
                            // Any Exception raised while building or sending the event is caught
                            // and dropped. The send sound and the input clearing below still run.
                            com.mixpanel.android.mpmetrics.MixpanelAPI tracker = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(activity, Environment.mixPanelToken, false);
                            JSONObject properties = new JSONObject();
                            properties.put("Event ID", eventId);
                            properties.put("Thread ID", threadId);
                            // A missing sender, recipient or selection puts null for its property,
                            // and JSONObject.put with a null value removes the key, so those
                            // fields are absent from the event.
                            String quickMessageTitle = null;
                            properties.put("Sender ID", sender != null ? sender.getId() : null);
                            properties.put("Sender Name", sender != null ? sender.getName() : null);
                            properties.put("Sender Username", sender != null ? sender.getUsername() : null);
                            properties.put("Recepient ID", recipient != null ? recipient.getId() : null);
                            properties.put("Recepient Name", recipient != null ? recipient.getName() : null);
                            properties.put("Recepient Username", recipient != null ? recipient.getUsername() : null);
                            properties.put("Quick Message ID", currentSelection != null ? currentSelection.quickMessageId : null);
                            if (currentSelection != null) {
                                quickMessageTitle = currentSelection.quickMessageTitle;
                            }
                            properties.put("Quick Message Title", quickMessageTitle);
                            // The event is sent only when hasOptedOutTracking() is false.
                            if (!tracker.hasOptedOutTracking()) {
                                tracker.track("Send Quick Message", properties);
                            }
                        } catch (Exception ignored) {
                        }
                        // Clear the selection once the quick message has been sent
                        QuickMessagesView.holder.setSelectedQuickMessage(new QuickMessagesView.QuickMessageSelection.SelectedQuickMessageModel(false, null, null, 6));
                    }
                    ((MessageThreadActivity) this.target).playSendSound();
                    ((AppCompatEditText) ((MessageThreadActivity) this.target).findCachedView(ViewIds.sendMessageET)).setText("");
                    return;
                }
                return;
            }
            case 4: {
                QuickMessagesView quickMessagesView = (QuickMessagesView) ((MessageThreadActivity) this.target).findCachedView(ViewIds.quickMessagesView);
                // Works as a toggle: a visible panel is hidden, and otherwise the panel is opened
                // and the opening is tracked.
                if (quickMessagesView.getVisibility() == View.VISIBLE) {
                    ((MessageThreadActivity) this.target).hideQuickMessages();
                } else {
                    MessageThreadActivity activity = (MessageThreadActivity) this.target;
                    // Records in the "user-session" preferences that the quick messages hint has
                    // been shown. commit writes synchronously before the panel is opened.
                    SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("user-session", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("is_quick_messages_hint_shown", true);
                    editor.commit();
                    ((AppCompatImageView) activity.findCachedView(ViewIds.quickRepliesBtn)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_quickmessagesfilled));
                    ((QuickMessagesView) activity.findCachedView(ViewIds.quickMessagesView)).show();
                    activity.hideKeyboard(activity);
                    String eventId = activity.eventId;
                    String appId = Environment.xClientId;
                    String threadId = activity.threadId;
                    UserV2 sender = activity.loggedInUser;
                    UserV2 recipient = ((MessageThreadActivity) this.target).recipient;
                    try {
                        // Same tracking pattern as the send path, with the app ID from
                        // Environment.xClientId added and no quick message fields. Failures are
                        // caught and ignored.
                        com.mixpanel.android.mpmetrics.MixpanelAPI tracker = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(activity, Environment.mixPanelToken, false);
                        JSONObject properties = new JSONObject();
                        properties.put("Event ID", eventId);
                        properties.put("App ID", appId);
                        properties.put("Thread ID", threadId);
                        String recipientUsername = null;
                        properties.put("Sender ID", sender != null ? sender.getId() : null);
                        properties.put("Sender Name", sender != null ? sender.getName() : null);
                        properties.put("Sender Username", sender != null ? sender.getUsername() : null);
                        properties.put("Recepient ID", recipient != null ? recipient.getId() : null);
                        properties.put("Recepient Name", recipient != null ? recipient.getName() : null);
                        if (recipient != null) {
                            recipientUsername = recipient.getUsername();
                        }
                        properties.put("Recepient Username", recipientUsername);
                        // The event is skipped when the user has opted out of tracking.
                        if (!tracker.hasOptedOutTracking()) {
                            tracker.track("Clicking Quick Message", properties);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 5:
                ((MessageThreadActivity) this.target).onBackPressed();
                return;
            case 6:
                // Case 6 reloads the thread from the activity's thread id, user id holder and
                // event id, and passes null as the third argument.
                MessageThreadActivity.getViewModel((MessageThreadActivity) this.target).loadMessages(((MessageThreadActivity) this.target).threadId, ((MessageThreadActivity) this.target).userIdHolder, null, ((MessageThreadActivity) this.target).eventId);
                return;
            default:
                // Codes outside 0 to 6 raise a NullPointerException.
                throw null;
        }
    }
}
