/*
 * Vote button handler for a discussion popup. It toggles the user's vote on the shown question
 * through DiscussionVoteSender. On success it updates the button colour, the vote count text and
 * the question held by the activity.
 */
package app.ui.actions;

import android.content.res.ColorStateList;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.DiscussionPopUpActivity;

import app.network.tasks.DiscussionVoteSender;
import app.navigation.StringUtils;
import g.a.a.a.callback.TaskCallback;

public class DiscussionVoteListener implements View.OnClickListener {
    public final DiscussionPopUpActivity activity;

    public DiscussionVoteListener(DiscussionPopUpActivity discussionPopUpActivity) {
        activity = discussionPopUpActivity;
    }

    @Override
    public void onClick(View v) {

        // The button is disabled so repeated taps cannot send overlapping votes; the callback
        // enables it again whatever the outcome.
        activity.fabText.setEnabled(false);

        // This is a toggle: an unvoted question sends 1 to vote, and a voted one sends 0 to remove
        // the vote.
        final boolean upVote = !activity.question.is_voted();
        final DiscussionVoteSender sender = new DiscussionVoteSender(activity, activity.question.getId(), upVote ? 1 : 0);
        sender.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                activity.fabText.setEnabled(true);
                if (success) {
                    // The returned question replaces the local one, so the colour and count follow
                    // its state rather than the value guessed in upVote.
                    activity.question = sender.question;
                    if (activity.question.is_voted()) {
                        activity.trackUpVote(activity.question.getId());
                        activity.fabText.setTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.theme1)));

                    } else {
                        activity.fabText.setTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.gray)));
                    }


                    // The singular string is used only for exactly one vote. For example, 1 gives
                    // "1 vote", while 0 or 3 use the plural string.
                    String votes = activity.question.getVotes_count() == 1 ?
                            activity.question.getVotes_count() + " " + activity.getString(R.string.vote) :
                            (activity.question.getVotes_count()) + " " + activity.getString(R.string.votes);

                    activity.voteCount.setText(votes);

                    // Hands the updated question to the activity.
                    activity.returnQuestion(activity.question);
                }
            }
        });
        if (StringUtils.Companion.isNetworkAvailable(activity)) {
            sender.sendVote();
        } else {
            StringUtils.Companion.showNoConnection(activity);
        }
    }
}
