/*
 * Lazily builds one process-wide Retrofit client for the ID-photo API and hands out service
 * proxies from it. getInstance creates the object once. Its constructor runs initRetrofit, which
 * gets an OkHttpClient from initClientAndRetrofit and buildOkHttpClient, then builds Retrofit with
 * the Gson converter and RxJava call adapter. All services from createService share that client's
 * cache and timeouts.
 */
package cn.garnetro.module.identification.model.client;

import android.content.Context;

import cn.garnetro.library.mvvmbase.net.HttpUrlApi;
import cn.garnetro.library.mvvmbase.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdPhotoClient {
    private static final int connectTimeoutSeconds = 30;
    private static final int longTimeoutSeconds = 120;
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, the most the OkHttp disk cache in app_http_cache may
     * hold.
     */
    private static final int cacheSizeBytes = 20 * 1024 * 1024;
    private OkHttpClient okHttpClient;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile IdPhotoClient instance;
    private Retrofit retrofit;
    private Cache httpCache = null;
    private File cacheDir;

    private IdPhotoClient(Context context) {
        initRetrofit(context);
    }

    /**
     * Only the first caller's context is used, to find the cache directory; contexts passed later
     * are ignored.
     */
    public static IdPhotoClient getInstance(Context context) {
        if (instance == null) {
            synchronized (IdPhotoClient.class) {
                if (instance == null) {
                    instance = new IdPhotoClient(context);
                }
            }
        }
        return instance;
    }

    private void initRetrofit(Context context) {
        if (retrofit == null) {
            OkHttpClient client = initClientAndRetrofit(context);
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrlApi.ID_PHOTO_API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
        }
    }

    /**
     * The okHttpClient field filled by buildOkHttpClient is returned; the Retrofit assigned here
     * is replaced by the one initRetrofit builds next, and both use the same client.
     */
    private OkHttpClient initClientAndRetrofit(Context context) {
        if (retrofit == null) {
            OkHttpClient client = buildOkHttpClient(context);
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrlApi.ID_PHOTO_API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return okHttpClient;
    }

    private OkHttpClient buildOkHttpClient(Context context) {
        if (okHttpClient == null) {
            if (cacheDir == null) {
                cacheDir = new File(context.getCacheDir(), "app_http_cache");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }
            try {
                // If Cache construction throws, the error is only logged and httpCache stays null,
                // so the client is built without a disk cache.
                if (null == httpCache) {
                    httpCache = new Cache(cacheDir, cacheSizeBytes);
                }
            } catch (Exception e) {
                LogUtils.error("Could not create http cache" + e.getMessage());
            }

            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("Content-Type", "application/json");
            // Connect, read and write timeouts all use connectTimeoutSeconds, which is 30 seconds.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new NetLoggerInterceptor(true))
                    .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                    .cache(httpCache)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * A null class fails at once with RuntimeException; otherwise Retrofit returns a proxy for the
     * interface, and IdPhotoModel asks for a new one on every request.
     */
    public <T> T createService(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }
}
