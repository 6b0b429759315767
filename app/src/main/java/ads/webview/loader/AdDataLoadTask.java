/*
 * Background task that waits a bounded time for the loader's pending ad data and stores it on the
 * loader. It then returns the loader's ad URL, which onPostExecute loads into the loader's WebView
 * on the main thread.
 */
package ads.webview.loader;

import android.os.AsyncTask;
import android.webkit.WebView;

import app.ads.client.ConfigFlags;
import app.ads.common.util.AdLog;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AdDataLoadTask extends AsyncTask<Void, Void, String> {
  public DaySessionsFragment loader;

  public AdDataLoadTask(DaySessionsFragment loaderService, AdLoaderCallback callback) {
    this.loader = loaderService;
  }

  @Override
  public final String doInBackground(Void[] params) {
    try {
      // The timeout is the adDataTimeout flag in milliseconds. On interruption, failure or
      // timeout, adData keeps whatever value it had before.
      loader.adData = loader.adDataFuture.get(ExtraFieldsMapper.getDataStore().get(ConfigFlags.adDataTimeout).longValue(), TimeUnit.MILLISECONDS);
    }
    catch(InterruptedException | ExecutionException e) {
      AdLog.error("Failed to load ad data", e);
    }
    catch(TimeoutException e) {
      AdLog.warn("Timed out waiting for ad data");
    }

    // Reached after success, failure and timeout alike, so a URL is still built when no data
    // arrived.
    return loader.getAdUrl();
  }

  @Override
  public final void onPostExecute(String result) {
    WebView webView = loader.webView;
    // Nothing loads if the view has been cleared or the loader produced no URL.
    if(webView != null && result != null) {
      webView.loadUrl(result);
    }
  }
}
