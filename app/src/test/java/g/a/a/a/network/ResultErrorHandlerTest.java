/*
 * Checks ResultErrorHandler on Retrofit Results built by hand, with no network. status() makes an
 * error response with the given code and fixed X-Error and X-Error-Code headers. Result.error
 * wraps an IOException as a call that got no response. failureOf calls handleResult and returns
 * the ApiException it throws, failing the test if none comes. ApiClientBackendErrorsTest uses
 * failureOf too.
 */
package g.a.a.a.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.resources.error.ApiException;
import app.resources.error.ErrorType;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/** Error mapping: the HTTP status gives the ErrorType, the X-Error headers the code and message. */
@RunWith(RobolectricTestRunner.class)
public class ResultErrorHandlerTest {
    static ApiException failureOf(Result<?> result) {
        try {
            ResultErrorHandler.INSTANCE.handleResult(result);
        } catch (ApiException e) {
            return e;
        }
        fail("no ApiException");
        // Never reached, since fail throws an AssertionError; Java still needs a return on this
        // path.
        return null;
    }

    private static Result<Object> status(int code) {
        // Response.error only accepts a raw response whose status is not 2xx. The empty text body
        // plays no part, as the assertions rest on the status and the two headers.
        Response<Object> response = Response.error(ResponseBody.create(MediaType.parse("text/plain"), ""),
                new okhttp3.Response.Builder().code(code).message("x").protocol(okhttp3.Protocol.HTTP_1_1)
                        .request(new okhttp3.Request.Builder().url("http://localhost/").build())
                        .headers(Headers.of("X-Error", "Nope", "X-Error-Code", "42")).build());
        return Result.response(response);
    }

    @Test
    public void statusesMapToErrorTypesWithTheServersHeaders() {
        // 401 and 403 must both land on NOT_AUTHORIZED; only the 500 case below checks the header
        // values too.
        assertEquals(ErrorType.NOT_AUTHORIZED, failureOf(status(401)).errorType);
        assertEquals(ErrorType.NOT_AUTHORIZED, failureOf(status(403)).errorType);
        assertEquals(ErrorType.NOT_FOUND, failureOf(status(404)).errorType);
        ApiException server = failureOf(status(500));
        assertEquals(ErrorType.SERVER_ERROR, server.errorType);
        assertEquals("42", server.errorCode);
        assertEquals("Nope", server.errorMessage);
    }

    @Test
    public void noAnswerIsANetworkError() {
        assertEquals(ErrorType.NETWORK_ERROR, failureOf(Result.error(new IOException("offline"))).errorType);
    }
}
