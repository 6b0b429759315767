/*
 * Turns server error headers on a Retrofit response into a ServerException, and keeps one shared
 * instance built around a MessagingApiClient.
 */
package app.messaging.remote

import android.annotation.SuppressLint
import app.navigation.StringUtils
import app.resources.error.ServerException
import retrofit2.Response

class ThreadsRemoteSource private constructor(
        @JvmField val apiClient: MessagingApiClient) : ThreadsDataSource {


    @Throws(ServerException::class)
    fun throwOnError(response: Response<*>) {
        val header = response.headers()["X-Error"]
        val errorCode = response.headers()["X-Error-Code"]
        // Both X-Error and X-Error-Code must be non-empty to throw; a response carrying only one
        // of them passes.
        if (StringUtils.isNotEmpty(header) && StringUtils.isNotEmpty(errorCode)) {
            val message = "sendMeetingRequest: $header"
            // The exception carries only the X-Error text, not the error code.
            throw ServerException(header)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ThreadsRemoteSource? = null

        /**
         * The first apiClient passed is kept. Later calls return the same instance and ignore
         * their argument.
         */
        @Synchronized
        fun getInstance(apiClient: MessagingApiClient) = instance ?: ThreadsRemoteSource(apiClient).also { instance = it }
    }
}
