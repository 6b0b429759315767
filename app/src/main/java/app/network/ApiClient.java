package app.network;

import android.content.Context;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;

import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import core.locale.LocaleHelper;

import g.m.e.c0;
import g.m.e.k;
import g.m.e.l;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import app.data.realm.u2;
import app.data.realm.x2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import t0.a0;
import t0.u;
import t0.x;

public class ApiClient {

    /**
     * Runtime type token so the RealmString list adapter below is matched to this exact generic
     * type.
     */
    public static Type realmStringListType = new g.m.e.g0.a<u2<RealmString>>() {
    }.b;
    public static k gson = null;

    static {
        l gsonBuilder = new l();
        // Skips any field declared with type x2 during serialisation and parsing; no class is
        // skipped as a whole.
        gsonBuilder.a(new g.m.e.b() {
            @Override
            public boolean a(g.m.e.c fieldAttributes) {
                return fieldAttributes.a().equals(x2.class);
            }

            @Override
            public boolean a(Class<?> aClass) {
                return false;
            }
        });
        // Reads a JSON array of strings into RealmString items; writing does nothing, so these
        // lists are not serialised.
        gsonBuilder.a(realmStringListType, new c0<u2<RealmString>>() {
            @Override
            public void a(g.m.e.h0.c writer, u2<RealmString> value) throws IOException {

            }

            @Override
            public u2<RealmString> a(g.m.e.h0.a in) throws IOException {
                u2<RealmString> realmList = new u2<>();
                // Consumes the opening and closing brackets around the loop; a non-array value
                // fails to parse.
                in.j();
                while (in.q()) {
                    realmList.add(new RealmString(in.y()));
                }
                in.n();

                return realmList;
            }
        });
        // Sessions get custom handling for track ids and extra fields.
        gsonBuilder.a(AgendaSession.class, new AgendaSessionDeserializer());

        gson = gsonBuilder.a();
    }

    public static <S> S createService(Class<S> serviceClass, final Context context, String etag) {
        Retrofit retrofit = buildRetrofit(context, etag, false);
        return retrofit.create(serviceClass);
    }

    public static <S> S createService(Class<S> serviceClass, final Context context, String etag, boolean isExhibitor) {
        Retrofit retrofit = buildRetrofit(context, etag, isExhibitor);
        return retrofit.create(serviceClass);
    }

    /**
     * Builds a client with 60 second timeouts; isExhibitor selects which of the two base URLs is
     * used.
     */
    public static Retrofit buildRetrofit(final Context context, final String etag, boolean isExhibitor) {
        u headerInterceptor = new u() {
            @Override
            public t0.c0 a(u.a chain) throws IOException {
                // Re-read on every request, so logging in or out takes effect without rebuilding
                // the client.
                String userId = "";
                if (StringUtils.INSTANCE.isNotEmpty(NetworkUtils.getUserId(context))) {
                    userId = NetworkUtils.getUserId(context);
                }

                t0.i0.f.f realChain = (t0.i0.f.f) chain;
                a0 compressedRequest;

                // With an etag, If-None-Match is sent so the server can answer 304 when unchanged;
                // an empty etag omits it.
                if (StringUtils.INSTANCE.isNotEmpty(etag)) {
                    if (StringUtils.INSTANCE.isEmpty(userId)) {
                        a0.a requestBuilder = realChain.f.c();
                        requestBuilder.c.a("X-Client-Id", Environment.xClientId);
                        requestBuilder.c.a("If-None-Match", etag);
                        requestBuilder.c.a("Accept-Language", LocaleHelper.getAcceptLanguage(context));
                        compressedRequest = requestBuilder.a();
                    } else {
                        a0.a requestBuilder = realChain.f.c();
                        requestBuilder.c.a("X-Client-Id", Environment.xClientId);
                        requestBuilder.c.a("If-None-Match", etag);
                        requestBuilder.c.a("X-User", userId);
                        requestBuilder.c.a("Accept-Language", LocaleHelper.getAcceptLanguage(context));
                        compressedRequest = requestBuilder.a();
                    }
                } else {
                    if (StringUtils.INSTANCE.isEmpty(userId)) {
                        a0.a requestBuilder = realChain.f.c();
                        requestBuilder.c.a("X-Client-Id", Environment.xClientId);
                        requestBuilder.c.a("Accept-Language", LocaleHelper.getAcceptLanguage(context));
                        compressedRequest = requestBuilder.a();
                    } else {
                        a0.a requestBuilder = realChain.f.c();
                        requestBuilder.c.a("X-Client-Id", Environment.xClientId);
                        requestBuilder.c.a("X-User", userId);
                        requestBuilder.c.a("Accept-Language", LocaleHelper.getAcceptLanguage(context));
                        compressedRequest = requestBuilder.a();
                    }
                }

                return realChain.a(compressedRequest);
            }
        };
        // Logging interceptor is configured but never added to the client
        t0.j0.a logging = new t0.j0.a();
        logging.a(t0.j0.a.a_2.BODY);


        x.b clientBuilder = new x.b();
        // Only the header interceptor is installed, so every call from this client carries these
        // headers.
        clientBuilder.e.add(headerInterceptor);
        clientBuilder.b(60L, TimeUnit.SECONDS);
        clientBuilder.a(60L, TimeUnit.SECONDS);
        x client = new x(clientBuilder);

        Retrofit retrofit;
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
