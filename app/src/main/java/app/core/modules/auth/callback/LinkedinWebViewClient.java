/*
 * Intercepts page loads in the LinkedIn login WebView to catch the redirect back to the app.
 */
package app.core.modules.auth.callback;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilatec.android.auth.social.LinkedinAuthActivity;
import com.brilatec.android.elaraby.R;

/**
 * Watches the LinkedIn login page for the redirect to the app's callback URL: its "code" is
 * exchanged for the access token; an "error" (the user refused) ends the screen as cancelled.
 * Every other page loads in the WebView as usual.
 */
public final class LinkedinWebViewClient extends WebViewClient {
    public final LinkedinAuthActivity activity;

    public LinkedinWebViewClient(LinkedinAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !url.startsWith(activity.getString(R.string.linkedin_redirect_url))) {
            // Not the redirect: returning false lets the WebView load the page itself.
            return false;
        }
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("code");
        if (code != null) {
            activity.fetchAccessToken(code);
        } else {
            // Any redirect without a code ends the screen as cancelled, not only one carrying an
            // explicit error.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
        // true stops the WebView from loading the redirect URL itself.
        return true;
    }
}
