/*
 * Builds one shared Retrofit client for the messaging backend, with OkHttp interceptors and
 * RxJava2 and Gson support, and exposes the generated MessagingApi. Callers obtain it through
 * getInstance, which creates it on the first call and returns the same instance after that.
 */
package app.messaging.remote

import android.annotation.SuppressLint
import android.content.Context
import app.network.HeaderInterceptor
import app.network.backend.BackendUrl
import com.brilatec.android.whitelabeled.messaging.data.MessagingApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class MessagingApiClient private constructor(val context: Context) {

    @JvmField
    val api: MessagingApi

    init {
        val interceptor = HeaderInterceptor(context)
        val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        // Logging is off at level NONE; raising it would write request headers and message bodies
        // to the log.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Added before the logging interceptor, so headers set by HeaderInterceptor would appear in
        // a logged request.
        clientBuilder.addInterceptor(interceptor)
        clientBuilder.addInterceptor(httpLoggingInterceptor)
        // Added after the logging interceptor, so any change it makes to a request would not
        // appear in a logged request.
        clientBuilder.addInterceptor(BackendUrl.INTERCEPTOR)
        // The write timeout is not set and stays at OkHttp's default.
        clientBuilder.connectTimeout(120, TimeUnit.SECONDS)
        clientBuilder.readTimeout(120, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://messaging.brilatec.com/api/")
                .build()

        api = retrofit.create(MessagingApi::class.java)
    }

    companion object {
        /**
         * Only the application context is stored, never an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: MessagingApiClient? = null

        /**
         * Synchronized so concurrent first calls create one client; the context argument is
         * ignored once an instance exists.
         */
        @Synchronized
        fun getInstance(context: Context) =
                instance ?: MessagingApiClient(context.applicationContext).also { instance = it }
    }
}
