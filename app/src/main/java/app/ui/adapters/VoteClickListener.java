/*
 * Handles a tap on a question's vote button. It builds a DiscussionVoteSender for the question id
 * with vote type 1 when the question is not yet voted and 0 when it is, then attaches a
 * VoteCallback that re-enables the button and applies the server's result. The vote is sent only
 * when a connection is available; otherwise a no-internet notice is shown.
 */
package app.ui.adapters;

import android.view.View;

import com.brilatec.android.whitelabeled.data.Question;

import app.navigation.StringUtils;
import app.network.tasks.DiscussionVoteSender;

public class VoteClickListener implements View.OnClickListener {
    public final QuestionListAdapter adapter;
    public final QuestionListAdapter.QuestionHolder questionHolder;
    public final Question question;
    public final int position;

    public VoteClickListener(QuestionListAdapter adapter, QuestionListAdapter.QuestionHolder questionHolder, Question question, int position) {
        this.adapter = adapter;
        this.questionHolder= questionHolder;
        this.question= question;
        this.position =position;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button first stops repeat taps from sending a second vote before the
        // callback has run.
        questionHolder.voteButton.setEnabled(false);
        int voteType = !question.is_voted() ? 1 : 0 ;

                //votes up or down
        DiscussionVoteSender sender = new DiscussionVoteSender(adapter.context,
                question.getId(),
                voteType);

        sender.setListener(new VoteCallback(this,sender));
        // With no connection nothing is sent and the callback never fires, so the button is
        // enabled again here.
        if(StringUtils.Companion.hasInternet(adapter.context)) sender.sendVote();
        else {
            questionHolder.voteButton.setEnabled(true);
            StringUtils.Companion.showNoInternet(adapter.context);
        }
    }
}
