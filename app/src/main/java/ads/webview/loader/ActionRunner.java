/*
 * Runnable that, when run, calls apply on its handler, passing the handler's own config value.
 */
package ads.webview.loader;

public final class ActionRunner implements Runnable {
  public ActionHandler target;

  public ActionRunner(ActionHandler challenge) {
    this.target = challenge;
  }

  @Override
  public final void run() {
    this.target.apply(this.target.config.value);
  }
}
