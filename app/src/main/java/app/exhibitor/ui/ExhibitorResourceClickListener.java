/*
 * Handles a tap on an exhibitor resource entry. It opens the resource's URL through the shared
 * StringUtils helper.
 */
package app.exhibitor.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import app.navigation.StringUtils;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource;

public final class ExhibitorResourceClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        StringUtils appUtilsHelper = StringUtils.appUtilsHelper;
        // The application context, not the activity, is passed to openUrl.
        Context applicationContext = this.activity.getApplicationContext();
        // The URL is read from the resource at click time. Its value goes to openUrl unchanged; no
        // checks happen here.
        appUtilsHelper.openUrl(applicationContext, this.resource.getUrl());
    }

    public ExhibitorResourceClickListener(ExhibitorResource exhibitorResource, ExhibitorActivity exhibitorActivity, Typeface typeface) {
        this.resource = exhibitorResource;
        this.activity = exhibitorActivity;
    }

    public final ExhibitorResource resource;
    public final ExhibitorActivity activity;
}
