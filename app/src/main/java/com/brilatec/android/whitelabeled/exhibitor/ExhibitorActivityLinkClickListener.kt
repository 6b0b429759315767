/*
 * Turns a contact-row tap into an email, call or browser action, using the type code and data that
 * setContactInfo pairs together.
 */
package com.brilatec.android.whitelabeled.exhibitor

import android.view.View
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource
import app.navigation.StringUtils as AppUtilsHelper
import app.data.mapping.UserMapper

/**
 * Handles contact-row clicks; type picks the action and decides whether data is a String (0, 1) or
 * an ExhibitorResource (2 to 5).
 */
class ExhibitorActivityLinkClickListener(private val type: Int,
                                         private val activity: ExhibitorActivity,
                                         private val data: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Email and phone arrive as plain strings; any other data type here throws
            // ClassCastException.
            0 -> AppUtilsHelper.sendEmail(activity, data as String)
            1 -> AppUtilsHelper.callPhone(activity, data as String)
            // Types 2, 3 and 5 (website, facebook, linkedin) open the resource url through the
            // same helper.
            2 -> AppUtilsHelper.openUrl(activity.applicationContext, (data as ExhibitorResource).url)
            3 -> AppUtilsHelper.openUrl(activity.applicationContext, (data as ExhibitorResource).url)
            // Twitter alone goes through UserMapper.openUrl, which takes the url before the
            // context.
            4 -> UserMapper.openUrl((data as ExhibitorResource).url, activity.applicationContext)
            5 -> AppUtilsHelper.openUrl(activity.applicationContext, (data as ExhibitorResource).url)
            else -> throw NullPointerException()
        }
    }
}
