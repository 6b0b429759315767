/*
 * Keeps every link the page follows inside the same WebView, and closes the host fragment's
 * loading dialog once a page has finished loading.
 */
package app.ui.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VenueWebViewClient extends WebViewClient {
    public final WebViewFragment webFragment;

    public VenueWebViewClient(WebViewFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this view and returning true stops the system from handing the link
        // to another app, so navigation stays inside the fragment.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String message = "Finished loading URL: " + url;
        // The loading dialog may already be closed or may never have been created, so both
        // conditions are checked.
        if (webFragment.loadingDialog != null && webFragment.loadingDialog.isShowing()) {
            webFragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String message = "Error: " + description;
    }
}
