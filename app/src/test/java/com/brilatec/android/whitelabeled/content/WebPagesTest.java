/*
 * Covers a single web page and sharing it, a list of web pages, tabbed web pages and configured
 * HTML. Web content is checked through the WebView shadow: the last URL loaded, or the data passed
 * to loadDataWithBaseURL. Tapped pages are followed through the Intent each activity records as
 * started. The main looper is idled where tab setup is posted rather than done during setup.
 */
package com.brilatec.android.whitelabeled.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HTMLContentActivity;
import com.brilatec.android.whitelabeled.activities.TabbedBrowserActivity;
import com.brilatec.android.whitelabeled.activities.WebPageListActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;

import app.ui.actions.WebPageClickListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A web link and sharing it, the web pages list, tabbed web pages, an HTML page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public ContentBackend backend = new ContentBackend();

    @Test
    public void webLinkLoadsAndIsShared() {
        Intent intent = new Intent().putExtra("linkUrl", "https://www.example.org/about");
        // The page address comes from the "linkUrl" extra and is loaded unchanged.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://www.example.org/about", shadowOf(webView).getLastLoadedUrl());

        // shareLink starts a chooser, and the real ACTION_SEND Intent sits inside it under
        // EXTRA_INTENT, hence the unwrap below.
        activity.shareLink();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.example.org/about", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webPageListOpensThePageTapped() {
        WebPageListActivity activity = Robolectric.buildActivity(WebPageListActivity.class,
                ContentBackend.menuIntent(WebPageListActivity.class, "listed_pages")).setup().get();
        assertEquals("Useful links", activity.getSupportActionBar().getTitle());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        // Calls the listener directly with a null view, so only the position (the second page)
        // selects the link.
        new WebPageClickListener(activity).onItemClick(null, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // A link without a scheme is completed before it is opened.
        assertTrue(started.getStringExtra("linkUrl"), started.getStringExtra("linkUrl").matches("https?://www\\.example\\.org/travel"));
    }

    @Test
    public void tabbedBrowserShowsATabAPage() {
        TabbedBrowserActivity activity = Robolectric.buildActivity(TabbedBrowserActivity.class,
                ContentBackend.menuIntent(TabbedBrowserActivity.class, "tabbed_browser")).setup().get();
        // Runs posted work so the tabs and their pages exist before they are counted.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = activity.findViewById(R.id.tabbedBrowserTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Schedule", tabs.getTabAt(0).getText());
        // Two tabs are shown in fixed mode, sharing the bar's width rather than scrolling.
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());
        // findViewById returns the first WebView in the hierarchy, which is the first tab's page.
        WebView first = activity.findViewById(R.id.webview);
        assertEquals("https://www.example.org/schedule", shadowOf(first).getLastLoadedUrl());
    }

    @Test
    public void htmlContentShowsTheConfiguredHtml() {
        HTMLContentActivity activity = Robolectric.buildActivity(HTMLContentActivity.class,
                ContentBackend.menuIntent(HTMLContentActivity.class, "html_content")).setup().get();
        // The activity title is taken from the menu item's configuration.
        assertEquals("Welcome", activity.getTitle());
        WebView webView = activity.findViewById(R.id.webview);
        // The HTML is loaded as data through loadDataWithBaseURL, not as a URL, so the test checks
        // the data that was passed.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h1>Welcome</h1>"));
    }
}
