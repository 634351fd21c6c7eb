// Stand-in for Umeng analytics (com.umeng.analytics): page and account statistics; the stand-in sends nothing and only logs when UMConfigure's log switch is on.
package com.umeng.analytics;

import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        if (UMConfigure.isDebugLog()) {
            Log.i("MobclickAgent", "page collection mode " + mode);
        }
    }

    /** Ends the signed-in account's statistics. */
    public static void onProfileSignOff() {
        if (UMConfigure.isDebugLog()) {
            Log.i("MobclickAgent", "profile sign-off");
        }
    }
}
