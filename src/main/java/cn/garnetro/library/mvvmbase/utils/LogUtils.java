/*
 * Sends debug and error messages to logcat under one fixed tag; String.valueOf turns a null
 * message into the text null instead of failing.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "mvvmbase";

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
