/*
 * Opens the clicked entry of the web page list in WebViewActivity, passing its value through
 * StringUtils.Companion.toLinkUrl as the "linkUrl" extra.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.WebPageListActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;

import app.navigation.StringUtils;
import app.ui.widget.ItemClickListener;

public class WebPageClickListener implements ItemClickListener {

    public final WebPageListActivity activity;

    public WebPageClickListener(WebPageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // pos indexes activity.webPages directly, so the list's item positions must match that
        // list.
        intent.putExtra("linkUrl", StringUtils.Companion.toLinkUrl(activity.webPages.get(pos).value));
        activity.startActivity(intent);
    }
}
