package app.ui.fragments;

import android.content.DialogInterface;

import com.brilatec.android.whitelabeled.data.Question;

import app.navigation.StringUtils;
import app.network.tasks.DiscussionDeleteRequest;

/**
 * Handles the positive button of the delete dialog. It sends the delete request only when the
 * network is available and shows a no-connection message otherwise.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final QuestionsFragment fragment;
    public final Question question;

    public DeleteClickListener(QuestionsFragment f, Question q) {
        fragment = f;
        question = q;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        DiscussionDeleteRequest r = new DiscussionDeleteRequest(fragment.getActivity(), question.getId());
        r.setListener(new DeleteResultCallback(this));
        if (StringUtils.Companion.isNetworkAvailable(fragment.getActivity())) {
            r.deleteDiscussion2();
        } else {
            StringUtils.Companion.showNoConnectionMessage(fragment.getActivity());
        }
    }

}
