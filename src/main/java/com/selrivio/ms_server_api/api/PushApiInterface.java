/*
 * Declares the push-service endpoints, which ApiModule.init builds against the push server address
 * with the regular timeouts. All three use svc=pushs; listPush is parsed as any JSON element, and
 * the token calls are parsed as JSON objects.
 */
package com.selrivio.ms_server_api.api;

import com.selrivio.ms_server_api.api.requests.QueryPushListPapams;
import com.selrivio.ms_server_api.api.requests.QueryPushTokenPapams;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PushApiInterface {
    /**
     * With no index.php prefix, this request goes to the push base path itself, while the two
     * token calls resolve index.php under that base. JsonElement accepts either an array or an
     * object.
     */
    @GET("?svc=pushs")
    Observable<Response<JsonElement>> listPush(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid, @Query("params") QueryPushListPapams params);

    /**
     * Add and delete send the same path, svc and parameter type, so the two requests differ only
     * in the contents of params.
     */
    @GET("index.php?svc=pushs")
    Observable<Response<JsonObject>> pushAddToken(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid, @Query("params") QueryPushTokenPapams params);

    @GET("index.php?svc=pushs")
    Observable<Response<JsonObject>> pushDeleteToken(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid, @Query("params") QueryPushTokenPapams params);
}
