/*
 * Describes one attendee; user_id alone is a var, so it can change after construction.
 */
package com.brilatec.android.core.rsvp

import android.support.annotation.Keep

@Keep
data class Attendee(val id: String,
                    var user_id: String,
                    val username: String,
                    val email: String)
