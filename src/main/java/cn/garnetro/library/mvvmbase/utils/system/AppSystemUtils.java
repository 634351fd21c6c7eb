/*
 * Exposes the device model and OS release string straight from Build, without any formatting.
 */
package cn.garnetro.library.mvvmbase.utils.system;

import android.os.Build;

/**
 * 设备信息
 */
public class AppSystemUtils {

    private AppSystemUtils() {
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号，如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
