/*
 * Hands out shared Retrofit instances that all use one OkHttpClient, building each lazily and
 * again whenever its base URL setting no longer matches. The URLs are read from system properties
 * on every getter call, so a property changed at runtime takes effect on the next get. The getters
 * are synchronized on the provider, so one instance is never built twice at once, while build
 * itself returns a new Retrofit on each call.
 */
package app.network.api;

import co.valmera.app.data.network.retrofit.RxErrorHandlingCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit instances: the API with the Rx adapter, the API for plain Calls, and the CMS.
 * The base URLs are settings: the system properties program.api.url and program.cms.url, else
 * the service's own address.
 */
public class RetrofitProvider {

    public static final String API_URL_SETTING = "program.api.url";
    public static final String CMS_URL_SETTING = "program.cms.url";
    public static final String DEFAULT_API_URL = "https://api.service.example/";

    public static RetrofitProvider instance;

    /**
     * Every Retrofit built here shares this client, so the YouTube redirect applies to requests
     * from all three instances.
     */
    public final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(RetrofitProvider::youtubeHost).build();
    public Retrofit apiRetrofit;
    public Retrofit apiRetrofitNoAdapter;
    public Retrofit cmsRetrofit;

    /**
     * Synchronized so that concurrent first calls cannot create two providers.
     */
    public static synchronized RetrofitProvider getInstance() {
        if (instance == null) {
            instance = new RetrofitProvider();
        }
        return instance;
    }

    /** Where the YouTube Data API is asked (setting program.youtube.url, else Google's own host). */
    public static final String YOUTUBE_URL_SETTING = "program.youtube.url";

    public static okhttp3.Response youtubeHost(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request request = chain.request();
        String to = System.getProperty(YOUTUBE_URL_SETTING);
        if (to != null && "www.googleapis.com".equals(request.url().host())) {
            okhttp3.HttpUrl base = okhttp3.HttpUrl.get(to);
            request = request.newBuilder().url(request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                    .encodedPath(base.encodedPath() + request.url().encodedPath().substring(1)).build()).build();
        }
        return chain.proceed(request);
    }

    public static String getApiUrl() {
        return System.getProperty(API_URL_SETTING, DEFAULT_API_URL);
    }

    public static String getCmsUrl() {
        // Falls back to the API address, which itself falls back to the default, so with neither
        // property set both point at one server.
        return System.getProperty(CMS_URL_SETTING, getApiUrl());
    }

    public synchronized Retrofit getApiRetrofit() {
        // The cached instance is kept only while its base URL text equals the current setting.
        if (apiRetrofit == null || !apiRetrofit.baseUrl().toString().equals(getApiUrl())) {
            apiRetrofit = build(getApiUrl(), true);
        }
        return apiRetrofit;
    }

    public synchronized Retrofit getApiRetrofitNoAdapter() {
        if (apiRetrofitNoAdapter == null || !apiRetrofitNoAdapter.baseUrl().toString().equals(getApiUrl())) {
            apiRetrofitNoAdapter = build(getApiUrl(), false);
        }
        return apiRetrofitNoAdapter;
    }

    public synchronized Retrofit getCmsRetrofit() {
        if (cmsRetrofit == null || !cmsRetrofit.baseUrl().toString().equals(getCmsUrl())) {
            cmsRetrofit = build(getCmsUrl(), true);
        }
        return cmsRetrofit;
    }

    /**
     * Only when rxAdapter is true are Rx return types wrapped by the error-handling adapter;
     * without it services use plain Call types.
     */
    public Retrofit build(String baseUrl, boolean rxAdapter) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // enqueue() callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command));
        if (rxAdapter) {
            builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
        }
        return builder.build();
    }
}
