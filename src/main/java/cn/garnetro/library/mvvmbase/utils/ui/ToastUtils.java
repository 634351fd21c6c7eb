/*
 * Shows a short toast with the application-wide context and can be called from any thread; work
 * off the main thread is moved onto the main looper.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.litepal.LitePalApplication;

/**
 * Toast 工具（应用级 Context，任意线程可调用）
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(final String msg) {
        // On the main thread the toast is shown directly; from any other thread it is posted to a
        // main-looper Handler, because a Toast must be created on a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LitePalApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(LitePalApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
