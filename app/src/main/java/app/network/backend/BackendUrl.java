/*
 * Redirects the app's network traffic to a base URL taken from a system property, which is read
 * afresh on every use, so setting or clearing it takes effect without rebuilding any client.
 * backend() parses the property, move() rebuilds a URL on that base, of() applies it to plain
 * strings, and intercept() applies it to every request of the OkHttp clients it is added to. With
 * the property unset, each path hands URLs back unchanged.
 */
package app.network.backend;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app at the backend stand-in on this machine: the system property
 * {@code backend.url} (for example {@code -Dbackend.url=http://127.0.0.1:8080/}). When it is set,
 * every HTTP and socket URL the code names keeps its path and query but gets the stand-in's scheme,
 * host and port (and path prefix); when it is unset, every URL stays as the code names it.
 */
public final class BackendUrl implements Interceptor {

    public static final String PROPERTY = "backend.url";

    /** Added to each OkHttp client the app builds, so absolute and {@code @Url} requests follow too. */
    public static final BackendUrl INTERCEPTOR = new BackendUrl();

    private BackendUrl() {
    }

    /** The stand-in's URL, or null when the setting is unset. */
    public static HttpUrl backend() {
        String value = System.getProperty(PROPERTY);
        // An empty value counts as unset, and a value HttpUrl cannot parse also yields null, so a
        // malformed setting leaves traffic where the code sends it.
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /**
     * url, moved to the stand-in when the setting is on; for the clients that are not OkHttp clients
     * built by the app: the sockets, and Picasso's default client (its URLConnection downloader).
     */
    public static String of(String url) {
        HttpUrl backend = backend();
        HttpUrl parsed = HttpUrl.parse(url);
        // A url that HttpUrl cannot parse is returned exactly as given rather than failing.
        return backend == null || parsed == null ? url : move(parsed, backend).toString();
    }

    static HttpUrl move(HttpUrl url, HttpUrl backend) {
        // The trailing slash is cut so that joining it with the url's path, which starts with a
        // slash, gives a single slash: a backend path /api/ becomes the prefix /api, and a url
        // path /v1/users becomes /api/v1/users with its query kept; a backend path of just / gives
        // an empty prefix and an unchanged path.
        String prefix = backend.encodedPath().endsWith("/")
                ? backend.encodedPath().substring(0, backend.encodedPath().length() - 1) : backend.encodedPath();
        return url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port())
                .encodedPath(prefix + url.encodedPath()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl backend = backend();
        if (backend == null) return chain.proceed(request);
        return chain.proceed(request.newBuilder().url(move(request.url(), backend)).build());
    }
}
