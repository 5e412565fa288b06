/*
 * Declares the report endpoints, which ApiModule.init builds against the SDK server address on the
 * client with the loader timeouts. The two execution calls return the raw body unparsed, and the
 * two listing calls are parsed into JSON objects.
 */
package com.selrivio.ms_server_api.api;

import com.selrivio.ms_server_api.api.requests.QueryExecReportParams;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReportApiInterface {

    /**
     * ResponseBody bypasses the Gson converter, so the caller reads the report bytes itself and
     * must close the body; no lang is sent.
     */
    @GET("?svc=exec_report")
    Observable<Response<ResponseBody>> execReport(@Query("dns") String dns, @Query("type_server") String type_server, @Query("sid") String sid, @Query("params") QueryExecReportParams params);

    @GET("?svc=exec_report_group")
    Observable<Response<ResponseBody>> execReportGroup(@Query("dns") String dns, @Query("type_server") String type_server, @Query("sid") String sid, @Query("params") QueryExecReportParams params);

    /**
     * Same svc values as ApiInterface.getReports and getReportsGroup, but these run under the
     * loader timeouts.
     */
    @GET("?svc=reports")
    Observable<Response<JsonObject>> getReports(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid);

    @GET("?svc=reports_group")
    Observable<Response<JsonObject>> getReportsGroup(@Query("dns") String dns, @Query("type_server") String type_server, @Query("lang") String lang, @Query("sid") String sid);
}
