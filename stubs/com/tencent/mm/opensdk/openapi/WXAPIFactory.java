// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi): makes IWXAPI handles; no WeChat here, so a payment ends unpaid (errCode -2, cancelled) unless a test sets the result.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * As with WeChat, the answer to sendReq(PayReq) reaches the app through its activity
 * {@code <package>.wxapi.WXPayEntryActivity}: sendReq starts that activity (when the app declares
 * it) with an intent the activity passes to {@code api.handleIntent(getIntent(), this)}, which calls
 * {@code onResp(PayResp)} with errCode 0 (paid), -1 (failed) or -2 (cancelled).
 * The errCode is -2 unless a test called {@link #setPayResultForTest(int)} (used once).
 * TEST HOOK: only tests call setPayResultForTest.
 */
public class WXAPIFactory {

    static final String EXTRA_RESPONSE = "com.tencent.mm.opensdk.stand_in.response";

    private static Integer testErrCode;
    /** The answer waiting for the entry activity; one payment at a time, as with WeChat. */
    private static BaseResp pending;

    private WXAPIFactory() {
    }

    /**
     * appId is ignored here; the real factory keeps it for registerApp and for the requests the
     * handle sends.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext();
        return new Api(context, app != null ? app : context);
    }

    /** Test hook: the next WeChat payment answers this errCode (0 paid, -1 failed, -2 cancelled). */
    public static synchronized void setPayResultForTest(int errCode) {
        testErrCode = errCode;
    }

    private static synchronized void answer(PayReq req) {
        PayResp resp = new PayResp();
        resp.errCode = testErrCode != null ? testErrCode : BaseResp.ErrCode.ERR_USER_CANCEL;
        testErrCode = null;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.transaction = req.transaction;
        pending = resp;
    }

    private static synchronized BaseResp takePending() {
        BaseResp resp = pending;
        pending = null;
        return resp;
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private final Context appContext;

        Api(Context context, Context appContext) {
            this.context = context;
            this.appContext = appContext;
        }

        @Override
        public boolean registerApp(String appId) {
            // Nothing is registered with WeChat here, unlike the real SDK; only a non-empty appId
            // is checked.
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                appContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only payment requests are accepted here; the real SDK also sends other requests,
            // such as sharing or sign-in, which this stub answers with false.
            if (!(req instanceof PayReq) || !req.checkArgs()) {
                return false;
            }
            answer((PayReq) req);
            String pkg = appContext.getPackageName();
            Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                    .putExtra(EXTRA_RESPONSE, true);
            if (appContext.getPackageManager().resolveActivity(intent, 0) != null) {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only intents started by this stub's sendReq are recognised, unlike the real
            // handleIntent, which reads the answer WeChat put in the intent.
            if (intent == null || !intent.getBooleanExtra(EXTRA_RESPONSE, false)) {
                return false;
            }
            BaseResp resp = takePending();
            if (resp == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
