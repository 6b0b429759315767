/*
 * Holds the reply that lists user ids related to userId. responseCallback saves the ETag, reports
 * 304 as false, and shows other errors. On success it copies the ids into userIds and notifies
 * true.
 */
package app.network.tasks;

import android.content.Context;

import app.navigation.StringUtils;

import app.support.ViewInflater;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowersTask extends ApiTask
{
    public String userId;

    public FollowersTask(Context context, String userId)
    {
        super(context);
        this.userId = userId;
    }

    /**
     * Null until a successful reply arrives, then replaced by a fresh list on each success.
     */
    public ArrayList<String> userIds;

    public Callback<List<String>> responseCallback = new Callback<List<String>>()
    {
        @Override
        public void onResponse(Call<List<String>> call, Response<List<String>> response)
        {
            String headerEtag = response.headers().get("ETag");
            // Stored before the status check, so a 304 or error reply also updates the saved tag.
            saveEtag(headerEtag);

            if (ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null)
            {
                if (response.code() == 304)
                {
                    notifyListener(false);
                } else
                {
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful())
            {
                // The body is copied into a new ArrayList, so userIds can be changed without
                // touching the reply.
                userIds = new ArrayList<>(response.body());
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<List<String>> call, Throwable t)
        {
            boolean timeout = t instanceof SocketTimeoutException;
            // Failures and timeouts both report false.
            notifyListener(false);
        }
    };
}
