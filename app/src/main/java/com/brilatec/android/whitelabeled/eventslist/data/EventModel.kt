/*
 * Holds one event as mutable fields: id, name and location are required, while dates, state, logo
 * and cover may be null.
 */
package com.brilatec.android.whitelabeled.eventslist.data

import android.support.annotation.Keep
import java.util.Date

/**
 * Code shrinking keeps this class and its members under their names rather than removing or
 * renaming them.
 */
@Keep
data class EventModel(var id: String,
                      var name: String,
                      var location: String,
                      var startDate: Date?,
                      var endDate: Date?,
                      var state: String?,
                      var eventLogo: String? = null,
                      var eventCover: String? = null)
