/*
 * Message handler that releases one count of its latch and makes the sending web view visible,
 * ignoring the params.
 */
package ads.webview.loader;

import app.ads.client.AdWebView;
import app.ads.client.WebViewMessageHandler;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ViewReadyListener implements WebViewMessageHandler {
  public CountDownLatch latch;

  public ViewReadyListener(CountDownLatch latch) {
    super();
    this.latch = latch;
  }

  @Override
  public final void onMessage(AdWebView webView, Map<String, String> params) {
    this.latch.countDown();
    // 0 is View.VISIBLE.
    webView.getView().setVisibility(0);
  }
}
