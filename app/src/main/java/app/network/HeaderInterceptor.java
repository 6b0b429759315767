/*
 * OkHttp interceptor that adds client id, gzip accept-encoding and language headers to each
 * outgoing request, plus the user header when a user id is stored. The user id is read from the
 * context on every request.
 */
package app.network;

import android.content.Context;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;

import com.brilatec.android.whitelabeled.Environment;

import core.locale.LocaleHelper;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.internal.http.RealInterceptorChain;

public final class HeaderInterceptor implements Interceptor {

    public final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request compressedRequest;

        // Unlike the client built in ApiClient, this interceptor sends no If-None-Match header and
        // does send Accept-Encoding.
        if (StringUtils.INSTANCE.isEmpty(NetworkUtils.getUserId(context))) {
            Request.Builder requestBuilder = realChain.request().newBuilder();
            requestBuilder.addHeader("X-Client-Id", Environment.xClientId);
            requestBuilder.addHeader("Accept-Encoding", "application/gzip");
            requestBuilder.addHeader("Accept-Language", LocaleHelper.getAcceptLanguage(context));
            compressedRequest = requestBuilder.build();
        } else {
            Request.Builder requestBuilder = realChain.request().newBuilder();
            requestBuilder.addHeader("X-Client-Id", Environment.xClientId);
            requestBuilder.addHeader("Accept-Encoding", "application/gzip");
            requestBuilder.addHeader("X-User", NetworkUtils.getUserId(context));
            requestBuilder.addHeader("Accept-Language", LocaleHelper.getAcceptLanguage(context));
            compressedRequest = requestBuilder.build();
        }

        // addHeader appends, so if the call already carries any of these headers, both values are
        // sent.
        return realChain.proceed(compressedRequest);
    }

}
