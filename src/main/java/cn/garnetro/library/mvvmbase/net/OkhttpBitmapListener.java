/*
 * Receives the stages of one bitmap download; the same resultCode is handed to every callback, and
 * onAfter follows each onResponse or onError.
 */
package cn.garnetro.library.mvvmbase.net;

import android.graphics.Bitmap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Callbacks of RetrofitUtils.downloadBitmap, in the order onBefore, then onResponse or onError,
 * then onAfter. All but onBefore come on an OkHttp thread.
 */
public interface OkhttpBitmapListener {
    void onBefore(Request request, int resultCode);

    void onAfter(int resultCode);

    void onError(Call call, Exception e, int resultCode);

    void onResponse(Bitmap bitmap, int resultCode);
}
