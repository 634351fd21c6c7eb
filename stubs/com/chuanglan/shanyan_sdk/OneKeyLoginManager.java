// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): carrier one-key login; no carrier service here, so every step reports "not authorised".
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.ShanyanInitListener;
import com.chuanglan.shanyan_sdk.listener.ShanyanPreInitiaListener;

/**
 * init() and PreInitiaStart() report {@link #CODE_NOT_AUTHORISED} to their listeners right away.
 * LoginStart() reports to the OneKeyLoginListener set at delivery time, on the main thread after
 * the call returns (so a listener set just after LoginStart still hears it): code 1000 with the
 * JSON handed in by {@link #setTokenForTest(String)}, else CODE_NOT_AUTHORISED.
 * TEST HOOK: only tests call setTokenForTest.
 */
public class OneKeyLoginManager {

    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NOT_AUTHORISED = 1023;
    private static final String NOT_AUTHORISED =
            "{\"resultCode\":\"1023\",\"resultMsg\":\"not authorised: no carrier one-key login service\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static String testToken;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ShanyanInitListener initListener;
    private ShanyanPreInitiaListener preInitListener;
    private volatile OneKeyLoginListener loginListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the next LoginStart reports code 1000 with this JSON (used once); null clears it. */
    public static synchronized void setTokenForTest(String resultJson) {
        testToken = resultJson;
    }

    private static synchronized String takeTestToken() {
        String token = testToken;
        testToken = null;
        return token;
    }

    public void setShanyanInitListener(ShanyanInitListener listener) {
        this.initListener = listener;
    }

    public void setShanyanPreInitiaListener(ShanyanPreInitiaListener listener) {
        this.preInitListener = listener;
    }

    /** Takes the app's credentials; nothing here can check them. */
    public void set(Context context, String appId, String appKey) {
        if (appId == null || appKey == null) {
            throw new IllegalArgumentException("appId and appKey are required");
        }
    }

    public void init() {
        if (initListener != null) {
            initListener.getInitStatus(CODE_NOT_AUTHORISED, NOT_AUTHORISED);
        }
    }

    public void PreInitiaStart() {
        if (preInitListener != null) {
            preInitListener.getPreInitiaStatus(CODE_NOT_AUTHORISED, NOT_AUTHORISED);
        }
    }

    public void LoginStart() {
        final String token = takeTestToken();
        mainHandler.post(() -> {
            OneKeyLoginListener listener = loginListener;
            if (listener != null) {
                if (token != null) {
                    listener.getPhoneCode(CODE_SUCCESS, token);
                } else {
                    listener.getPhoneCode(CODE_NOT_AUTHORISED, NOT_AUTHORISED);
                }
            }
        });
    }

    /** The listener LoginStart reports to; {@code timeout} (seconds) is not needed here. */
    public void setOneKeyLoginListener(int timeout, OneKeyLoginListener listener) {
        this.loginListener = listener;
    }
}
