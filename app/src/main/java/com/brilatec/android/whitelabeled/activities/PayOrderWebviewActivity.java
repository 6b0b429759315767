/*
 * Hosts a ticket checkout web page in a WebView. It loads the link passed in the intent, keeps
 * every navigation inside the view and shows a spinner while each page loads. Back first steps
 * through the WebView's history and leaves the screen only once there is none left, always
 * answering RESULT_OK.
 */
package com.brilatec.android.whitelabeled.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentStatusActivity;

/**
 * The web checkout of an event's tickets: buying tickets ("/{event}/tickets") or paying an
 * approved order ("/pay/{order}"), opened as a web page from the link in the "linkUrl" extra.
 * The caller refreshes the orders whatever the result, so leaving always answers RESULT_OK.
 */
public class PayOrderWebviewActivity extends TranslucentStatusActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String linkUrl;
    public String eventId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_webview);

        // Without this extra (null), the guard below skips loading, and the web view stays empty.
        linkUrl = getIntent().getStringExtra("linkUrl");
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.tickets));
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // The checkout pages are scripted forms.
        settings.setJavaScriptEnabled(true);
        // DOM storage lets the pages keep local storage from one step of a checkout to the next.
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every step of the checkout stays inside this screen.
                view.loadUrl(url);
                // Returning true tells the WebView the load was handled here, so the link is not
                // handed to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at each page start and hidden at each finish, so every step of the
                // checkout shows its own progress.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        if (linkUrl != null) {
            webView.loadUrl(linkUrl);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it also walks the page history instead of closing
            // at once.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks the checkout pages first; leaving tells the caller to reload the orders.
        if (webView != null && webView.canGoBack()) {
            // Returning here keeps the screen open and the result unset until the history runs
            // out.
            webView.goBack();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
