/*
 * Builds the attendee profile dependencies by hand from a Context: each call asks
 * ApiClient.getInstance for the AttendeeApis service, then passes it with the shared
 * ResultErrorHandler.INSTANCE to AttendeeRepository.getInstance.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile

import android.content.Context
import app.attendee.model.AttendeeRepository
import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis
import g.a.a.a.network.ApiClient
import g.a.a.a.network.ResultErrorHandler

/**
 * What the attendee profile screens are built from: the attendee api of the app's api client and
 * the attendee repository on it.
 */
object Injector {

    fun provideAttendeesApi(context: Context): AttendeeApis =
            ApiClient.getInstance(context).getService(AttendeeApis::class.java)

    fun provideAttendeeRepository(context: Context): AttendeeRepository =
            AttendeeRepository.getInstance(provideAttendeesApi(context), ResultErrorHandler.INSTANCE)
}
