/*
 * Wraps the raw reply body in an ApiResponse and leaves parseResponse empty, so no fields are
 * extracted from it.
 */
package app.network.tasks;

import android.content.Context;

import app.network.ApiResponse;

import java.text.ParseException;

import org.json.JSONException;

public class EmptyTask extends BaseNetworkRequest
{
    public EmptyTask(Context context)
    {
        super(context);
    }

    @Override
    public void onBodyReceived(String body)
    {
        request = new ApiResponse(body);
    }

    @Override
    public void parseResponse() throws JSONException, ParseException
    {

    }
}
