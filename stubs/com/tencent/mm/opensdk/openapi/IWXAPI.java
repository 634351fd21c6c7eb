// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Whether WeChat (package com.tencent.mm) is installed. */
    boolean isWXAppInstalled();

    /** Sends the request to WeChat; false when it is invalid. The answer comes back through handleIntent. */
    boolean sendReq(BaseReq req);

    /** Delivers WeChat's answer carried by the intent to the handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
