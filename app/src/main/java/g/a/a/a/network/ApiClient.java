/*
 * Keeps one process-wide API client, created on the first getInstance call from the application
 * context. Construction builds a Gson that uses the Realm string-list adapter and exclusion
 * strategy. It also builds an OkHttp client with interceptors in this order: auth headers, backend
 * URL, logging, then per-request timeouts. A Retrofit instance on top combines that client, the
 * Gson converter and RxJava2 call adapters. getService creates one Retrofit proxy per service
 * interface and caches it for reuse.
 */
package g.a.a.a.network;

import android.annotation.SuppressLint;
import android.content.Context;

import app.base.core.data.remote.service.SessionService;
import app.gson.realm.RealmStringListAdapters;
import app.network.backend.BackendUrl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton class that provides methods for creating Retrofit services.
 */
public final class ApiClient implements SessionService {

    public static final Companion companion = new Companion();
    @SuppressLint("StaticFieldLeak")
    public static volatile ApiClient instance;
    /**
     * When created through getInstance this is the application context, so the static instance
     * holds no Activity.
     */
    public final Context context;
    public final Gson gson;
    public Retrofit retrofit;
    public OkHttpClient okHttpClient;
    /**
     * Maps each service interface class to the Retrofit proxy created for it.
     */
    public ConcurrentHashMap<Class<?>, Object> serviceCache;

    public ApiClient(Context context) {
        this.context = context;
        serviceCache = new ConcurrentHashMap<>();
        GsonBuilder builder = new GsonBuilder();
        builder.setExclusionStrategies(RealmStringListAdapters.INSTANCE.getExclusionStrategy());
        builder.registerTypeAdapter(RealmStringListAdapters.INSTANCE.getListType(), RealmStringListAdapters.INSTANCE.getTypeAdapter());
        this.gson = builder.create();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so TimeoutInterceptor
        // runs last and sees the request after the others have changed it.
        clientBuilder.addInterceptor(new AuthHeaderInterceptor(this.context));
        clientBuilder.addInterceptor(BackendUrl.INTERCEPTOR);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE logs nothing; raise the level to see requests and responses.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(TimeoutInterceptor.INSTANCE);
        // These 60-second defaults are what TimeoutInterceptor starts from, and request headers
        // can override them; the write timeout keeps OkHttp's default.
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        this.okHttpClient = clientBuilder.build();
        // Retrofit requires the base URL to end with "/", and relative endpoint paths resolve
        // against it.
        this.retrofit = new Retrofit.Builder().client(this.okHttpClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(this.gson)).baseUrl("https://api.service.example/api/").build();
    }

    public static final synchronized ApiClient getInstance(Context context) {
        return companion.getInstance(context);
    }

    public <T> T getService(Class<T> cls) {
        // Two threads may both create a proxy, but putIfAbsent keeps the first one, so every
        // caller then gets the same cached object.
        if (!this.serviceCache.containsKey(cls)) {
            this.serviceCache.putIfAbsent(cls, this.retrofit.create(cls));
        }
        return (T) this.serviceCache.get(cls);
    }

    /**
     * An inner singleton Companion class that creates and returns an instance of [ApiClient] or creates and return an instance
     * if never initialized.
     */
    public static final class Companion {

        public Companion() {
        }

        /**
         * The fast path returns the existing client without locking; the second check inside the
         * lock stops two threads from both building one.
         */
        public static synchronized ApiClient getInstance(Context context) {
            ApiClient current = instance;
            if (current != null) {
                return current;
            }
            synchronized (Companion.class) {
                current = instance;
                if (current == null) {
                    current = new ApiClient(context.getApplicationContext());
                    instance = current;
                }
            }
            return current;
        }
    }
}
