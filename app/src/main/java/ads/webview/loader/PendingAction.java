/*
 * Holds an ad task together with a Runnable, both set at construction and publicly reassignable.
 */
package ads.webview.loader;

import app.ads.client.AdTask;

public final class PendingAction {
  public AdTask request;
  public Runnable onComplete;

  public PendingAction(AdTask request, Runnable onComplete) {
    super();
    this.request = request;
    this.onComplete = onComplete;
  }
}
