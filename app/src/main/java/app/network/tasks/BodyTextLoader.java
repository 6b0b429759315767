/*
 * Holds the callback for a request whose body is read as plain text into text. The url, key, value
 * and bold flag passed to the constructor are kept in public fields. On success the body is read
 * once and the listener is notified with true. Error responses end in showError, or a false
 * notification for 304. A network failure also shows the server error toast.
 */
package app.network.tasks;

import android.content.Context;
import android.widget.Toast;

import app.navigation.StringUtils;

import com.brilatec.android.elaraby.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BodyTextLoader extends ApiTask {
    public String key;
    public String value;
    public String body;
    public boolean flag;
    public String url;
    public String text;


    public BodyTextLoader(Context context, String url, String key, String tempValue, boolean bold, String pBody) {
        super(context);
        this.key = key;
        this.value = pBody;
        this.flag = bold;
        this.url = url;
    }

    public Callback<ResponseBody> bodyCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // A response counts as good only when it has no X-Error-Code header and no error body.
            if (!StringUtils.instance.isNotEmpty(response.headers().get("X-Error-Code")) && response.errorBody() == null) {
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null)
                            text = response.body().string();
                        notifyListener(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (response.code() != 304)
                    showError(response.headers().get("X-Error"));
                else
                    notifyListener(false);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // The toast uses the app's server error string, and the false notification follows it.
            Toast.makeText(context, context.getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show();
            notifyListener(false);
        }
    };
}
