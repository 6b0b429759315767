/*
 * Positive-button handler for the delete confirmation dialog built by
 * QuestionsFragment.confirmDelete. It sends a delete request for the held question and, through
 * DeleteResultCallback, removes that question from the fragment's list once the request reports
 * success.
 */
package app.ui.fragments;

import android.content.DialogInterface;

import com.brilatec.android.whitelabeled.data.Question;

import app.navigation.StringUtils;
import app.network.tasks.DiscussionDeleteRequest;

public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final QuestionsFragment fragment;
    public final Question question;

    public DeleteClickListener(QuestionsFragment fragment, Question question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        DiscussionDeleteRequest request = new DiscussionDeleteRequest(fragment.getActivity(), question.getId());
        request.setListener(new DeleteResultCallback(this));
        // Offline, the request is built and given its listener but never sent; only the
        // no-connection message is shown.
        if (StringUtils.Companion.isNetworkAvailable(fragment.getActivity())) {
            request.deleteDiscussion();
        } else {
            StringUtils.Companion.showNoConnectionMessage(fragment.getActivity());
        }
    }

}
