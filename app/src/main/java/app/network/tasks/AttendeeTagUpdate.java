/*
 * Sends the chosen tag ids and a group for one event to the server and keeps the tags it returns.
 * sendUpdate enqueues the request with an empty ETag, and tagsCallback stores the reply in tags on
 * success. applyGroupToTags then stamps group onto each of those tags.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.ApiClient;
import app.navigation.StringUtils;
import app.support.ViewInflater;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendeeTagUpdate extends ApiTask {

    public String eventId, group;
    public ArrayList<String> tagIds;
    public ArrayList<AttendeeTag> tags;

    public AttendeeTagUpdate(Context context, String eventId, ArrayList<String> tagIds, String group){

        super(context);
        this.eventId = eventId;
        this.tagIds = tagIds;
        this.group = group;

    }

    public void sendUpdate(){

        GetEventsInterface request = ApiClient.createService(GetEventsInterface.class,context,"");
        request.updateTags(eventId, tagIds, group).enqueue(tagsCallback);

    }

    public Callback<ArrayList<AttendeeTag>> tagsCallback = new Callback<ArrayList<AttendeeTag>>() {

        @Override
        public void onFailure(Call<ArrayList<AttendeeTag>> call, Throwable t) {

            notifyListener(false);

        }

        @Override
        public void onResponse(Call<ArrayList<AttendeeTag>> call, Response<ArrayList<AttendeeTag>> response) {

            if (ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                // A 304 is reported as failure; any other error takes its text from the X-Error
                // header and goes to showError.
                if (response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if(response.isSuccessful()){

                    tags = response.body();
                    notifyListener(true);

                }

            }

        }
    };

    /**
     * Needs a successful response first, since tags is only filled by tagsCallback; it changes the
     * tags in place and returns the same list.
     */
    public ArrayList<AttendeeTag> applyGroupToTags(){

        for(int i = 0; i < tags.size(); i++){

            tags.get(i).setGroup(group);

        }

        return tags;

    }

}
