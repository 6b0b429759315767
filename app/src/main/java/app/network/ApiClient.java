/*
 * Builds Retrofit services that share one Gson setup and an OkHttp client. The client adds client,
 * user, language and optional ETag headers to each request. The static block configures Gson once
 * per process: fields declared as RealmObject are skipped, RealmList<RealmString> is read from a
 * JSON string array, and agenda sessions go through their own deserializer. Callers get a service
 * either with an explicit ETag or, through create, with the ETag stored in Realm for an API name.
 * A flag chooses between the general and the exhibitor base URL, and each call builds a new client
 * and Retrofit instance.
 */
package app.network;

import android.content.Context;

import app.navigation.NetworkUtils;
import app.network.backend.BackendUrl;
import app.navigation.StringUtils;

import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.data.ETag;
import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import core.locale.LocaleHelper;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Request;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    /**
     * Type key for the list adapter below. Gson matches registered adapters on the exact generic
     * type, so only fields declared as RealmList<RealmString> use it.
     */
    public static Type realmStringListType = new TypeToken<RealmList<RealmString>>() {
    }.getType();
    public static Gson gson = null;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Skips any field declared with type RealmObject during serialisation and parsing; no class is
        // skipped as a whole.
        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                return fieldAttributes.getDeclaredClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        });
        gsonBuilder.registerTypeAdapter(realmStringListType, new TypeAdapter<RealmList<RealmString>>() {
            @Override
            public void write(JsonWriter writer, RealmList<RealmString> value) throws IOException {

            }

            // Expects a JSON array of strings, e.g. ["a","b"] becomes a two-item list, and numbers
            // are taken as their text. An empty array gives an empty list, while a null or
            // non-array value throws.
            @Override
            public RealmList<RealmString> read(JsonReader in) throws IOException {
                RealmList<RealmString> realmList = new RealmList<>();
                in.beginArray();
                while (in.hasNext()) {
                    realmList.add(new RealmString(in.nextString()));
                }
                in.endArray();

                return realmList;
            }
        });
        // Registered for the class itself, so it applies wherever AgendaSession is parsed through
        // this gson.
        gsonBuilder.registerTypeAdapter(AgendaSession.class, new AgendaSessionDeserializer());

        gson = gsonBuilder.create();
    }

    public static <S> S createService(Class<S> serviceClass, final Context context, String etag) {
        // This overload always uses the general base URL.
        Retrofit retrofit = buildRetrofit(context, etag, false);
        return retrofit.create(serviceClass);
    }

    /**
     * A service for a request whose ETag is kept under apiName (the task's request path, see
     * ApiTask.saveEtag): the stored ETag is sent, so an unchanged answer comes back as 304.
     */
    public static <S> S create(Class<S> serviceClass, final Context context, String apiName) {
        String etag = "";
        // Opens and closes its own Realm on the calling thread, copying the ETag string out before
        // closing. With no stored row the empty string is passed on, and the interceptor then
        // sends no If-None-Match header.
        Realm realm = Realm.getDefaultInstance();
        try {
            ETag stored = realm.where(ETag.class).equalTo("api", apiName).findFirst();
            if (stored != null) {
                etag = stored.getEtag();
            }
        } finally {
            realm.close();
        }
        return createService(serviceClass, context, etag);
    }

    public static <S> S createService(Class<S> serviceClass, final Context context, String etag, boolean isExhibitor) {
        Retrofit retrofit = buildRetrofit(context, etag, isExhibitor);
        return retrofit.create(serviceClass);
    }

    public static Retrofit buildRetrofit(final Context context, final String etag, boolean isExhibitor) {
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The user id is looked up on every request, not when the client is built, so a
                // login or logout takes effect on services already created.
                String userId = "";
                if (StringUtils.INSTANCE.isNotEmpty(NetworkUtils.getUserId(context))) {
                    userId = NetworkUtils.getUserId(context);
                }

                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                Request compressedRequest;

                // Four cases come from two choices. X-Client-Id and Accept-Language always go out,
                // If-None-Match only with a non-empty ETag, and X-User only with a user id. For
                // example, an ETag with no user gives three headers.
                if (StringUtils.INSTANCE.isNotEmpty(etag)) {
                    if (StringUtils.INSTANCE.isEmpty(userId)) {
                        Request.Builder requestBuilder = realChain.request().newBuilder();
                        requestBuilder.addHeader("X-Client-Id", Environment.xClientId);
                        requestBuilder.addHeader("If-None-Match", etag);
                        requestBuilder.addHeader("Accept-Language", LocaleHelper.getAcceptLanguage(context));
                        compressedRequest = requestBuilder.build();
                    } else {
                        Request.Builder requestBuilder = realChain.request().newBuilder();
                        requestBuilder.addHeader("X-Client-Id", Environment.xClientId);
                        requestBuilder.addHeader("If-None-Match", etag);
                        requestBuilder.addHeader("X-User", userId);
                        requestBuilder.addHeader("Accept-Language", LocaleHelper.getAcceptLanguage(context));
                        compressedRequest = requestBuilder.build();
                    }
                } else {
                    if (StringUtils.INSTANCE.isEmpty(userId)) {
                        Request.Builder requestBuilder = realChain.request().newBuilder();
                        requestBuilder.addHeader("X-Client-Id", Environment.xClientId);
                        requestBuilder.addHeader("Accept-Language", LocaleHelper.getAcceptLanguage(context));
                        compressedRequest = requestBuilder.build();
                    } else {
                        Request.Builder requestBuilder = realChain.request().newBuilder();
                        requestBuilder.addHeader("X-Client-Id", Environment.xClientId);
                        requestBuilder.addHeader("X-User", userId);
                        requestBuilder.addHeader("Accept-Language", LocaleHelper.getAcceptLanguage(context));
                        compressedRequest = requestBuilder.build();
                    }
                }

                // addHeader appends, so a header already on the call is sent alongside these
                // rather than replaced.
                return realChain.proceed(compressedRequest);
            }
        };
        // Logging interceptor is configured but never added to the client
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so BackendUrl's interceptor sees the
        // request with these headers already set.
        clientBuilder.addInterceptor(headerInterceptor);
        clientBuilder.addInterceptor(BackendUrl.INTERCEPTOR);
        // Both connecting and reading time out after 60 seconds.
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();

        Retrofit retrofit;
        // The flag only changes the base URL; the client, Gson converter and RxJava 2 call adapter
        // are the same either way.
        if (isExhibitor) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.exhibitor.service.example/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.service.example/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
