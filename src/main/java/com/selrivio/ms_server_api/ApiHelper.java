/*
 * Wraps calls to the monitoring server as RxJava Observables built from an MsAccount's address,
 * server type, language, session id and time-zone offset. Most methods defer the Retrofit call
 * from ApiModule, subscribe on the io scheduler and observe on computation. They then pass the
 * response through an error transformer and map the JSON with ApiModule's Gson into DTOs. The
 * object and array transformers turn a body that carries an "error" key into an MsServerException.
 * On INVALIDE_SESSION they call MsAccountManager.refreshSid and resubscribe, so the deferred call
 * is rebuilt and reads the account again. The two report executions build their call at once,
 * return the raw body and use ErrorTransformerForReport, which rejects JSON bodies and has no
 * session retry.
 */
package com.selrivio.ms_server_api;

import com.selrivio.ms_server_api.api.ApiModule;
import com.selrivio.ms_server_api.api.ConnectionErrorTransformer;
import com.selrivio.ms_server_api.api.requests.QueryCommandParams;
import com.selrivio.ms_server_api.api.requests.QueryCreateGeozoneParams;
import com.selrivio.ms_server_api.api.requests.QueryDriverQualityParams;
import com.selrivio.ms_server_api.api.requests.QueryExecReportParams;
import com.selrivio.ms_server_api.api.requests.QueryMessagesParams;
import com.selrivio.ms_server_api.api.requests.QueryPushListPapams;
import com.selrivio.ms_server_api.api.requests.QueryUnitInfoParams;
import com.selrivio.ms_server_api.dto.CommandResult;
import com.selrivio.ms_server_api.dto.DTO_ReportTemplate;
import com.selrivio.ms_server_api.dto.DriverQualityResult;
import com.selrivio.ms_server_api.dto.GeoItem;
import com.selrivio.ms_server_api.dto.Group;
import com.selrivio.ms_server_api.dto.Message;
import com.selrivio.ms_server_api.dto.Notification;
import com.selrivio.ms_server_api.dto.Point;
import com.selrivio.ms_server_api.dto.UnitInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

public class ApiHelper {

    private final static Logger logger = LoggerFactory.getLogger(ApiHelper.class);

    /**
     * Supplies the three Retrofit interfaces used here: the general API, the report API and the
     * push API. The Gson used for parsing comes from ApiModule.getInstance(), not from this field.
     */
    private ApiModule apiModule;
    /**
     * Read only by the object and array error transformers, to get a new session before a retry.
     */
    MsAccountManager msAccountManager;

    public ApiHelper(ApiModule apiModule, MsAccountManager msAccountManager) {
        this.apiModule = apiModule;
        this.msAccountManager = msAccountManager;
    }

