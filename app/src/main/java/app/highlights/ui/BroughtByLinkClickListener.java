/*
 * Opens the current highlight's brought-by link in the in-app web view when the attached view is
 * clicked. The link is read from the owning details activity at click time.
 */
package app.highlights.ui;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.highlights.HighlightDetailsActivity;

public class BroughtByLinkClickListener implements View.OnClickListener {

    public final HighlightDetailsActivity activity;

    public BroughtByLinkClickListener(HighlightDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The link goes out under the extra key linkUrl, and the web view activity must read it by
        // that same key.
        intent.putExtra("linkUrl", activity.highlight.getBroughtByLink());
        activity.startActivity(intent);
    }
}
