/*
 * Downloads the ticket questions for an event as a raw body, inflating it when the response is
 * gzip-encoded, and turns its JSON array into TicketQuestions objects with Gson. The class does
 * not enqueue a call itself; questionsCallback is public so the code that issues the request can
 * pass it. Results land in questions and the listener is told true or false. Unlike the other
 * loaders, this callback never saves an ETag.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;
import app.support.ViewInflater;

import com.brilatec.android.whitelabeled.data.TicketQuestions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketQuestionsLoader extends ApiTask {

    public ArrayList<TicketQuestions> questions;
    public String eventId;
    public String sourceUrl;

    public Context callerContext;


    public Callback<ResponseBody> questionsCallback = new Callback<ResponseBody>() {

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            notifyListener(false);
        }

        @Override
        public void onResponse(Call<ResponseBody> call,
                               Response<ResponseBody> response) {

            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.INSTANCE) || response.errorBody() != null) {
                if (response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
                return;
            }

            if (response.isSuccessful()) {
                StringBuilder output = new StringBuilder();
                try {

                    BufferedReader reader = null;
                    // OkHttp looks up header names without regard to case, and the value is
                    // lowercased, so "GZIP" also counts as gzip.
                    boolean gzipped = response.headers().get("content-encoding") != null && response.headers().get("content-encoding").toLowerCase().equals("gzip");

                    if (gzipped) {
                        GZIPInputStream gzipInputStream = new GZIPInputStream(response.body().byteStream());
                        reader = new BufferedReader(new InputStreamReader(gzipInputStream));

                    } else {
                        reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    }

                    try {
                        String line;
                        // readLine drops line breaks and the lines are joined with nothing between
                        // them; JSON allows no raw line breaks inside strings, so the array still
                        // parses.
                        while ((line = reader.readLine()) != null) {
                            output.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A read failure leaves partial output, and the JSON parse then fails inside the
                // catch below. In that case the listener is notified of the failure.
                try {
                    String jsonStr = output.toString();

                    JSONArray jsonArray = new JSONArray(jsonStr);

                    Gson gson = new GsonBuilder().create();
                    TicketQuestions question;
                    // Each successful parse replaces questions with a new list rather than adding
                    // to the earlier one.
                    questions = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into JSON text and mapped by Gson into
                        // one TicketQuestions.
                        question = gson.fromJson(jsonArray.get(i).toString(), TicketQuestions.class);
                        questions.add(question);
                    }
                    // The listener is notified once, after all questions are parsed.
                    // An empty array still produces a notification.
                    notifyListener(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyListener(false);
                }
            }
        }
    };

    public TicketQuestionsLoader(Context context, String id,
                                 String ticketCode) {
        super(context);
        callerContext = context;
        eventId = id;
        // The ticket code is kept in sourceUrl; callerContext holds the same context given to the
        // superclass.
        this.sourceUrl = ticketCode;
    }

}
