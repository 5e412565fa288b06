/*
 * Wraps a stream of Retrofit responses so that both transport failures and HTTP error statuses
 * reach subscribers as MsServerException. Transport and JSON parsing errors from upstream are
 * rewritten first. Each emitted response is then checked, and a non-2xx one becomes an error that
 * carries a small numeric code and the error body text. Failures of any other kind pass through
 * unchanged.
 */
package com.selrivio.ms_server_api.api;

import com.selrivio.ms_server_api.MsServerException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

/**
 * T is bounded by the raw Response type so the transformer applies to any Response<X> stream; only
 * isSuccessful, code and errorBody are used.
 */
public class ConnectionErrorTransformer<T extends Response> implements ObservableTransformer<T, T> {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionErrorTransformer.class);

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Order matters: onErrorResumeNext sits before map, so an MsServerException thrown by the
        // map step reaches subscribers as is and is never rewritten here.
        return upstream
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                        // Starts as the original throwable, so an error that matches none of the
                        // checks below, such as a plain IOException, is re-emitted unchanged.
                        Throwable error = throwable;

                        // These are separate ifs, so a later match would override an earlier one,
                        // but none of the listed types extends another, so at most one applies. A
                        // ConnectException is a SocketException and so ends up as code 800 through
                        // the third check.
                        if (throwable instanceof UnknownHostException)
                        {
                            logger.error("error: connection");
                            error = new MsServerException(800, "Connection fail. Check internet.");
                        }

                        if (throwable instanceof SocketTimeoutException)
                        {
                            logger.error("error: timeout");
                            error = new MsServerException(801, "Timeout error. Connection fail. Check internet.");
                        }

                        if (throwable instanceof SocketException)
                        {
                            logger.error("error: connection failed");
                            error = new MsServerException(800, "Connection fail. Check internet.");
                        }

                        // MalformedJsonException is an IOException raised by the JSON reader,
                        // while JsonSyntaxException is a runtime Gson error; both map to code 805.
                        if (throwable instanceof MalformedJsonException)
                        {
                            logger.error("error: not json in response");
                            error = new MsServerException(805, "Not json in response.");
                        }

                        if (throwable instanceof JsonSyntaxException)
                        {
                            logger.error("error: not json in response");
                            error = new MsServerException(805, "Not json in response.");
                        }

                        return Observable.error(error);
                    }
                })
                .map(new Function<T, T>() {
                    @Override
                    public T apply(T response) throws Exception {
                        if (!response.isSuccessful()){
                            logger.error("error code:" + response.code());
                            logger.error("error:" + response.errorBody());

                            // 13 is the fallback for any status not listed; for example, 500 gives
                            // 13, 404 gives 1, 401 gives 2 and 403 gives 5.
                            int code = 13;
                            switch (response.code()) {
                                case 400:
                                    code = 1;
                                    break;
                                case 404:
                                    code = 1;
                                    break;
                                case 401:
                                    code = 2;
                                    break;
                                case 405:
                                    code = 1;
                                    break;
                                case 403:
                                    code = 5;
                                    break;
                            }

                            String errorString = "unknown error";
                            // errorBody can be null and reading it can fail, and in either case
                            // the text stays "unknown error". A response body can be read only
                            // once, so this string() call consumes it.
                            try {
                                errorString = response.errorBody().string();
                            }
                            catch(NullPointerException | IOException e){}

                            // Throwing inside map makes RxJava emit this exception as onError and
                            // dispose the upstream.
                            throw new MsServerException(code, errorString);
                        } else {
                            return response;
                        }
                    }
                });
    }

}
