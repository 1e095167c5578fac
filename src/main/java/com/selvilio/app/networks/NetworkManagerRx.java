package com.selvilio.app.networks;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.sync.AppPrefs;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients: the app's API server, the Google web APIs and the IP look-up
 * service, each at the base URL its setting holds (read when the client is built). All clients
 * share one dispatcher, so dispatcherCancel stops every request in flight. Requests to the API
 * server carry the stored access token in the x-session header, read as each request is sent.
 */
public class NetworkManagerRx {

    /** Uploads and downloads of documents and images go through these clients. */
    static final long CONNECT_TIMEOUT_SECONDS = 30;
    static final long READ_WRITE_TIMEOUT_SECONDS = 60;

    private static final Dispatcher dispatcher = new Dispatcher();
    private static NetworkServiceRx instance;

    /**
     * The API client, built on first use and kept until voidInstance drops it.
     */
    public static synchronized NetworkServiceRx getInstance() {
        if (instance == null) {
            instance = create(AppPrefs.getBaseUrl(), apiClient(), NetworkServiceRx.class);
        }
        return instance;
    }

    /**
     * Drops the API client, so the next getInstance builds one at the base URL set then.
     */
    public static synchronized void voidInstance() {
        instance = null;
    }

    /**
     * Cancels every request of every client, queued or running.
     */
    public static void dispatcherCancel() {
        dispatcher.cancelAll();
    }

    public static NetworkServiceRx getGoogleInstance() {
        return create(AppPrefs.getGoogleBaseUrl(), plainClient(), NetworkServiceRx.class);
    }

    public static NetworkServiceRx getIpApiInstance() {
        return create(AppPrefs.getIpApiBaseUrl(), plainClient(), NetworkServiceRx.class);
    }

    static OkHttpClient plainClient() {
        return new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    static OkHttpClient apiClient() {
        return plainClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        String token = AppPrefs.getAccessTokenOrEmpty();
                        if (!token.isEmpty()) {
                            request.header("x-session", token);
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
    }

    static <T> T create(String baseUrl, OkHttpClient client, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks of enqueued Calls on the main thread, as Retrofit's Android platform gives them.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }

    /**
     * The API service whose writes carry the time they were made offline (the offline queue's
     * replay); a new client at the base URL set now.
     */
    public static NetworkServiceRxTimestamp getTimestampInstance() {
        return create(AppPrefs.getBaseUrl(), apiClient(), NetworkServiceRxTimestamp.class);
    }
}