    /**
     * Loads report templates; the success body must hold a "reports" array, which Gson turns into
     * DTO_ReportTemplate objects.
     */
    public Observable<DTO_ReportTemplate[]> getReportTemplates(final MsAccount account) {

        // defer creates the Retrofit call at subscription time, so each resubscription made by
        // retryWhen after a session refresh calls getDns and getSid again.
        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public ObservableSource<Response<JsonObject>> call() throws Exception {
                        return apiModule.getApi().getReports(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid()
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .map(new Function<JsonObject, DTO_ReportTemplate[]>() {
                    @Override
                    public DTO_ReportTemplate[] apply(JsonObject jsonObject) throws Exception {
                        // If "reports" is missing, get returns null and getAsJsonArray throws,
                        // which map delivers to the subscriber as onError.
                        return ApiModule.getInstance().getGson().fromJson(jsonObject.get("reports").getAsJsonArray(), DTO_ReportTemplate[].class);
                    }
                });
    }

    /**
     * Same flow and parsing as getReportTemplates, but it asks the report API's group endpoint;
     * the answer is still read from "reports".
     */
    public Observable<DTO_ReportTemplate[]> getReportsGroup(final MsAccount account) {

        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public Observable<Response<JsonObject>> call() {

                        return apiModule.getReportApi().getReportsGroup(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid()
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .map(new Function<JsonObject, DTO_ReportTemplate[]>() {
                    @Override
                    public DTO_ReportTemplate[] apply(JsonObject jsonObject) throws Exception {
                        return ApiModule.getInstance().getGson().fromJson(jsonObject.get("reports").getAsJsonArray(), DTO_ReportTemplate[].class);
                    }
                });
    }

    /**
     * Runs a report and returns the raw HTTP response so the caller can read the report body
     * itself; the query params carry the account's language and time-zone offset.
     */
    public Observable<Response<ResponseBody>> executeReport(
            final MsAccount account,
            String reportName,
            long timeFrom,
            long timeTo,
            String unitId,
            String reportType,
            String templateName
    ) {

        final QueryExecReportParams params = new QueryExecReportParams(reportName, timeFrom, timeTo, unitId, reportType, templateName, account.getlang(), account.getTzOffset());

        // Unlike the JSON methods, the call is built at once and outside defer, so dns and sid are
        // the values at call time, and no session refresh or retry is applied.
        Observable<Response<ResponseBody>> m =  apiModule.getReportApi().execReport(account.getDns(), account.getServerType(), account.getSid(), params);

        // ConnectionErrorTransformer runs first, then ErrorTransformerForReport turns a null or
        // JSON-typed body into an error; any other body passes through unread.
        return m.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ConnectionErrorTransformer<Response<ResponseBody>>())
                .compose(new ErrorTransformerForReport());
    }

    /**
     * Same as executeReport except that it calls the report API's group execution endpoint.
     */
    public Observable<Response<ResponseBody>> executeReportsGroup(
            final MsAccount account,
            String reportName,
            long timeFrom,
            long timeTo,
            String unitId,
            String reportType,
            String templateName
    ) {

        final QueryExecReportParams params = new QueryExecReportParams(reportName, timeFrom, timeTo, unitId, reportType, templateName, account.getlang(), account.getTzOffset());

        Observable<Response<ResponseBody>> m =  apiModule.getReportApi().execReportGroup(account.getDns(), account.getServerType(), account.getSid(), params);

        return m.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ConnectionErrorTransformer<Response<ResponseBody>>())
                .compose(new ErrorTransformerForReport());
    }

    /**
     * Lists unit groups from the "groups" array of the success body.
     */
    public Observable<Group[]> getUnitGroups(final MsAccount account) {

        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public ObservableSource<Response<JsonObject>> call() throws Exception {
                        return apiModule.getApi().getGroups(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid()
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .map(new Function<JsonObject, Group[]>() {
                    @Override
                    public Group[] apply(JsonObject body) throws Exception {
                        return ApiModule.getInstance().getGson().fromJson(body.get("groups").getAsJsonArray(), Group[].class);
                    }
                });
    }

    /**
     * Fetches one unit's details; the params are built once at call time and reused by every
     * retry.
     */
    public Observable<UnitInfo> getUnit(final MsAccount account, final String unitId) {

        final QueryUnitInfoParams params = new QueryUnitInfoParams(unitId);

        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public ObservableSource<Response<JsonObject>> call() throws Exception {
                        return apiModule.getApi().getUnitInfo(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid(),
                                params
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .map(new Function<JsonObject, UnitInfo>() {
                    @Override
                    public UnitInfo apply(JsonObject response) throws Exception {
                        // Reads the "info" element; when it is absent Gson returns null, and
                        // RxJava 2 map rejects a null result with a NullPointerException error.
                        return ApiModule.getInstance().getGson().fromJson(response.get("info"), UnitInfo.class);
                    }
                });

    }

    /**
     * Lists geo items from the "geoitems" array of the success body.
     */
    public Observable<GeoItem[]> getGeoItems(final MsAccount account) {
        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public ObservableSource<Response<JsonObject>> call() throws Exception {
                        return apiModule.getApi().getGeoItems(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid()
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .map(new Function<JsonObject, GeoItem[]>() {
                    @Override
                    public GeoItem[] apply(JsonObject body) throws Exception {
                        return ApiModule.getInstance().getGson().fromJson(body.get("geoitems").getAsJsonArray(), GeoItem[].class);
                    }
                });
    }


    /**
     * Creates a geozone and emits the id the server assigns to it.
     */
    public Observable<String> createGeozone(final MsAccount account, String name, List<Point> points, Double radius) {

        final QueryCreateGeozoneParams params;

        // More than one point builds the params without a radius, while a single point or an empty
        // list uses the variant that carries it. Example: one point with radius 150.0 sends that
        // radius; three points send all three and drop radius. A null points list throws here,
        // before any Observable exists.
        if(points.size()>1) {
            params = new QueryCreateGeozoneParams(name, points);
        }else{
            params = new QueryCreateGeozoneParams(name, points, radius);
        }

        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public ObservableSource<Response<JsonObject>> call() throws Exception {
                        return apiModule.getApi().createGeoItem(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid(),
                                params
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .flatMap(new Function<JsonObject, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(JsonObject jsonObject) throws Exception {
                        // flatMap with just acts like map here; a missing "id" key makes get
                        // return null, the call throws, and the stream ends with an error.
                        return Observable.just(jsonObject.get("id").getAsString());
                    }
                });
    }


    /**
     * Loads a unit's messages between timeFrom and timeTo, with the account's tz offset in the
     * params.
     */
    public Observable<Message[]> getMessages(final MsAccount account, String unitId, long timeFrom, long timeTo) {

        final QueryMessagesParams params = new QueryMessagesParams(unitId, timeFrom, timeTo, account.getTzOffset());
        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public ObservableSource<Response<JsonObject>> call() throws Exception {
                        return apiModule.getApi().getMessages(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid(),
                                params
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .map(new Function<JsonObject, Message[]>() {
                    @Override
                    public Message[] apply(JsonObject body) throws Exception {
                        // "msgs" is parsed without getAsJsonArray, so a missing key yields null
                        // here instead of throwing.
                        Message[] msgs = ApiModule.getInstance().getGson().fromJson(body.get("msgs"), Message[].class);
                        // Any exception while reading or assigning the distance is swallowed, so
                        // the messages still return. Because the loop sits inside the try, a
                        // failure partway leaves earlier messages with the distance and later ones
                        // without it. If msgs is null the loop fails and is caught, null is
                        // returned, and map then reports that as an error.
                        try {
                            Double distance = ApiModule.getInstance().getGson().fromJson(body.get("distance"), Double.class);

                            // Spread the total distance value across all messages. To get the total distance just take any point.
                            for (Message msg : msgs) {
                                msg.setTotalDistance(distance);
                            }
                        } catch (Exception e) {
                            // ignore.
                        }

                        return msgs;
                    }
                });
    }


    /**
     * Runs the driver quality check. Here the params are rebuilt inside defer on each
     * subscription, and the whole success body maps to DriverQualityResult.
     */
    public Observable<DriverQualityResult> execDriverQuality(final MsAccount account, final String unitId, final long timeFrom, final long timeTo, final int maxSpeed) {
        return Observable
                .defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public ObservableSource<Response<JsonObject>> call() throws Exception {
                        return apiModule.getApi().execDriverQuality(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid(),
                                new QueryDriverQualityParams(
                                        unitId,
                                        timeFrom,
                                        timeTo,
                                        account.getTzOffset(),
                                        maxSpeed
                                )
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .map(new Function<JsonObject, DriverQualityResult>() {
                    @Override
                    public DriverQualityResult apply(JsonObject jsonObject) throws Exception {
                        return ApiModule.getInstance().getGson().fromJson(jsonObject, DriverQualityResult.class);
                    }
                });
    }

    /**
     * Lists push notifications for the account login and push token in the time range. A
     * successful body is not a JSON object, so it is read as JsonElement and checked by
     * ErrorTransformerForArrays.
     */
    public Observable<Notification[]> getNotifications(final MsAccount account, final String pushToken, final long timeFrom, final long timeTo) {

        return Observable
                .defer(new Callable<ObservableSource<Response<JsonElement>>>() {
                    @Override
                    public ObservableSource<Response<JsonElement>> call() throws Exception {
                        return apiModule.getPushApi().listPush(
                                account.getDns(),
                                account.getServerType(),
                                account.getlang(),
                                account.getSid(),
                                new QueryPushListPapams(
                                        account.getLogin(),
                                        pushToken,
                                        timeFrom,
                                        timeTo
                                )
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForArrays(account))
                .flatMap(new Function<JsonElement, ObservableSource<Notification[]>>() {
                    @Override
                    public ObservableSource<Notification[]> apply(JsonElement jsonObject) throws Exception {

                        // A Gson failure would reach onError anyway; the try only adds a log line
                        // before emitting the same exception.
                        try {
                            return Observable.just(ApiModule.getInstance().getGson().fromJson(jsonObject, Notification[].class));
                        }catch (Exception e){
                            logger.error("getNotifications: "+e.getMessage());
                            // Observable.error passes the original exception, unlike the
                            // transformers, which wrap non-server errors.
                            return Observable.error(e);
                        }
                    }
                });
    }


    /**
     * Sends a command to a unit; the params are built once and the whole success body maps to
     * CommandResult.
     */
    public Observable<CommandResult> sendCommand(final MsAccount account, final String unitId, final String commandName, final String commandValue) {

        final QueryCommandParams param = new QueryCommandParams(unitId, commandName, commandValue);

        return Observable.defer(new Callable<ObservableSource<Response<JsonObject>>>() {
                    @Override
                    public ObservableSource<Response<JsonObject>> call() throws Exception {
                        return apiModule.getApi().execCommand(account.getDns(), account.getServerType(), account.getlang(), account.getSid(), param);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(new ErrorTransformerForObject(account))
                .map(new Function<JsonObject, CommandResult>() {
                    @Override
                    public CommandResult apply(JsonObject jsonObject) throws Exception {
                        return ApiModule.getInstance().getGson().fromJson(jsonObject, CommandResult.class);
                    }
                });
    }

    /**
     * Error handling for endpoints whose success body is a JSON object. It keeps the account so
     * that a session refresh targets the same account whose request failed.
     */
    private class ErrorTransformerForObject implements ObservableTransformer<Response<JsonObject>, JsonObject> {

        MsAccount mAccount;
        ErrorTransformerForObject(MsAccount mAccount) {
            this.mAccount = mAccount;
        }

        @Override
        public ObservableSource<JsonObject> apply(Observable<Response<JsonObject>> responseObservable) {
            return responseObservable
                    .compose(new ConnectionErrorTransformer<Response<JsonObject>>())
                    .map(new Function<Response<JsonObject>, JsonObject>() {
                        @Override
                        public JsonObject apply(Response<JsonObject> responseBody) throws Exception {
                            // If body() is null, as Retrofit returns for a non-2xx response, has
                            // throws a NullPointerException, which retryWhen then treats as a
                            // non-server error.
                            JsonObject stringToCheck = responseBody.body();

                            // Any body with an "error" key counts as a failure: its integer
                            // becomes the code and "data_error" the message. For example,
                            // {"error":4,"data_error":"x"} gives code 4 and triggers a session
                            // refresh.
                            if (stringToCheck.has("error")) {
                                logger.error("error:" + stringToCheck.get("data_error"));
                                throw new MsServerException(stringToCheck.get("error").getAsInt(), stringToCheck.get("data_error").getAsString());
                            }

                            return responseBody.body();
                        }
                    })
                    .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                            // Each error reaches this handler in order: emitting a value
                            // resubscribes upstream, and throwing ends the stream with that error.
                            // No count is kept, so every code-4 failure triggers another refresh
                            // and retry.
                            return throwableObservable.concatMap(new Function<Throwable, ObservableSource<?>>() {
                                @Override
                                public ObservableSource<?> apply(Throwable throwable) throws Exception {

                                    if (!(throwable instanceof MsServerException)) {
                                        // The wrapper takes the original's message and cause but
                                        // not the original object, so downstream sees a plain
                                        // RuntimeException and cannot check the original type.
                                        throw new RuntimeException(throwable.getMessage(), throwable.getCause());
                                    }

                                    MsServerException e = (MsServerException) throwable;

                                    if (e.getErrorCode() == MsServerException.INVALIDE_SESSION) {
                                        // The value refreshSid emits is the signal to resubscribe;
                                        // an error from refreshSid ends the stream with that
                                        // error.
                                        return msAccountManager.refreshSid(mAccount).toObservable();
                                    }

                                    // Any other server code, such as UNKNOWN_LOGIN, reaches the
                                    // subscriber unchanged.
                                    throw e;
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Error handling for endpoints whose success body is not a JSON object, so any JSON object
     * body is treated as a failure. Its retry rules match ErrorTransformerForObject.
     */
    private class ErrorTransformerForArrays implements ObservableTransformer<Response<JsonElement>, JsonElement> {

        MsAccount mAccount;
        ErrorTransformerForArrays(MsAccount mAccount) {
            this.mAccount = mAccount;
        }

        @Override
        public ObservableSource<JsonElement> apply(Observable<Response<JsonElement>> responseObservable) {
            return responseObservable
                    .compose(new ConnectionErrorTransformer<Response<JsonElement>>())
                    .map(new Function<Response<JsonElement>, JsonElement>() {
                        @Override
                        public JsonElement apply(Response<JsonElement> responseBody) throws Exception {
                            JsonElement response = responseBody.body();

                            // Example: a body of [] passes on, {"error":4,"data_error":"x"} throws
                            // code 4 and is retried after a refresh, and {} throws a
                            // RuntimeException that is not retried. A null body is not a
                            // JsonObject, so it is returned, and map then fails on the null.
                            if(response instanceof JsonObject) {
                                JsonObject responseObject = (JsonObject)response;
                                if (responseObject.has("error")) {
                                    logger.error("error:" + responseObject.get("data_error"));
                                    throw new MsServerException(responseObject.get("error").getAsInt(), responseObject.get("data_error").getAsString());
                                } else {
                                    logger.error("error:response should be object");
                                    throw new RuntimeException("response should be object");
                                }
                            } else {
                                return responseBody.body();
                            }

                        }
                    })
                    .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                            return throwableObservable.concatMap(new Function<Throwable, ObservableSource<? extends String>>() {
                                @Override
                                public ObservableSource<? extends String> apply(Throwable throwable) throws Exception {

                                    // As in the object transformer, non-server errors end the
                                    // stream wrapped in a RuntimeException with the original
                                    // message and cause.
                                    if (!(throwable instanceof MsServerException)) {
                                        throw new RuntimeException(throwable.getMessage(), throwable.getCause());
                                    }

                                    MsServerException e = (MsServerException) throwable;

                                    // Code 4 refreshes the session and resubscribes; other server
                                    // codes end the stream.
                                    if (e.getErrorCode() == MsServerException.INVALIDE_SESSION) {
                                        return msAccountManager.refreshSid(mAccount).toObservable();
                                    }

                                    throw e;
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Passes report responses on untouched unless the body is missing or has a JSON content type;
     * in those cases doOnNext throws and the stream ends with an MsServerException.
     */
    private class ErrorTransformerForReport implements ObservableTransformer<Response<ResponseBody>, Response<ResponseBody>> {

        @Override
        public ObservableSource<Response<ResponseBody>> apply(Observable<Response<ResponseBody>> responseObservable) {
            return responseObservable
                    .doOnNext(new Consumer<Response<ResponseBody>>() {
                        @Override
                        public void accept(Response<ResponseBody> response) throws Exception {

                            // A null body, as Retrofit returns for non-2xx responses, becomes code
                            // 700 "Empty response".
                            if (response.body() == null) {
                                throw new MsServerException(700, "Empty response");
                            }

                            // Fallback used when a JSON body cannot be parsed or has no "error"
                            // key.
                            MsServerException ex = new MsServerException(13, "Unknown error");

                            // Only JSON-typed bodies are inspected, and each one ends in a throw.
                            // If the body has no content type, contentType() returns null and this
                            // line throws a NullPointerException.
                            if (response.body().contentType().subtype().equals("json")) {

                                // bytes() reads and closes the body; this branch always throws, so
                                // the consumed body is never passed downstream.
                                byte body[] = response.body().bytes();

                                if (body.length != 0) {

                                    try {
                                        // The body is decoded as UTF-8 and trimmed before parsing;
                                        // a parse failure or a value that is not an object is
                                        // caught and leaves code 13.
                                        String strBody = new String(body, "UTF-8").trim();
                                        JsonObject jsonObj = new JsonParser().parse(strBody).getAsJsonObject();
                                        if (jsonObj.has("error")) {
                                            logger.error("error:" + jsonObj.get("data_error"));
                                            ex = new MsServerException(jsonObj.get("error").getAsInt(), jsonObj.get("data_error").getAsString());
                                        }
                                    } catch (Exception e) {
                                        // keep the default exception
                                    }
                                } else {
                                    // A JSON-typed body of zero length gets code 700, the same as
                                    // a missing body.
                                    ex = new MsServerException(700, "Empty response");
                                }

                                throw ex;
                            }


                        }
                    });
        }
    }
}
