// Stand-in for the Getui push SDK (com.igexin.sdk): push registration; no push server here, the client id is made and kept on the device.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * initialize() "registers": it makes a client id once (kept in the SharedPreferences file
 * "getui_stand_in", so it is stable across starts); getClientid returns it afterwards, null before.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private volatile String clientId;
    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers this device (the user push service class is not started: there is no push channel). */
    public synchronized void initialize(Context context, Class<?> userServiceClass) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        clientId = id;
        deliverClientId(context);
    }

    /** The service that receives the SDK's callbacks; it gets onReceiveClientId once registered. */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        deliverClientId(context);
    }

    public String getClientid(Context context) {
        return clientId;
    }

    private void deliverClientId(Context context) {
        if (clientId == null || intentService == null) {
            return;
        }
        try {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        } catch (RuntimeException e) {
            // e.g. a background start is refused; the id is still available from getClientid
            Log.w("PushManager", "cannot start " + intentService.getName(), e);
        }
    }
}
