// Stand-in for Umeng share (com.umeng.socialize): platform sign-in; no platform can be reached here, so a sign-in is cancelled unless a test hands a user in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * TEST HOOK: only tests call {@link #authorizeForTest(SHARE_MEDIA, Map)}. It hands the user data
 * the next getPlatformInfo for that platform reports through onComplete (used once). Without it,
 * getPlatformInfo reports onStart then onCancel. Callbacks run synchronously, on the caller's thread.
 */
public class UMShareAPI {

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> TEST_USERS = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    /** The one instance (the context is not needed by the stand-in). */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: the next getPlatformInfo for {@code platform} completes with {@code user}; null clears it. */
    public static synchronized void authorizeForTest(SHARE_MEDIA platform, Map<String, String> user) {
        if (user == null) {
            TEST_USERS.remove(platform);
        } else {
            TEST_USERS.put(platform, new HashMap<>(user));
        }
    }

    public void setShareConfig(UMShareConfig config) {
        // The config is kept but never read here, so isNeedAuthOnGetUserInfo has no effect; the
        // real API applies it to later sign-ins.
        this.config = config;
    }

    /** Sign-ins here finish inside getPlatformInfo, so no activity result is ever pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether the platform's app (WeChat com.tencent.mm, QQ com.tencent.mobileqq, Weibo com.sina.weibo) is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** onStart, then onComplete with the user a test handed in, else onCancel. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> user;
        synchronized (UMShareAPI.class) {
            user = TEST_USERS.remove(platform);
        }
        if (user != null) {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, user);
        } else {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "com.tencent.mm";
            case QQ:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }
}
