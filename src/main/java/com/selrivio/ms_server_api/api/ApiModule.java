/*
 * Holds one process-wide set of Retrofit clients that share a single Gson instance. init builds
 * three of them, each with RxJava2 call adaptation and Gson conversion. The SDK API and the push
 * API use the regular timeouts. The report API targets the SDK address but uses the separate
 * loader timeouts. init must run before any getter is used, because the fields stay null until
 * then, and calling it again replaces all three clients.
 */
package com.selrivio.ms_server_api.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule
{
    /**
     * Created eagerly when the class loads, so every getInstance call returns this same object.
     */
    private static volatile ApiModule ourInstance = new ApiModule();

    public static synchronized ApiModule getInstance()
    {
        return ourInstance;
    }

    private ApiInterface apiInterface;
    private PushApiInterface pushApiInterface;
    private ReportApiInterface reportApiInterface;
    private Gson gson;

    private ApiModule()
    {
    }

    /**
     * Timeout values from config are read as whole seconds, and one logging interceptor instance
     * is shared by all three clients.
     */
    public void init(ApiConfig config)
    {
        gson = new GsonBuilder().create();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor pass traffic through without logging anything, and
        // changing it here affects every client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .addInterceptor(interceptor);

        this.apiInterface = new Retrofit.Builder()
                .baseUrl(config.getSdkServerAddress())
                .client(httpClient.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(ApiInterface.class);

        // A separate client lets the report API use the loader timeouts while the regular API
        // keeps its own.
        OkHttpClient.Builder loaderHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(config.getLoaderConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getLoaderReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getLoaderWriteTimeout(), TimeUnit.SECONDS)
                .addInterceptor(interceptor);

        // Same base address as the main API; only the HTTP client and its timeouts differ.
        this.reportApiInterface = new Retrofit.Builder()
                .baseUrl(config.getSdkServerAddress())
                .client(loaderHttpClient.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(ReportApiInterface.class);

        // Same timeout values as the main client, but a distinct OkHttpClient built from its own
        // new instance, so it does not share that client's connection pool.
        OkHttpClient.Builder httpPushClient = new OkHttpClient().newBuilder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .addInterceptor(interceptor);

        this.pushApiInterface = new Retrofit.Builder()
                .baseUrl(config.getPushServerAddress())
                .client(httpPushClient.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(PushApiInterface.class);
    }

    /**
     * Returns null until init has run; the same holds for the other getters.
     */
    public ApiInterface getApi()
    {
        return apiInterface;
    }
    public PushApiInterface getPushApi()
    {
        return pushApiInterface;
    }
    public ReportApiInterface getReportApi()
    {
        return reportApiInterface;
    }


    public Gson getGson(){
        return gson;
    }

}
