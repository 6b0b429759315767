/*
 * Checks that ApiClient.create attaches the ETag stored in Realm under the key it is given, by
 * calling the backend the rule starts twice for the same partner links. The key picks the ETag,
 * not the URL, so the same request made under another key carries no stored tag.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import backend.BackendRule;

import com.brilatec.android.whitelabeled.data.ETag;
import com.brilatec.android.whitelabeled.retrofitinterfaces.ApiInterface;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * ApiClient.create sends the ETag stored under the request's path, so the backend answers an
 * unchanged list with 304 (the partner links, keyed "pa-1links" as the partner screen keys them).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientEtagTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private Context context;

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Realm needs an initialised default configuration before the ETag can be stored in, and
        // read from, the default instance.
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    @Test
    public void theStoredEtagOfThePathMakesAnUnchangedAnswerA304() throws Exception {
        Response<?> first = ApiClient.create(ApiInterface.class, context, "pa-1links").getPartnerLinks("pa-1").execute();
        assertEquals(200, first.code());
        String etag = first.headers().get("ETag");
        assertNotNull(etag);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealmOrUpdate keeps one ETag per key, so storing again under the same path
        // replaces the old tag.
        realm.copyToRealmOrUpdate(new ETag("pa-1links", etag));
        realm.commitTransaction();

        // The backend answers 304 only because the request now carries the tag taken from the
        // first 200 answer.
        assertEquals(304, ApiClient.create(ApiInterface.class, context, "pa-1links").getPartnerLinks("pa-1").execute().code());
        // Another path has no ETag of its own, so its answer comes in full.
        assertEquals(200, ApiClient.create(ApiInterface.class, context, "pa-1material").getPartnerLinks("pa-1").execute().code());
    }
}
