/*
 * Adds client-id, session and language headers to each outgoing request, then passes the request
 * down the chain. The session and language are read from the context on every call, so changes
 * take effect on the next request.
 */
package g.a.a.a.network;

import android.content.Context;

import core.locale.LocaleHelper;
import app.navigation.NetworkUtils;

import com.brilatec.android.whitelabeled.Environment;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.connection.RealConnection;

/**
 * Interceptor object for intercepting a request and adding the "X-Client-Id", "X-User" and "Accept-Language"
 * headers before proceeding with sending the request.
 */
public final class AuthHeaderInterceptor implements Interceptor {
    public final Context context;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String clientId = Environment.xClientId;
        // addHeader appends, so a request that already has one of these headers will carry both
        // values.
        builder.addHeader("X-Client-Id", clientId);
        String session = NetworkUtils.getApiHeaderSession(context);
        builder.addHeader("X-User", session);
        String language = LocaleHelper.getCurrentLanguage(context);
        builder.addHeader("Accept-Language", language);
        Request request = builder.build();
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        // The cast works only on OkHttp's own chain; the existing stream allocation, codec and
        // connection are passed through unchanged.
        return realChain.proceed(request, realChain.streamAllocation(), realChain.httpStream(), (RealConnection) realChain.connection());
    }

    public AuthHeaderInterceptor(Context context) {
        this.context = context;
    }
}
