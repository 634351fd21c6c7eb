// Stand-in for the Umeng common SDK (com.umeng.commonsdk): SDK start-up; keeps the app context and log switch, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.framework.UMModuleRegister;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }

    /** Keeps the application context, returned by UMModuleRegister.getAppContext(). */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // The pushSecret argument is ignored here; the real init passes it on for push.
        UMModuleRegister.registerAppContext(context);
        if (logEnabled) {
            Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }

    /** Whether custom events may be counted from child processes (nothing is counted here). */
    public static void setProcessEvent(boolean enable) {
        if (logEnabled) {
            Log.i("UMConfigure", "processEvent=" + enable);
        }
    }
}
