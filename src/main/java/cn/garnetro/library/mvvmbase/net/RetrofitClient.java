/*
 * Builds one shared Retrofit lazily on the first getInstance call and hands out service proxies
 * from it through create, so every service shares the same OkHttpClient, timeouts, converter and
 * call adapter.
 */
package cn.garnetro.library.mvvmbase.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Retrofit on HttpUrlApi.BASE_URL (Gson answers, RxJava 1 Observables). Requests are made on the
 * io scheduler.
 */
public class RetrofitClient {
    private static final int TIMEOUT_SECONDS = 20;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built client to
     * other threads.
     */
    private static volatile RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient() {
        // The three timeouts are set independently, each at 20 seconds; no overall call timeout is
        // set.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrlApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    /**
     * The context is not kept; one client serves the whole app.
     */
    public static RetrofitClient getInstance(Context context) {
        // The unlocked check skips synchronization once the client exists; the second check inside
        // the lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
