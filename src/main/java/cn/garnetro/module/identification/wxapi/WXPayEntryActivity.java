/*
 * Has no layout. Each intent, whether from onCreate or onNewIntent, goes through handle, which
 * passes it to AppPayManager as the event handler and then finishes at once.
 */
package cn.garnetro.module.identification.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.garnetro.thirdlib.manager.AppPayManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts <package>.wxapi.WXPayEntryActivity with its pay answer; this hands it to
 * AppPayManager and closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // A new IWXAPI is made for each intent; handleIntent passes WeChat's answer to
        // AppPayManager's onResp.
        WXAPIFactory.createWXAPI(this, AppPayManager.WX_APP_ID).handleIntent(intent, AppPayManager.getInstance());
        finish();
    }
}
