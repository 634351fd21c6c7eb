/*
 * A bare Android service whose onBind returns null, so callers can start it but never bind to it.
 */
package cn.garnetro.thirdlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's user service, handed to PushManager.initialize; it offers no binding.
 */
public class GPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
