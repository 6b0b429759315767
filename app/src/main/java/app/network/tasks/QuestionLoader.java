/*
 * Fetches event discussions filtered by item type, keyword, time and sort order, and keeps the
 * server's page marker for the next call. loadQuestions builds the request from the public fields.
 * questionsCallback stores the returned list and the X-Page header, then notifies the listener. No
 * ETag is sent or saved.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.Question;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.navigation.StringUtils;
import app.network.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionLoader extends ApiTask {
    public String eventId;
    public ArrayList<Question> questions;
    public String defaultTime = "past";
    public String keyword;
    public String itemType = "AgendaSession";
    public String sortField = "votes_count";
    /**
     * Field initializers run in order, so timeFilter starts as "past". Later changes to
     * defaultTime do not change it.
     */
    public String timeFilter = defaultTime;
    public String tag;
    /**
     * Replaced by the X-Page header after every successful load.
     */
    public String pageNumber = "1";

    public QuestionLoader(Context context, String eventId, String itemId) {
        super(context);
        this.eventId = eventId;
    }

    public void loadQuestions() {
        GetEventsInterface callInterface = ApiClient.createService(GetEventsInterface.class, context, "");
        Call call;
        // A created_at sort sends the tag and no page. Any other sort sends the page and no tag.
        // Example: sortField "votes_count" with tag "x" still sends a null tag.
        if (sortField.equals("created_at")) //most recent
            call = callInterface.getDiscussions(eventId, itemType, sortField, keyword, timeFilter, tag, null, 20);
        else
            call = callInterface.getDiscussions(eventId, itemType, sortField, keyword, timeFilter, null, pageNumber, 20);
        call.enqueue(questionsCallback);
    }

    public Callback<ArrayList<Question>> questionsCallback = new Callback<ArrayList<Question>>() {
        @Override
        public void onResponse(Call<ArrayList<Question>> call, Response<ArrayList<Question>> response) {
            if (!StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) && response.errorBody() == null) {
                if (response.isSuccessful()) {
                    questions = response.body();
                    // If the X-Page header is missing, pageNumber becomes null, and the next
                    // non-created_at request sends a null page.
                    pageNumber = response.headers().get("X-Page");
                    notifyListener(true);
                }
            } else {
                // A 304 only notifies false; any other error shows the X-Error header text.
                if (response.code() != 304) {
                    showError(response.headers().get("X-Error"));
                } else {
                    notifyListener(false);
                }
            }
        }
        @Override
        public void onFailure(Call<ArrayList<Question>> call, Throwable t) {
            notifyListener(false);
        }
    };
}
