/*
 * Checks that ConnectionErrorTransformer turns each failure of a server call into an
 * MsServerException with a numeric error code. Transport and parsing exceptions each map to a
 * fixed code. An HTTP error response maps its status to a code and carries its body as the
 * message. A successful response passes through unchanged. Each case builds a failing or one-item
 * Observable, composes the transformer and reads the first error.
 */
package com.selrivio.ms_server_api.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonSyntaxException;
import com.selrivio.ms_server_api.MsServerException;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** Every server call passes through this transformer: failures reach the screens as error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectionErrorTransformerTest {

    /**
     * Waits up to five seconds for the composed stream to end, then casts its first error. A
     * stream that ends without any error makes get(0) throw, so that case fails the test as well.
     */
    private static MsServerException failure(Observable<Response<String>> call) {
        Throwable error = call.compose(new ConnectionErrorTransformer<Response<String>>())
                .test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        return (MsServerException) error;
    }

    @Test
    public void transportFailuresBecomeConnectionCodes() {
        // An unreachable host and a refused connection share one code, while a timeout and a JSON
        // parse failure each get their own.
        assertEquals(800, failure(Observable.error(new UnknownHostException("sdk"))).getErrorCode());
        assertEquals(800, failure(Observable.error(new ConnectException("refused"))).getErrorCode());
        assertEquals(801, failure(Observable.error(new SocketTimeoutException())).getErrorCode());
        assertEquals(805, failure(Observable.error(new JsonSyntaxException("html"))).getErrorCode());
    }

    @Test
    public void httpStatusBecomesErrorCodeWithTheBodyAsMessage() {
        // Status 401 maps to code 2 and the body text becomes the message. The 403 and 500 cases
        // use empty bodies, so only their codes are checked.
        MsServerException e = failure(Observable.just(Response.<String>error(401,
                ResponseBody.create("denied", MediaType.get("text/plain")))));
        assertEquals(2, e.getErrorCode());
        assertEquals("denied", e.getMessage());
        assertEquals(5, failure(Observable.just(Response.<String>error(403,
                ResponseBody.create("", null)))).getErrorCode());
        assertEquals(13, failure(Observable.just(Response.<String>error(500,
                ResponseBody.create("", null)))).getErrorCode());
    }

    @Test
    public void successfulResponsePassesThrough() {
        Observable.just(Response.success("ok")).compose(new ConnectionErrorTransformer<Response<String>>())
                .test().assertValueCount(1).assertNoErrors();
    }
}
