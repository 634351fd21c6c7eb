/*
 * Sets up the push, analytics/share and one-key login SDKs, reports app start and exit to the
 * server, and manages push payloads stored in the local database. initPush initializes push first,
 * then the analytics/share setup and the login SDK credentials. requestPhoneStateAndInit later
 * starts the login SDK's init and pre-init once phone-state permission is granted, reading status
 * codes that the static initializer's listeners store in static fields. Every payload query except
 * deletePayload matches rows whose ClientUserID is the current user id or empty. markClicked,
 * updateBadge and showAlert use these queries to keep the launcher badge equal to the unclicked
 * count.
 */
package cn.garnetro.thirdlib.config;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.system.AppSystemUtils;
import cn.garnetro.library.mvvmbase.utils.system.NetWorkStateUtils;
import cn.garnetro.library.mvvmbase.widget.topAlert.TopAlerter;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;
import cn.garnetro.thirdlib.service.GPushService;
import cn.garnetro.thirdlib.service.GpushIntentService;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanyanInitListener;
import com.chuanglan.shanyan_sdk.listener.ShanyanPreInitiaListener;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.ResponseBody;

import org.litepal.LitePalApplication;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ThirdLibConfig {
    /**
     * Last code passed to the init-status listener, 0 until the SDK calls back;
     * requestPhoneStateAndInit skips init when it equals 1022.
     */
    private static int shanyanInitStatus = 0;
    /**
     * Last code passed to the pre-init listener, 0 until the SDK calls back;
     * requestPhoneStateAndInit skips pre-init when it equals 1022.
     */
    private static int shanyanPreInitStatus = 0;

    /**
     * Public flag that starts false and is not assigned anywhere in this class.
     */
    public static boolean initDone = false;

    /**
     * Lets showAlert display only one top alert at a time: set before showing and again by the
     * show listener, cleared by the hide listener.
     */
    private static boolean alertShowing = false;

    static {
        // Runs once when the class loads, so both listeners are registered before
        // requestPhoneStateAndInit can call init or PreInitiaStart; each callback records the code
        // and logs it.
        OneKeyLoginManager.getInstance().setShanyanInitListener(new ShanyanInitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                shanyanInitStatus = code;
                LogUtils.log("shanyan network InitStatus -> code :" + code + " result :" + result);

            }
        });
        OneKeyLoginManager.getInstance().setShanyanPreInitiaListener(new ShanyanPreInitiaListener() {
            @Override
            public void getPreInitiaStatus(int code, String result) {
                shanyanPreInitStatus = code;
                LogUtils.log("shanyan PreInitiaStatus -> code :" + code + " result :" + result);
            }
        });
    }


    /**
     * Initialize push services
     *
     * @param context Application context
     */
    public static void initPush(Context context) {
        // The push SDK is initialized with the custom service class before the intent service that
        // receives messages is registered, and only then are the other SDKs set up.
        PushManager.getInstance().initialize(context, GPushService.class);
        PushManager.getInstance().registerPushIntentService(context, GpushIntentService.class);
        initUmeng(context);
        initOneKeyLogin(context);
    }

    /**
     * Update the notification badge count
     *
     * @param context Context
     */
    public static void updateBadge(Context context) {
        // Counts unclicked rows (isclick "0") that belong to the current user or have an empty
        // ClientUserID, which is the same filter as getUnclickedPayloads; three such rows give a
        // badge of 3.
        List<GPushPayloadBean> list = LitePalManager.getInstance()
                .findWhere(GPushPayloadBean.class, "(ClientUserID = ? or  ClientUserID = ?) and isclick = ? ", UserInfoStatusConfig.getUserId()
                        , "", "0");
        ShortcutBadger.applyCount(context, list.size());
    }

    /**
     * Initialize one-click login SDK
     *
     * @param context Application context
     */
    private static void initOneKeyLogin(Context context) {
        // Setting APP_ID, APP_KEY
        OneKeyLoginManager.getInstance().set(context, "YOUR_SHANYAN_APP_ID", "YOUR_SHANYAN_APP_KEY");
    }

    /**
     * Initialize Umeng share sdk
     *
     * @param context Application context
     */
    private static void initUmeng(Context context) {
        // Logging is switched off before init. Init uses the channel from AppConfig, the phone
        // device type and a null push secret.
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", AppConfig.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);

        // Page views are only recorded when the app reports them itself, not collected
        // automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        UMConfigure.setProcessEvent(true);
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        UMShareConfig config = new UMShareConfig();

        // The share config requires authorization whenever user info is fetched, and it is applied
        // to the share API before the platform keys are set.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        //Setting WEIXIN_APP_ID, WEIXIN_APP_SECRET
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //Setting QQ_APP_KEY, QQ_APP_SECRET
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //Setting WEIBO_APP_KEY, WEIBO_APP_SECRET, REDIRECT_URL
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "https://api.weibo.com/oauth2/default.html");
    }

    /**
     * Get Pushing service's client id
     *
     * @return client id
     */
    public static String getClientId() {
        // Falls back in order: the push client id, then the IMEI if it is non-empty, then the
        // unique id. For example, a null client id with an empty IMEI returns
        // AppConfig.getUniqueId().
        String getuiClientId = PushManager.getInstance().getClientid(LitePalApplication.getContext());
        if (getuiClientId == null || getuiClientId.isEmpty()) {
            if (AppConfig.getImei() != null && !AppConfig.getImei().isEmpty()) {
                getuiClientId = AppConfig.getImei();
            } else {
                getuiClientId = AppConfig.getUniqueId();
            }
        }
        return getuiClientId;
    }

    /**
     * Report app start information to the server
     *
     * @param context        Context
     * @param getuiClientId getui push client id
     */
    public static void reportAppStart(Context context, String getuiClientId) {
        LogUtils.log("appStartToServer");
        // just(null) only triggers the chain, so the flatMap body runs on an io thread because of
        // subscribeOn. That body includes the AppConfig reads, getClientId and the network-type
        // lookup. The method returns before the request is sent, and the caller never sees the
        // result or any failure.
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .flatMap(aVoid -> {
                    final String appName = AppConfig.getAppName();
                    final String deviceId = AppConfig.getUniqueId();
                    final String imei = AppConfig.getImei();
                    final String channel = AppConfig.getChannel();
                    final String clientId = getClientId();
                    final String userId = UserInfoStatusConfig.getUserId();
                    final String phoneType = AppSystemUtils.getPhoneModel();
                    final String systemVersion = AppSystemUtils.getSystemVersion();
                    final String network = NetWorkStateUtils.getNetworkType(context);
                    ArrayMap<String, String> paramsMap = new ArrayMap<>();
                    paramsMap.put("type", "getcidstart");
                    paramsMap.put("cid", clientId);
                    paramsMap.put("laiyuan", appName);
                    paramsMap.put("deviceToken", deviceId);
                    paramsMap.put("shebeiType", "Android");
                    // The IMEI is preferred as the device id; when it is null or empty, the unique
                    // id is sent instead.
                    paramsMap.put("shebeiid", TextUtils.isEmpty(imei) ? deviceId : imei);
                    paramsMap.put("userid", userId);
                    paramsMap.put("phoneType", phoneType);
                    paramsMap.put("xitongbanben", "android " + systemVersion);
                    paramsMap.put("appbanben", "1.0.3");
                    paramsMap.put("wangluo", network);
                    paramsMap.put("channel_name", channel);
                    // cid comes from getClientId, which has fallbacks, while getui_clientid is the
                    // raw parameter and is "" when called through reportAppStartDefault.
                    paramsMap.put("getui_clientid", getuiClientId);
                    return RetrofitClient.getInstance(context)
                            .create(AppNetService.class)
                            .postData(paramsMap);
                })
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the response body, so the body is read once, only
                            // to be logged.
                            LogUtils.log("getcidstart :" + responseBody.string());

                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    /**
     * Report app start information without a getui client id
     *
     * @param context Context
     */
    public static void reportAppStartDefault(Context context) {
        reportAppStart(context, "");
    }

    /**
     * Get all the notification payloads from local database
     *
     * @return notification payloads
     */
    public static List<GPushPayloadBean> getPayloads() {
        // Returns both clicked and unclicked rows; rows with an empty ClientUserID are included
        // whichever user is logged in.
        return LitePalManager.getInstance()
                .findWhere(GPushPayloadBean.class,
                        "ClientUserID = ? or ClientUserID = ?", UserInfoStatusConfig.getUserId(),
                        "");
    }

    /**
     * Get payload from local database by pid
     *
     * @param pid notification pid
     * @return payload info
     */
    public static GPushPayloadBean getPayloadByPid(int pid) {
        // pid is bound as a string argument. The result may be null when no row matches the user
        // filter and pid, which markClicked checks for.
        return LitePalManager.getInstance().findFirstWhere(GPushPayloadBean.class,
                "(ClientUserID = ? or ClientUserID = ? ) and pid = ?",
                UserInfoStatusConfig.getUserId(), "", pid + "");
    }

    /**
     * Mark payload's isclick property to 1 by pid
     *
     * @param pid notification pid
     */
    public static void markClicked(int pid) {
        // The lookup is limited to the current user's or unowned rows. After saving isclick "1" by
        // pid, the badge is recounted, so it drops by one for a row that was unclicked.
        GPushPayloadBean payload = getPayloadByPid(pid);

        if (payload != null) {
            payload.setIsclick("1");
            payload.saveOrUpdate("pid = ?", pid + "");

            updateBadge(LitePalApplication.getContext());
        }
    }

    /**
     * Delete the payload with the given pid from local database
     *
     * @param pid notification pid
     */
    public static void deletePayload(int pid) {
        // Deletes by pid alone, without the user filter used by the queries, and does not update
        // the badge.
        LitePalManager.getInstance()
                .deleteWhere(GPushPayloadBean.class,
                        "pid = ? ", pid + "");
    }

    /**
     * Get all the unclicked notification payloads
     *
     * @return list of unclicked payload
     */
    public static List<GPushPayloadBean> getUnclickedPayloads() {
        return LitePalManager.getInstance()
                .findWhere(GPushPayloadBean.class,
                        "(ClientUserID = ? or  ClientUserID = ?) and isclick = ? ", UserInfoStatusConfig.getUserId(),
                        "", "0");
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. Arguments there are NUL-separated, and trim()
     * strips leading and trailing characters up to U+0020, NUL included. Any Throwable gives null,
     * and the reader is closed in finally either way.
     */
    private static String getProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Ask phone state permission and initialize one-click login sdk
     */
    public static void requestPhoneStateAndInit() {
        // Nothing happens when permission is denied. When it is granted, init and pre-init each
        // run unless their last recorded status is 1022, so repeated calls do not restart a step
        // that reported that code.
        RxPermissionUtils.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if (shanyanInitStatus != 1022) {
                                OneKeyLoginManager.getInstance().init();
                            }
                            if (shanyanPreInitStatus != 1022) {
                                OneKeyLoginManager.getInstance().PreInitiaStart();
                            }
                        }
                    }
                });
    }

    /**
     * Report app exit to the server
     *
     * @param context Context
     */
    public static void reportExit(Context context) {
        // Runs its work on io like reportAppStart but sends only the event type and a device id,
        // using the same IMEI-or-unique-id fallback.
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .flatMap(aVoid -> {
                    final String uniqueId = AppConfig.getUniqueId();
                    final String imei = AppConfig.getImei();

                    ArrayMap<String, String> params = new ArrayMap<>();
                    params.put("type", "exit_log");
                    params.put("shebeiid", TextUtils.isEmpty(imei) ? uniqueId : imei);
                    return RetrofitClient.getInstance(context)
                            .create(AppNetService.class)
                            .postData(params);
                })
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            LogUtils.log("exit_log :" + responseBody.string());

                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    /**
     * Show a top alert which contains biz push messages
     *
     * @param context Context
     * @param bean    payload bean
     */
    public static void showAlert(Context context, GPushPayloadBean bean) {
        // Returns silently when the context is null, is not an Activity or is finishing, when the
        // bean is null, or when an alert is already showing.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (alertShowing) return;
        try {
            // The flag is set before the alerter is built, so a second call arriving during
            // creation is already turned away.
            alertShowing = true;
            // The alert shows the payload's title and message for 4000 ms.
            TopAlerter.create((Activity) context)
                    .setTitle(bean.getTitle())
                    .setText(bean.getMsg())
                    .setDuration(4000L)
                    .setOnClickListener(view -> {
                        // A click cancels the system notification whose id equals the payload pid,
                        // marks the row clicked (which also refreshes the badge), and then routes
                        // the payload.
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(bean.getPid());
                        }
                        markClicked(bean.getPid());
                        handlePayload(bean);
                    }).setOnShowListener(() -> alertShowing = true)
                    .setOnHideListener(() -> alertShowing = false)
                    .show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Open the main page for code "9", otherwise post the payload on the bus
     *
     * @param bean payload bean
     */
    public static void handlePayload(GPushPayloadBean bean) {
        // Code "9" navigates to the route with the pid as the "gpush_payload_id" extra. Every
        // other code is posted on the default bus with tag 1010101, wrapped in a message built
        // with 0 and the bean.
        String code = bean.getCode();
        switch (code) {
            case "9":
                RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoMain", true)
                        .withInt("gpush_payload_id", bean.getPid())
                        .navigation();
                break;
            default:
                RxBus.getDefault().post(1010101, new RxBusBaseMessage(0, bean));
        }
    }
}
