/*
 * Handles a tap on the materials button that renderMaterials sets up for the exhibitor's first
 * material.
 */
package com.brilatec.android.whitelabeled.exhibitor

import android.view.View
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource
import app.exhibitor.ui.ExhibitorAnalytics
import app.navigation.StringUtils as AppUtilsHelper

/**
 * Opens a material's url, logging it to analytics first when the exhibitor has loaded.
 */
class ExhibitorMaterialClickListener(private val resource: ExhibitorResource,
                                     private val activity: ExhibitorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tracking needs the loaded exhibitor's id and name; while it is still null, the click
        // skips analytics.
        activity.exhibitor?.let {
            ExhibitorAnalytics.instance.trackMaterialsOpened(activity.eventId, it.id, it.name,
                    resource.url)
        }
        // The url opens whether or not tracking ran.
        AppUtilsHelper.openUrl(activity.applicationContext, resource.url)
    }
}
