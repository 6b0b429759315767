/*
 * Opens the message thread with a listed user, or, for a guest, starts login and records a
 * replayable action instead. The adapter supplies the context and the event id, and the row's
 * UserItem supplies the user id. The guest branch returns early, so a guest never reaches the
 * thread screen directly.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.UserStatusManager;
import app.ui.fragments.UserListFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row click of MultipleUsersAdapter: opens the message thread with the row's user. A guest is sent
 * to log in first, and the user is stored as an OPEN_SCREEN action that UserListFragment.onChanged
 * resumes after login.
 */
public class MessageClickListener implements View.OnClickListener {
    public final MultipleUsersAdapter adapter;
    public final UserListFragment.UserItem userItem;

    public MessageClickListener(MultipleUsersAdapter adapter, UserListFragment.UserItem userItem) {
        this.adapter = adapter;
        this.userItem = userItem;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        if (UserStatusManager.getInstance(context).isGuest()) {
            // The payload pairs the fragment's simple class name under "id" with the user id under
            // "value", which is how the stored action names the screen and the person to reopen.
            JSONObject actionData = new JSONObject();
            try {
                actionData.put("id", UserListFragment.class.getSimpleName());
                actionData.put("value", userItem.userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The cast needs the adapter's context to be an Activity. Login is started first and
            // the OPEN_SCREEN action is stored right after it, using the messages string as the
            // login message.
            GuestLoginLauncher.getInstance().startLogin((Activity) context, context.getString(R.string.messages), true);
            GuestUser.addTextAction(ActionType.OPEN_SCREEN.value, actionData.toString());
            return;
        }
        // On the logged-in path the thread screen is started with the user id and the adapter's
        // event id as extras.
        Intent intent = new Intent(context, MessageThreadActivity.class);
        intent.putExtra("userId", userItem.userId);
        intent.putExtra("KEY_EVENT_ID", adapter.eventId);
        context.startActivity(intent);
    }
}
