package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentActivity;
import app.ui.fragments.ImageViewerFragment;

/**
 * One image full screen (a speaker's or attendee's photo, a note image, an image card). The
 * intent gives KEY_IMAGE_LINK (a URL, or a file path when KEY_IS_LOCAL_IMAGE is set) and, for
 * analytics, KEY_OPENED_FROM and KEY_EVENT_ID; ImageViewerFragment shows it.
 */
public class ImageViewActivity extends TranslucentActivity {

    public ImageViewerFragment imageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        findViewById(R.id.toolbarBackBtn).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.container);
        if (existing instanceof ImageViewerFragment) {
            imageFragment = (ImageViewerFragment) existing;
            return;
        }
        String link = getIntent().getStringExtra("KEY_IMAGE_LINK");
        // A local image is a path on the device, loaded through a file URI.
        if (link != null && getIntent().getBooleanExtra("KEY_IS_LOCAL_IMAGE", false) && !link.startsWith("file:")) {
            link = "file://" + link;
        }
        imageFragment = ImageViewerFragment.newInstance(link,
                getIntent().getStringExtra("KEY_EVENT_ID"),
                getIntent().getStringExtra("KEY_OPENED_FROM"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, imageFragment, ImageViewerFragment.class.getSimpleName())
                .commit();
    }
}
