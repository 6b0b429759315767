/*
 * Shows one Highlight read from the starting intent, with all the work done once in onCreate.
 * onCreate deserializes the highlight, fills the title and description, and builds the ordered
 * image list for the pager. It then decides whether the image frame and the sponsor block appear
 * at all. The highlight and imagesPager fields are both set there.
 */
package com.brilatec.android.whitelabeled.highlights;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Highlight;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.highlights.ui.BroughtByLinkClickListener;
import app.highlights.ui.HighlightImagePagerAdapter;
import app.navigation.StringUtils;
import app.ui.actions.TranslucentStatusActivity;

import java.util.ArrayList;

/**
 * One highlight (HighlightsActivity passes it under KEY_HIGHLIGHT): its images to swipe through,
 * its name and description, and, when it has a sponsor, the "brought by" logo that opens the
 * sponsor's link.
 */
public class HighlightDetailsActivity extends TranslucentStatusActivity {

    public static final String KEY_HIGHLIGHT = "KEY_HIGHLIGHT";

    public Highlight highlight;
    public ViewPager imagesPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight_details);
        // getSerializableExtra gives null when the extra is missing, and the lines below use
        // highlight without a check, so every caller must pass KEY_HIGHLIGHT.
        highlight = (Highlight) getIntent().getSerializableExtra(KEY_HIGHLIGHT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(highlight.getName());
        }
        ((TextView) findViewById(R.id.highlight_title)).setText(highlight.getName());
        ((TextView) findViewById(R.id.description)).setText(highlight.getDescription());

        // The cover leads the images when there is one.
        ArrayList<String> images = new ArrayList<>();
        // Example: a cover plus two images gives a three-page pager with the cover at index 0,
        // while no cover and null images give an empty list.
        if (StringUtils.Companion.isNotEmpty(highlight.getCoverField())) images.add(highlight.getCoverField());
        if (highlight.getImages() != null) images.addAll(highlight.getImages());
        imagesPager = (ViewPager) findViewById(R.id.pager);
        imagesPager.setAdapter(new HighlightImagePagerAdapter(this, images));
        // The whole image frame is hidden for an empty list, instead of showing a pager with no
        // pages.
        findViewById(R.id.highlight_frame).setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);

        View broughtBy = findViewById(R.id.brought_by);
        if (StringUtils.Companion.isNotEmpty(highlight.getBroughtByLogo())) {
            ImageLoader.getInstance().displayImage(highlight.getBroughtByLogo(), (ImageView) findViewById(R.id.brought_by_image));
            // A logo without a link is still shown, but it gets no click listener.
            if (StringUtils.Companion.isNotEmpty(highlight.getBroughtByLink())) {
                broughtBy.setOnClickListener(new BroughtByLinkClickListener(this));
            }
        } else {
            broughtBy.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes, which returns to whatever screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
