/*
 * Reads and writes strings in one private preferences file through the application context from
 * LitePalApplication, so no Activity is needed.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.litepal.LitePalApplication;

/**
 * SharedPreferences 工具（应用级 Context）
 */
public class SpUtils {

    private static final String SP_NAME = "mvvmbase_sp";

    private SpUtils() {
    }

    private static SharedPreferences getSp() {
        return LitePalApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, or "" when the key is absent (never null)
     */
    public static String getString(String key) {
        String value = getSp().getString(key, "");
        return value == null ? "" : value;
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // getString already sees the new value.
        getSp().edit().putString(key, value).apply();
    }
}
