/*
 * Lets each request set its own timeouts. The interceptor reads the CONNECT_TIMEOUT, READ_TIMEOUT
 * and WRITE_TIMEOUT headers as milliseconds and falls back to the chain's current values when a
 * header is missing or empty. It then strips those headers from the request and proceeds on a
 * chain copy that carries the chosen timeouts.
 */
package g.a.a.a.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Interceptor object for intercepting a request and changing the connection, read and write timeouts.
 */
public final class TimeoutInterceptor implements Interceptor {
    public static final TimeoutInterceptor INSTANCE = new TimeoutInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        // These start as the client's defaults, 60000 ms for connect and read from ApiClient.
        int connectTimeout = realChain.connectTimeoutMillis();
        int readTimeout = realChain.readTimeoutMillis();
        int writeTimeout = realChain.writeTimeoutMillis();
        // Timeouts in milliseconds may be overridden per request through these headers
        String connectNew = request.headers().get("CONNECT_TIMEOUT");
        String readNew = request.headers().get("READ_TIMEOUT");
        String writeNew = request.headers().get("WRITE_TIMEOUT");
        new StringBuilder("connectTimeout: ").append(connectTimeout).append(", readTimeout: ").append(readTimeout)
                .append(", writeTimeout: ").append(writeTimeout).toString();
        String newTimeouts = "connectNew: " + connectNew + ", readNew: " + readNew + ", writeNew: " + writeNew;
        if (!TextUtils.isEmpty(connectNew)) {
            // Example: a header value "120000" sets a 120000 ms, two-minute timeout; a non-numeric
            // value throws NumberFormatException.
            connectTimeout = Integer.valueOf(connectNew);
        }
        if (!TextUtils.isEmpty(readNew)) {
            readTimeout = Integer.valueOf(readNew);
        }
        if (!TextUtils.isEmpty(writeNew)) {
            writeTimeout = Integer.valueOf(writeNew);
        }
        Request.Builder builder = request.newBuilder();
        // The control headers are removed so they are not sent to the server.
        builder.removeHeader("CONNECT_TIMEOUT");
        builder.removeHeader("READ_TIMEOUT");
        builder.removeHeader("WRITE_TIMEOUT");
        // checkDuration throws IllegalArgumentException for a negative value and for one too large
        // for an int of milliseconds.
        int newConnectTimeout = Util.checkDuration("timeout", connectTimeout, TimeUnit.MILLISECONDS);
        StreamAllocation streamAllocation = realChain.streamAllocation();
        HttpCodec httpCodec = realChain.httpStream();
        RealConnection connection = (RealConnection) realChain.connection();
        Request originalRequest = realChain.request();
        Call call = realChain.call();
        EventListener eventListener = realChain.eventListener();
        int oldReadTimeout = realChain.readTimeoutMillis();
        int oldWriteTimeout = realChain.writeTimeoutMillis();
        int newReadTimeout = Util.checkDuration("timeout", readTimeout, TimeUnit.MILLISECONDS);
        int newWriteTimeout = Util.checkDuration("timeout", writeTimeout, TimeUnit.MILLISECONDS);
        // Each with* call returns a new chain and leaves realChain unchanged.
        RealInterceptorChain newChain = (RealInterceptorChain) realChain.withConnectTimeout(newConnectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(newReadTimeout, TimeUnit.MILLISECONDS).withWriteTimeout(newWriteTimeout, TimeUnit.MILLISECONDS);
        // The rebuilt request, without the timeout headers, is sent through the chain that carries
        // the new timeouts.
        return newChain.proceed(builder.build(), newChain.streamAllocation(), newChain.httpStream(), (RealConnection) newChain.connection());
    }
}
