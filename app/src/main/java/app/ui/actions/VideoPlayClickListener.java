/*
 * Click handler on the event information screen. It reads the activity's videoUrl at tap time,
 * normalizes it with StringUtils and sends an ACTION_VIEW intent.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.EventInformationActivity;

import app.navigation.StringUtils;

/**
 * A tap on the video thumbnail plays the event video in the app that opens its link.
 */
public class VideoPlayClickListener implements View.OnClickListener {
    public final EventInformationActivity activity;

    public VideoPlayClickListener(EventInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String videoUrl = activity.videoUrl;
        // With no video URL, the tap does nothing.
        if (StringUtils.isEmpty(videoUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.normalizeUrl(videoUrl)));
        // Checking resolveActivity first means that when no installed app can view the link,
        // nothing opens and no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
