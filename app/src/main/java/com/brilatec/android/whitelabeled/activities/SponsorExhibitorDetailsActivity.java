/*
 * Supports a sponsor or exhibitor detail screen by preparing shared display state and launching
 * outside apps. onCreate turns on up navigation, builds rounded, cached image display options with
 * a profile placeholder, and loads an icon font from assets. createEmailChooser and openLink hand
 * an intent to other apps and return nothing to this screen.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Link;

import app.navigation.StringUtils;
import app.ui.actions.TranslucentStatusActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SponsorExhibitorDetailsActivity extends TranslucentStatusActivity {

    public LinearLayout container;
    public ArrayList<Link> links;
    public DisplayImageOptions displayOptions;
    public ImageLoader imageLoader;
    public Typeface iconFont;

    public SponsorExhibitorDetailsActivity() {
        String[] actions = new String[] {"telephone", "email", "website"};
    }

    // Builds a chooser limited to the apps that can handle mailto links
    public Intent createEmailChooser(Intent emailIntent, CharSequence chooserTitle) {
        // Collects one copy of the caller's email intent for each app that can handle mail.
        Stack<Intent> targetedShareIntents = new Stack<>();
        Uri emailUri = Uri.fromParts("mailto", "info@domain.com", null);
        Intent intentForEmail = new Intent(Intent.ACTION_SENDTO, emailUri);
        // The fixed mailto URI is used only to ask the package manager which activities accept
        // ACTION_SENDTO mail links; the content that is sent comes from emailIntent.
        List<ResolveInfo> activitiesForEmail = getPackageManager().queryIntentActivities(intentForEmail, 0);

        for (ResolveInfo app : activitiesForEmail) {
            // Each copy keeps every extra of emailIntent but is pinned to one package, so the
            // chooser offers only mail apps.
            Intent targetedShareIntent = new Intent(emailIntent);
            targetedShareIntent.setPackage(app.activityInfo.packageName);
            targetedShareIntents.add(targetedShareIntent);
        }

        if(!targetedShareIntents.isEmpty()) {
            // Stack extends Vector, so remove(0) takes the first intent by index as the chooser's
            // main target and the rest become initial intents; three mail apps give one main
            // target plus two extras.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            return chooserIntent;
        } else {
            // When no app handles mailto, this falls back to an unrestricted chooser over the
            // original intent.
            return Intent.createChooser(emailIntent, chooserTitle);
        }
    }

    public void openLink(String data) {
        try {
            // The text is normalised by StringUtils before it is parsed into a URI.
            data = StringUtils.Companion.formatUrl(data);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The corner radius comes from the padding_2 dimension, read through the inherited
        // resources field.
        builder.displayer(new RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.padding_2)));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // The same profile drawable shows while loading and after a failure, so a missing image
        // never leaves a blank slot.
        builder.showImageOnLoading(R.drawable.ic_profile_exhibitor);
        builder.showImageOnFail(R.drawable.ic_profile_exhibitor);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
        // createFromAsset throws if the font file is not in assets.
        iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
    }

}
