/*
 * Downloads a feed URL on a background thread with OkHttp and hands the text to an RssParser on
 * the main thread. The constructor registers this task as the parser's observer, so a successful
 * parse calls update, which stores the article list and passes it to listener. A null body or a
 * parse exception reports showFeedError instead. listener must be assigned before execute is
 * called.
 */
package app.rss;

import android.os.AsyncTask;

import com.brilatec.android.whitelabeled.rssparser.Article;

import app.network.backend.BackendUrl;
import app.ui.actions.RssFeedCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class FeedFetchTask extends AsyncTask<String, Void, String> implements Observer {

    /**
     * Static, so the most recently parsed list is shared by every task instance.
     */
    public static ArrayList<Article> articles = new ArrayList<>();
    public FeedListener listener;
    public RssParser parser;

    public interface FeedListener {
        void showArticles(ArrayList<Article> articles);

        void showFeedError();
    }

    public FeedFetchTask(){
        parser = new RssParser();
        parser.addObserver(this);
    }

    @Override
    public String doInBackground(String... urls) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(BackendUrl.INTERCEPTOR).build();

        Request.Builder builder = new Request.Builder();
        // Only the first URL passed to execute is used.
        builder.url(urls[0]);
        Request request = builder.build();

        Call response;
        try {
            // On any failure null is returned, and onPostExecute tells the listener on the main
            // thread.
            response = client.newCall(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }

        try {
            return response.execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        if (result == null) {
            ((RssFeedCallback)listener).showFeedError();
            return;
        }
        try {
            parser.parse(result);

        } catch (Exception e) {
            e.printStackTrace();
            ((RssFeedCallback)listener).showFeedError();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg is the parser's items list, passed by notifyObservers; this runs synchronously
        // inside parse, so it is still on the main thread.
        articles = (ArrayList<Article>) arg;
        ((RssFeedCallback)listener).showArticles(articles);
    }

}
