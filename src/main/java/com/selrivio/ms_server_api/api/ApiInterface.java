/*
 * Declares the Retrofit endpoints that ApiModule.init binds to the SDK server address with the
 * regular timeouts. Each method returns a cold Observable that sends one GET when subscribed, and
 * the svc query fixed in its annotation selects the operation. All calls except getServers pass
 * dns and type_server, and all except login and getServers also pass sid. Results are wrapped in
 * Response, so HTTP error statuses arrive as items rather than errors, which suits
 * ConnectionErrorTransformer.
 */
package com.selrivio.ms_server_api.api;

import com.selrivio.ms_server_api.api.requests.QueryCommandParams;
import com.selrivio.ms_server_api.api.requests.QueryCreateGeozoneParams;
import com.selrivio.ms_server_api.api.requests.QueryDriverQualityParams;
import com.selrivio.ms_server_api.api.requests.QueryLoginParams;
import com.selrivio.ms_server_api.api.requests.QueryMessagesParams;
import com.selrivio.ms_server_api.api.requests.QueryUnitInfoParams;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("?svc=login")
    Observable<Response<JsonObject>>login(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("params") QueryLoginParams params);

    @GET("?svc=logout")
    Observable<Response<JsonObject>>logout(@Query("dns") String dns, @Query("type_server") String type_server, @Query("sid") String sid);

    /**
     * Sends nothing but svc=list_servers, with no session or server arguments.
     */
    @GET("?svc=list_servers")
    Observable<Response<JsonObject>> getServers();

    @GET("?svc=unit_info")
    Observable<Response<JsonObject>>getUnitInfo(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid, @Query("params") QueryUnitInfoParams params);

    @GET("?svc=msgs")
    Observable<Response<JsonObject>>getMessages(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid, @Query("params") QueryMessagesParams params);

    @GET("?svc=exec_cmd")
    Observable<Response<JsonObject>>execCommand(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid, @Query("params") QueryCommandParams params);

    @GET("?svc=driver_quality")
    Observable<Response<JsonObject>>execDriverQuality(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid, @Query("params") QueryDriverQualityParams params);

    /**
     * Same svc values as ReportApiInterface.getReports and getReportsGroup, but these go through
     * the client with the regular timeouts instead of the loader ones.
     */
    @GET("?svc=reports")
    Observable<Response<JsonObject>>getReports(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid);

    @GET("?svc=reports_group")
    Observable<Response<JsonObject>>getReportsGroup(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid);

    @GET("?svc=groups")
    Observable<Response<JsonObject>>getGroups(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid);

    @GET("?svc=geoitems")
    Observable<Response<JsonObject>>getGeoItems(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid);

    /**
     * Sent as a GET like every other endpoint here, so the geozone data travels only inside the
     * params query value.
     */
    @GET("?svc=create_geozone")
    Observable<Response<JsonObject>>createGeoItem(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid, @Query("params") QueryCreateGeozoneParams params);

}
