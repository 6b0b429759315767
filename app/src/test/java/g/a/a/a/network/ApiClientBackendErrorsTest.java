/*
 * Sends rsvpByPassCode calls through the shared ApiClient's BrilatecApis service and checks what
 * ResultErrorHandler makes of each answer. Before each test the ApiClient singleton is cleared and
 * rebuilt for the Robolectric application, and after each test it is cleared again. Without a
 * saved token, the call must fail as NOT_AUTHORIZED. With token-u-1 saved, a wrong code must give
 * SERVER_ERROR with the server's code and message, and an unknown event must give NOT_FOUND. The
 * right code must give a result that handleResult accepts without throwing.
 */
package g.a.a.a.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.navigation.NetworkUtils;
import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import backend.BackendRule;

import com.brilatec.android.whitelabeled.arch.network.BrilatecApis;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava2.Result;

/**
 * The shared client against the backend stand-in: the answers of a real call (the pass-code RSVP)
 * go through ResultErrorHandler, which turns the status into the ErrorType and keeps the server's
 * X-Error-Code and X-Error.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientBackendErrorsTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private Context context;
    private BrilatecApis apis;

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Nulling the instance makes getInstance build a new client for this test instead of
        // returning one made in an earlier test.
        ApiClient.instance = null;
        apis = ApiClient.getInstance(context).getService(BrilatecApis.class);
    }

    @After
    public void stopBackend() {
        // Cleared again so the client made for this test is not picked up by a later one.
        ApiClient.instance = null;
    }

    @Test
    public void aGuestIsNotAuthorized() {
        // Unlike the other tests, this one saves no token before calling.
        ApiException e = ResultErrorHandlerTest.failureOf(apis.rsvpByPassCode("ev-2", "PASS2020", 1).blockingGet());
        assertEquals(ErrorType.NOT_AUTHORIZED, e.errorType);
        assertEquals("not_authorized", e.errorCode);
    }

    @Test
    public void aWrongPassCodeIsAServerErrorWithTheServersCodeAndMessage() {
        NetworkUtils.saveUserToken("token-u-1", context);
        ApiException e = ResultErrorHandlerTest.failureOf(apis.rsvpByPassCode("ev-2", "WRONG", 1).blockingGet());
        assertEquals(ErrorType.SERVER_ERROR, e.errorType);
        assertEquals("invalid_rsvp_code", e.errorCode);
        assertEquals("Invalid pass code", e.errorMessage);
    }

    @Test
    public void anUnknownEventIsNotFound() {
        NetworkUtils.saveUserToken("token-u-1", context);
        assertEquals(ErrorType.NOT_FOUND, ResultErrorHandlerTest.failureOf(apis.rsvpByPassCode("ev-404", "PASS2020", 1).blockingGet()).errorType);
    }

    @Test
    public void theRightPassCodePasses() {
        NetworkUtils.saveUserToken("token-u-1", context);
        Result<ResponseBody> result = apis.rsvpByPassCode("ev-2", "PASS2020", 1).blockingGet();
        assertFalse(result.isError());
        // Called only to show it does not throw on a successful answer; any exception fails the
        // test.
        ResultErrorHandler.INSTANCE.handleResult(result);
    }
}
