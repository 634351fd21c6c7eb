/*
 * Turns each pass-through push into a stored row and a visible alert. The payload is decoded as
 * UTF-8 JSON and saved as unread, the badge is refreshed, and the alert is then shown on whatever
 * page is current.
 */
package cn.garnetro.thirdlib.service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;

/**
 * Receives pass-through push messages: stores the payload (unclicked), updates the badge and shows
 * the top alert on the current page.
 */
public class GpushIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        GPushPayloadBean bean = GsonUtil.fromJson(new String(payload, Charset.forName("UTF-8")), GPushPayloadBean.class);
        // When parsing yields no bean, nothing is stored and no alert is shown.
        if (bean == null) {
            return;
        }
        // The user id is replaced by an empty string before the row is written, so it is never
        // stored as null.
        if (bean.getClientUserID() == null) {
            bean.setClientUserID("");
        }
        // Marks the row unread before it is written.
        bean.setIsclick("0");
        // saveOrUpdate updates the rows matching pid, or inserts one when none match, so a message
        // resent with the same pid replaces its row instead of adding a second one.
        bean.saveOrUpdate("pid = ?", bean.getPid() + "");
        // Runs only after the row is written.
        ThirdLibConfig.updateBadge(context);
        // Called on the service's worker thread; the alert needs the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = AppManager.INSTANCE.currentActivity();
            ThirdLibConfig.showAlert(activity, bean);
        });
    }
}
