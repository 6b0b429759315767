/*
 * Vote button handler for one question row of SessionQuestionsAdapter. A guest tap builds an
 * action payload and goes through the adapter's openScreenWithLog so the vote can be replayed
 * after login. A logged-in tap disables the button, computes the opposite of the current vote
 * state and sends it with a DiscussionVoteSender whose result goes to a VoteTaskCallback built
 * around this listener and that sender.
 */
package app.ui.adapters;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Question;

import app.guest.session.ActionType;
import app.guest.session.UserStatusManager;
import app.navigation.StringUtils;
import app.network.tasks.DiscussionVoteSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles vote taps: guests are sent to login, and logged-in users toggle their vote.
 */
public class QuestionVoteClickListener implements View.OnClickListener {
    public final SessionQuestionsAdapter.QuestionHolder holder;
    public final Question question;
    public final int position;
    public final SessionQuestionsAdapter adapter;

    public QuestionVoteClickListener(SessionQuestionsAdapter adapter, Question question, SessionQuestionsAdapter.QuestionHolder holder, int position) {
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (UserStatusManager.getInstance(adapter.context).isGuest()) {
            JSONObject actionData = new JSONObject();
            try {
                // The key pairing here is the reverse of the itemView click handler, where "id"
                // holds the session id and "value" holds "qna".
                actionData.put("id", "qna");
                actionData.put("value", question.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The vote_question string is passed as the login message, and VOTE_QUESTION marks the
            // stored action as a vote.
            adapter.openScreenWithLog(ActionType.VOTE_QUESTION.value, actionData.toString(), adapter.context.getString(R.string.vote_question));
        } else {
            // Disabled until the callback runs, to prevent a duplicate request. With no network,
            // sendVote is not called and the button is enabled again.
            holder.voteButton.setEnabled(false);
            int voteState;
            // Sends 0 to remove an existing vote and 1 to add one.
            if (question.is_voted())
                voteState = 0;
            else
                voteState = 1;

            // The callback is attached before sendVote, so it is in place before any request
            // starts. The sender is created even when there is no network, but it is only sent
            // when a connection is available.
            DiscussionVoteSender sender = new DiscussionVoteSender(adapter.context, question.getId(), voteState);
            sender.setListener(new VoteTaskCallback(this, sender));

            if (StringUtils.Companion.isNetworkAvailable(adapter.context)) {
                sender.sendVote();
            } else {
                holder.voteButton.setEnabled(true);
                StringUtils.Companion.showNoConnectionMessage(adapter.context);
            }
        }
    }
}
