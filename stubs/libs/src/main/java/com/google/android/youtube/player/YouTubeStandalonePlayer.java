package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;

/**
 * Stand-in for com.google.android.youtube.player.YouTubeStandalonePlayer (YouTube Android Player
 * API 1.2.2, which no registry serves): builds the intent that opens a video in the YouTube app's
 * standalone player.
 */
public final class YouTubeStandalonePlayer {
    private static final String CLIENT_LIBRARY_VERSION = "1.2.2";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis, boolean autoplay, boolean lightboxMode) {
        if (videoId == null) {
            throw new NullPointerException("The videoId cannot be null");
        }
        Intent intent = new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START").putExtra("video_id", videoId);
        intent.putExtra("app_package", activity.getPackageName())
                .putExtra("app_version", versionName(activity))
                .putExtra("client_library_version", CLIENT_LIBRARY_VERSION);
        boolean hasStatusBar = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        return intent.putExtra("developer_key", developerKey)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("window_has_status_bar", hasStatusBar);
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot retrieve calling Context's PackageInfo", e);
        }
    }
}
