/*
 * OkHttp interceptor that writes two LogUtils lines per call. The first, before the call continues
 * down the chain, has the method and URL. The second, after the response returns, has the status
 * code, URL and elapsed milliseconds.
 */
package cn.garnetro.module.identification.model.client;

import cn.garnetro.library.mvvmbase.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and its response code with the time taken; does nothing when disabled.
 */
public class NetLoggerInterceptor implements Interceptor {
    private final boolean enabled;

    public NetLoggerInterceptor(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When disabled, the request passes straight through, with no timing and no logging.
        if (!enabled) {
            return chain.proceed(request);
        }
        LogUtils.log("--> " + request.method() + " " + request.url());
        // nanoTime is monotonic, so clock changes do not affect the duration. For example,
        // 250,000,000 ns elapsed is logged as 250ms.
        long start = System.nanoTime();
        // If proceed throws IOException, it propagates and the second log line is not written.
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        LogUtils.log("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
