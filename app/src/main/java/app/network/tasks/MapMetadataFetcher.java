/*
 * Takes the response body of a map metadata request, reads it as text and writes it to the app's
 * private file "mapmetadata.json", then tells the listener the result. The callback saves the
 * response's ETag first and reports 304 as false without an error. On success it stores the text
 * through saveMapMetadata(); a read error stops before anything is written.
 */
package app.network.tasks;

import android.content.Context;

import app.support.ViewInflater;

import app.navigation.StringUtils;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class MapMetadataFetcher extends ApiTask {

    public String mapUrl;
    /**
     * The last downloaded metadata text, set just before saveMapMetadata() runs; null until then.
     */
    public String mapMetadata;

    public MapMetadataFetcher(Context context, String mapUrl) {
        super(context);
        this.mapUrl = mapUrl;
    }

    public void saveMapMetadata()
    {
        try {
            // MODE_PRIVATE replaces any earlier file, so only the latest metadata is kept.
            FileOutputStream fos = context.openFileOutput("mapmetadata.json", Context.MODE_PRIVATE);
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = mapMetadata.getBytes();
            fos.write(bytes);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            saveEtag(response.headers().get("ETag"));
            if(ViewInflater.hasErrorCode(response, "X-Error-Code", StringUtils.errorCodes) || response.errorBody() != null) {
                if(response.code() == 304) {
                    notifyListener(false);
                } else {
                    showError(response.headers().get("X-Error"));
                }
            } else if (response.isSuccessful()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        // readLine() drops line breaks, so a body of the three lines "{",
                        // "\"a\":1" and "}" is stored as "{\"a\":1}"; JSON stays valid, but
                        // multi-line text loses its breaks.
                        sb.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyListener(false);
                    return;
                }
                // toString() never returns null; a read error returns above, so the file is only
                // written after the whole body has been read.
                mapMetadata = sb.toString();
                if(mapMetadata != null)
                    saveMapMetadata();
                notifyListener(true);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            boolean timedOut = t instanceof SocketTimeoutException;
            notifyListener(false);
            t.printStackTrace();
        }
    };
}
