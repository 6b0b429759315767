/*
 * Tests the RSS news screen, the RSS parser on its own, and the materials list with its report
 * details page, all under Robolectric. Screens open from ContentBackend.menuIntent with a menu
 * key, and feed data comes from the server whose URL is kept in backend.url and in the backend.url
 * system property. The two error tests either clear that property or restart the server on altered
 * data, and then wait for the "error feeds" toast. RecyclerViews are measured and laid out by hand
 * so their view holders exist before a row is clicked. Started activities are read back from the
 * activity shadow to check where each click leads.
 */
package com.brilatec.android.whitelabeled.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.RSSfeedActivity;
import com.brilatec.android.whitelabeled.activities.ReportDetailsActivity;
import com.brilatec.android.whitelabeled.activities.ReportsActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.rssparser.Article;

import app.rss.RssParser;
import backend.BackendServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The RSS news feed (from the backend stand-in), materials and a report's details. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndMaterialsTest {
    @Rule
    public ContentBackend backend = new ContentBackend();

    @Test
    public void newsFeedShowsTheArticlesAndOpensOne() throws Exception {
        final RSSfeedActivity activity = Robolectric.buildActivity(RSSfeedActivity.class,
                ContentBackend.menuIntent(RSSfeedActivity.class, "rss_feed")).setup().get();
        // Articles load in the background, so the test polls until both have arrived.
        ContentBackend.waitUntil(() -> activity.articles.size() == 2);
        assertEquals("Registration is open", activity.articles.get(0).getTitle());
        assertEquals("https://news.example.org/img/reg.png", activity.articles.get(0).getImage());

        RecyclerView list = activity.findViewById(R.id.list);
        list.measure(0, 0);
        // A fixed 480 by 2000 layout creates the rows. Without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 480, 2000);
        // A click on the second row must start WebViewActivity with that article's link in the
        // linkUrl extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example.org/speakers", web.getStringExtra("linkUrl"));
    }

    @Test
    public void unreachableFeedShowsAnError() throws Exception {
        // The news_feed setting points at port 1 on loopback and the backend.url property is
        // cleared, so the feed request cannot reach a server.
        AppConfiguration.getInstance().getActiveConfiguration().getValues().addProperty("news_feed", "http://127.0.0.1:1/rss");
        System.clearProperty("backend.url");
        Robolectric.buildActivity(RSSfeedActivity.class, ContentBackend.menuIntent(RSSfeedActivity.class, "rss_feed")).setup();
        ContentBackend.waitUntil(() -> "error feeds".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFeedWithAnIsoDateShowsAnError() throws Exception {
        // The news site dates its first article the ISO way instead of RFC 822.
        Path seed = Files.createTempFile("seed", ".json");
        // The seed file is read relative to the working directory, its one RFC 822 date is
        // replaced with the ISO form, and the result is saved to a temp copy.
        String text = new String(Files.readAllBytes(Paths.get("../stubs/backend/seed.json")), StandardCharsets.UTF_8);
        Files.write(seed, text.replace("Mon, 14 Dec 2026 08:00:00 GMT", "2026-12-14T08:00:00Z").getBytes(StandardCharsets.UTF_8));
        BackendServer.stop(backend.url);
        // The server restarts on the altered seed. Port 0 lets it choose a free port, and the new
        // URL is stored on the rule and in the system property.
        backend.url = BackendServer.start(seed.toString(), 0);
        System.setProperty("backend.url", backend.url);
        Robolectric.buildActivity(RSSfeedActivity.class, ContentBackend.menuIntent(RSSfeedActivity.class, "rss_feed")).setup();
        ContentBackend.waitUntil(() -> "error feeds".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aThumbnailWinsOverTheContentImageForTheRestOfTheFeed() {
        RssParser parser = new RssParser();
        final List<Article> parsed = new ArrayList<>();
        // The parser reports its result to observers. This one collects the article list that
        // arrives as arg.
        parser.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                parsed.addAll((List<Article>) arg);
            }
        });
        // The assertions right after this call rely on parse notifying observers before it
        // returns.
        parser.parse("<rss><channel>"
                + "<item><title>A</title><media:thumbnail url=\"http://x/a.png\"/></item>"
                + "<item><title>B</title><content:encoded><![CDATA[<p><img src=\"http://x/b.png\"></p>]]></content:encoded></item>"
                + "</channel></rss>");
        assertEquals(2, parsed.size());
        assertEquals("http://x/a.png", parsed.get(0).getImage());
        // Once an item had a thumbnail, later items take no image from their content.
        assertNull(parsed.get(1).getImage());
    }

    @Test
    public void materialsOpenAReportAndItsDownload() {
        ReportsActivity activity = Robolectric.buildActivity(ReportsActivity.class,
                ContentBackend.menuIntent(ReportsActivity.class, "materials")
                        .putExtra(RuntimeEnvironmentHolder.string(R.string.event_id), "ev-1")).setup().get();
        assertEquals("Materials", activity.getSupportActionBar().getTitle());
        assertEquals(2, activity.adapter.getItemCount());
        RecyclerView grid = activity.findViewById(R.id.activity_report_rv);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details page receives the clicked index, here 1, in the position extra.
        assertEquals(1, details.getIntExtra("position", -1));
        ReportDetailsActivity page = Robolectric.buildActivity(ReportDetailsActivity.class, details).setup().get();
        // The scroll view's first child is a strip with one view per report.
        ViewGroup strip = (ViewGroup) page.scrollView.getChildAt(0);
        assertEquals(2, strip.getChildCount());
        // Opened on the second report, the first still starts after its 100 px leading margin.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, strip.getChildAt(0).getLeft());
        strip.getChildAt(1).findViewById(R.id.report_details_item_download).performClick();
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The second report's download button starts an ACTION_VIEW intent whose data is the file
        // URL.
        assertEquals("https://www.example.org/guide.pdf", download.getDataString());
    }

    /**
     * Resolves a string resource from the Robolectric application, which is needed while building
     * an intent before any activity exists.
     */
    static final class RuntimeEnvironmentHolder {
        static String string(int id) {
            return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
        }
    }
}
