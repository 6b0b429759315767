/*
 * Handles a Retrofit reply listing leads. On success it keeps them in leads and, when persist is
 * set and the list is non-empty, upserts them with saveAll. Error and 304 replies report failure.
 * Unlike the other list tasks, it never calls saveEtag.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.Lead;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadsTask extends ApiTask {

    public ArrayList<Lead> leads;
    public String eventId;

    public LeadsTask(Context context, String eventId) {
        super(context);
        this.eventId = eventId;
    }

    public Callback<List<Lead>> leadsCallback = new Callback<List<Lead>>() {
        @Override
        public void onResponse(Call<List<Lead>> call, Response<List<Lead>> response) {
            if (ViewInflater.hasHeader(response, "X-Error-Code", StringUtils.notifier) || response.errorBody() != null) {
                // A 304 counts as unsuccessful in Retrofit and lands here, reporting false and
                // keeping the previous leads.
                if (response.code() == 304)
                    notifyListener(false);
                else {
                    String errorMsg = response.headers().get("X-Error");
                    showError(errorMsg);
                }
            } else {
                if (response.isSuccessful()) {
                    leads = new ArrayList<>(response.body());
                    if (persist && leads.size() > 0)
                        saveAll(leads);
                    notifyListener(true);
                }
            }
        }

        @Override
        public void onFailure(Call<List<Lead>> call, Throwable t) {
            // Any transport failure, timeout included, reports false.
            notifyListener(false);
        }
    };
}
