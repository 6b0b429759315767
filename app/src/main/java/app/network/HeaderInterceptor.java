package app.network;

import android.content.Context;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;

import com.brilatec.android.whitelabeled.Environment;

import core.locale.LocaleHelper;

import java.io.IOException;

import t0.a0;
import t0.c0;
import t0.u;

/**
 * Adds client id, encoding and language headers to each request, plus X-User only when a user id
 * is stored.
 */
public final class HeaderInterceptor implements u {

    public final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public c0 a(u.a chain) throws IOException {
        t0.i0.f.f realChain = (t0.i0.f.f) chain;
        a0 compressedRequest;

        // An empty user id omits X-User entirely rather than sending an empty header value.
        if (StringUtils.INSTANCE.isEmpty(NetworkUtils.getUserId(context))) {
            a0.a requestBuilder = realChain.f.c();
            requestBuilder.c.a("X-Client-Id", Environment.xClientId);
            requestBuilder.c.a("Accept-Encoding", "application/gzip");
            requestBuilder.c.a("Accept-Language", LocaleHelper.getAcceptLanguage(context));
            compressedRequest = requestBuilder.a();
        } else {
            a0.a requestBuilder = realChain.f.c();
            requestBuilder.c.a("X-Client-Id", Environment.xClientId);
            requestBuilder.c.a("Accept-Encoding", "application/gzip");
            requestBuilder.c.a("X-User", NetworkUtils.getUserId(context));
            requestBuilder.c.a("Accept-Language", LocaleHelper.getAcceptLanguage(context));
            compressedRequest = requestBuilder.a();
        }

        // Proceeds with the rebuilt request; the original request is never sent.
        return realChain.a(compressedRequest);
    }

}
