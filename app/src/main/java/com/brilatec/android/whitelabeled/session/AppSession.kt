/*
 * Gives signed-in screens the application context and api services, both taken from the shared
 * ApiClient that must already be built.
 */
package com.brilatec.android.whitelabeled.session

import android.content.Context
import g.a.a.a.network.ApiClient

/**
 * The running app as the signed-in screens see it: the application context the shared api client
 * was built with, and services of the app's main api (the one with the feed calls) on it.
 */
object AppSession {

    /**
     * Read on every access, so it follows whichever ApiClient instance is current at that moment.
     */
    val context: Context
        get() = (ApiClient.instance ?: throw IllegalStateException("no api client built yet")).context

    fun <S> service(serviceClass: Class<S>): S = app.network.ApiClient.createService(serviceClass, context, "")
}
