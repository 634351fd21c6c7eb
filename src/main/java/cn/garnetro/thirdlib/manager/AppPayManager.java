/*
 * A lazily created singleton serves both payment paths. aliPay runs the Alipay PayTask off the
 * main thread and maps its result map to the callback. weChatPay builds a PayReq from the server
 * order and stores the callback and flag. The answer comes back later through onResp, which uses
 * the stored pair once and then clears it. So only the latest weChatPay receives an answer, a new
 * call replaces a pending one, and a late or duplicate answer is dropped.
 */
package cn.garnetro.thirdlib.manager;

import android.app.Activity;
import android.content.Context;

import cn.garnetro.thirdlib.pojo.WeChatPayEntity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Alipay and WeChat pay. Each callback runs on the main thread and reports success only for a paid
 * order: Alipay resultStatus "9000", WeChat errCode 0.
 */
public class AppPayManager implements IWXAPIEventHandler {
    private static final String ALIPAY_PAID = "9000";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";

    /**
     * volatile, together with the double check in getInstance, makes other threads see a fully
     * built instance.
     */
    private static volatile AppPayManager instance;

    /** Waits for WeChat's answer to the last weChatPay; null when none is pending. */
    private OnPayStatusCallBack weChatCallBack;
    /**
     * Set and cleared together with weChatCallBack; onResp acts only when both are non-null.
     */
    private WeChatPayFlag weChatPayFlag;

    public interface OnPayStatusCallBack {
        void onPaySuccess();

        void onPayFailed();
    }

    public enum WeChatPayFlag {
        IDPHOTO_PAY
    }

    public static AppPayManager getInstance() {
        if (instance == null) {
            synchronized (AppPayManager.class) {
                if (instance == null) {
                    instance = new AppPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * PayTask blocks until the payment ends, so it runs on an io thread.
     */
    public void aliPay(Activity activity, String orderInfo, OnPayStatusCallBack callBack) {
        // The true argument to payV2 asks the SDK to show its own loading view during the payment.
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null result, or any resultStatus other than "9000", counts as failure. An
                    // exception from PayTask also reaches onPayFailed.
                    if (result != null && ALIPAY_PAID.equals(result.get("resultStatus"))) {
                        callBack.onPaySuccess();
                    } else {
                        callBack.onPayFailed();
                    }
                }, e -> callBack.onPayFailed());
    }

    /**
     * Sends the pay request to WeChat; its answer arrives later through onResp (WeChat's pay entry
     * activity hands it over with IWXAPI.handleIntent(intent, AppPayManager.getInstance())).
     */
    public void weChatPay(Context context, WeChatPayEntity entity, WeChatPayFlag flag, OnPayStatusCallBack callBack) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = WX_PARTNER_ID;
        req.prepayId = entity.getPrepayId();
        req.packageValue = entity.getPackageX();
        req.nonceStr = entity.getNonceStr();
        req.timeStamp = entity.getTimeStamp();
        req.sign = entity.getPaySign();
        // Callback and flag are stored before sendReq so onResp can find them. If sendReq returns
        // false, they are cleared and the failure is reported at once, because no answer will
        // come.
        weChatCallBack = callBack;
        weChatPayFlag = flag;
        if (!api.sendReq(req)) {
            weChatCallBack = null;
            weChatPayFlag = null;
            callBack.onPayFailed();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        OnPayStatusCallBack callBack = weChatCallBack;
        // No payment is pending, for example on a second delivery of an answer after the first
        // cleared the fields, so the answer is ignored.
        if (callBack == null || weChatPayFlag == null) {
            return;
        }
        // The fields are cleared before the callback runs, so a weChatPay started from inside the
        // callback is not wiped out.
        weChatCallBack = null;
        weChatPayFlag = null;
        // Only errCode 0 is success; every non-zero code is reported as failure.
        if (resp.errCode == 0) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayFailed();
        }
    }
}
