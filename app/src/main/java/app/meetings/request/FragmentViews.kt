package app.meetings.request

import android.support.v4.app.Fragment
import android.view.View

/**
 * The view with this id in the fragment's layout; the layout must be created already.
 */
fun <T : View> Fragment.findView(id: Int): T = view!!.findViewById(id)
