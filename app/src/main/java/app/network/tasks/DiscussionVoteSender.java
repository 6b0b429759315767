/*
 * Sends one vote for a discussion through the GetEventsInterface Retrofit service and keeps the
 * Question the server returns. sendVote sets apiName, builds the service with the stored ETag and
 * enqueues editDiscussionVote with questionCallback. The callback first saves the response ETag,
 * then either reports failure or shows the X-Error header, or stores the body in question and
 * reports success.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.network.ApiClient;
import app.support.ViewInflater;

import com.brilatec.android.whitelabeled.data.Question;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussionVoteSender extends ApiTask {

    public Question question;
    public String discussionId;
    public int vote;

    public Callback<Question> questionCallback = new Callback<Question>() {

        @Override
        public void onFailure(Call<Question> call, Throwable t) {

            notifyListener(false);
        }

        @Override
        public void onResponse(Call<Question> call,
                               Response<Question> response) {
            saveEtag(response.headers().get("ETag"));

            // An X-Error-Code header or any error body ends here, with no change to question; a
            // 304 only reports false, while any other code passes the X-Error header value, null
            // when that header is absent, to showError.
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.INSTANCE) || response.errorBody() != null) {
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
                return;
            }

            if (response.isSuccessful()) {

                question = response.body();

                notifyListener(true);
            }
        }

    };

    public DiscussionVoteSender(Context c, String id, int vote) {
        super(c);
        discussionId = id;
        this.vote = vote;
    }

    public void sendVote() {
        // Assigned before loadEtag and the callback's saveEtag run, so both see this discussion's
        // name.
        apiName = discussionId + "/editdiscussionvote";
        GetEventsInterface gei = ApiClient
                .createService(GetEventsInterface.class,
                        context, loadEtag());

        gei.editDiscussionVote(discussionId, vote).enqueue(
                questionCallback);


    }
}
