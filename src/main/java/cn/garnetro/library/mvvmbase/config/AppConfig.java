/*
 * Holds fixed configuration keys and derived path and version constants, plus a small key-value
 * store kept as a Java Properties file in the app's private storage. Each write (putString,
 * mergeProperties, removeKeys) loads the whole file, changes the in-memory Properties and rewrites
 * the file, so nothing is cached between calls and the last write wins. The store runs through a
 * lazily created singleton that keeps the first Context it receives, and the static helpers reach
 * it through LitePalApplication's context. Device identity comes from the IMEI when it can be
 * read, otherwise from a random UUID persisted in that file. The distribution channel is read with
 * WalleChannelReader and checked against fixed channel groups.
 */
package cn.garnetro.library.mvvmbase.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.library.mvvmbase.utils.file.DataCleanUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.litepal.LitePalApplication;

public class AppConfig {
    //保存config文件的文件夹名称
    private static final String configDirName = "config";
    //用户cookie
    public static final String cookie = "cookie";
    //启动引导页标志
    public static final String targetGuideFlag = "target_guide_flag";

    //应用唯一ID键值
    public final static String appUniqueIdKey = "APP_UNIQUEID";

    /*******************第三方key start********************/
    //统计
    public static final String analyticsAppKey = "YOUR_ANALYTICS_APP_KEY";
    //微信
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    public static final String tencentAppId = "YOUR_TENCENT_APP_ID";
    public static final String shareAppKey = "YOUR_SHARE_APP_KEY";
    //微博
    public static final String weiboAppId = "YOUR_WEIBO_APP_ID";
    public static final String weiboAppSecret = "YOUR_WEIBO_APP_SECRET";
    public static final String weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";

    public static final String pushAppId = "YOUR_PUSH_APP_ID";
    public static final String pushAppSecret = "YOUR_PUSH_APP_SECRET";

    public static final String buglyAppId = "YOUR_BUGLY_APP_ID";
    public static final String deviceTokenKey = "YOUR_DEVICE_TOKEN_KEY";
    /*******************第三方key end********************/
    /**
     * 分享主密钥
     */
    public static final String sharePrimaryKey = "YOUR_SHARE_PRIMARY_KEY";

    /**
     * 分享辅密钥
     */
    public static final String sharePartnerKey = "YOUR_SHARE_PARTNER_KEY";

    //当前版本名称
    public static final String versionName = "1.1.6";
    //基础版本号
    public static final String baseVersion = "100.2.0";
    //华为渠道版本号
    public static final String huaweiChannelVersion = baseVersion + ".huawei";
    //vivo渠道版本号
    public static final String vivoChannelVersion = baseVersion + ".vivo";
    //pp助手渠道版本号
    public static final String ppzhushouChannelVersion = baseVersion + ".ppzhushou";
    //oppo渠道版本号
    public static final String oppoChannelVersion = baseVersion + ".oppo";
    //xiaomi渠道版本号
    public static final String xiaomiChannelVersion = baseVersion + ".xiaomi";
    //baidu_sh渠道版本号
    public static final String baiduChannelVersion = baseVersion + ".baidu_sh";

    /*******************本地图片地址 start********************/
    //图片
    public static final String imageDir = Environment.getExternalStorageDirectory() + File.separator + "zhijiancha" + File.separator + "zjc_img" + File.separator;
    //头像
    public static final String avatarDir = Environment.getExternalStorageDirectory() + File.separator + "zhijancha" + File.separator + "zjc_avatar" + File.separator;
    //二维码
    public static final String qrCodeDir = Environment.getExternalStorageDirectory() + File.separator + "zhijiancha" + File.separator + "QRCode" + File.separator;
    //CWZ
    public static final String cwzDir = Environment.getExternalStorageDirectory() + File.separator + "RX99dai" + File.separator + "CWZ" + File.separator;
    //9格图
    public static final String getuDir = Environment.getExternalStorageDirectory() + File.separator + "zhijiancha" + File.separator + "9GeTu" + File.separator;
    //下载文件保存地址
    public static final String downloadDir = Environment.getExternalStorageDirectory() + File.separator + "zhijiancha" + File.separator + "download" + File.separator;
    //视频存放位置
    public static final String videoDir = Environment.getExternalStorageDirectory() + File.separator + "zhijiancha" + File.separator + "video" + File.separator;
    //思维导图
    public static final String mindCardDir = Environment.getExternalStorageDirectory() + File.separator + "zhijiancha" + File.separator + "MindCard" + File.separator;
    //外部video文件存储路径
    public static final String videoFilesDir = LitePalApplication.getContext().getExternalFilesDir("video").getAbsolutePath() + File.separator;



    /**
     * Context used to locate the private config directory; it is assigned only inside getInstance,
     * so loadProperties and saveProperties need an instance obtained from there.
     */
    private Context appContext;

    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static AppConfig instance;

    public static AppConfig getInstance(Context context) {
        // Only the first call's context is stored; a different Context passed later is ignored.
        if (instance == null) {
            instance = new AppConfig();
            instance.appContext = context;
        }
        return instance;
    }

    /**
     * 获取当前所在的城市
     */
    public static String getCity() {
        // Reads from the SpUtils store, not from the config Properties file used by the other
        // getters here.
        return SpUtils.getString("city");
    }

    public static String getUniqueId() {
        Context applicationContext = LitePalApplication.getContext();

        // getString yields null when the key was never stored, which the empty check below treats
        // like an empty value.
        String uniqueID = AppConfig.getInstance(applicationContext).getString(AppConfig.appUniqueIdKey);
        if (TextUtils.isEmpty(uniqueID)) {
            // On first use a random UUID is generated and persisted, so the second call finds the
            // stored key and returns the same value without entering this branch.
            uniqueID = UUID.randomUUID().toString();
            AppConfig.getInstance(applicationContext).putString(AppConfig.appUniqueIdKey, uniqueID);
        }
        return uniqueID;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAppName() {
        return LitePalApplication.getContext().getResources().getString(R.string.base_app_name);
    }

    public static String getProjectName() {
        // The display name from the string resource selects a short project identifier by exact
        // string match in the switch.
        String appName = LitePalApplication.getContext().getString(R.string.base_app_name);
        String name;
        switch (appName) {
            case "99贷":
                name = "99dai";
                break;
            case "贷款助手":
                // Two listed names map to an empty string, which callers receive as is.
                name = "";
                break;
            case "51小额贷款助手":
                name = "";
                break;
            case "实时贷":
                name = "shishidai";
                break;
            case "实时贷现金借款版":
                name = "shishidai";
                break;
            case "指尖查":
                name = "zhijiancha";
                break;
            default:
                // Any name not listed falls through to this default.
                name = "majia";
                break;
        }
        return name;
    }

    /**
     * 将app的属性值保存到config文件中
     */
    private void saveProperties(Properties properties) {
        FileOutputStream os = null;
        try {
            // getDir returns a private directory and creates it when needed; the file inside it is
            // also named configDirName, the same path loadProperties reads.
            File dir = appContext.getDir(configDirName, Context.MODE_PRIVATE);
            File conf = new File(dir, configDirName);
            os = new FileOutputStream(conf);
            // store writes every entry with no comment text, and FileOutputStream has already
            // truncated the old content; failures are only printed, so callers cannot tell whether
            // a save succeeded.
            properties.store(os, null);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取渠道
     *
     * @return 渠道名，读取不到时为测试debug渠道
     */
    public static String getChannel() {
        String channel;
        // Walle reads the channel info packed into the installed APK; null means no channel info
        // could be read.
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(LitePalApplication.getContext());
        if (channelInfo != null) {
            channel = channelInfo.getChannel();
        } else {
            // This fallback label matches none of the names checked by isBaiduChannel or
            // isSpecialChannel, so both return false when it is used.
            channel = "测试debug渠道";
        }
        return channel;
    }

    /**
     * 获取设备id，取不到imei时使用应用唯一ID
     */
    public static String getDeviceId() {
        String imei = getImei();

        // Both null and empty count as unavailable, because getImei returns an empty string on
        // failure and the telephony call itself may return null.
        if (imei == null || imei.isEmpty()) {
            return AppConfig.getUniqueId();
        }

        return imei;
    }

    /**
     * 获取手机imei号，8.0及以上使用getImei
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        String imei = "";
        try {
            Context applicationContext = LitePalApplication.getContext();
            TelephonyManager tm = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);

            // Without a telephony service there is no IMEI; the empty string makes getDeviceId
            // fall back to the unique id.
            if (null == tm) {
                return imei;
            }

            // getImei exists from API 26 (O); older versions use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
        } catch (Exception ex) {
            // Any exception from the telephony calls, for instance a missing phone-state
            // permission, is logged and turned into an empty string.
            LogUtils.error("getDeviceImei error:" + ex.getMessage());
            return "";
        }

        return imei;
    }

    /**
     * 判断是否属于百度app的渠道
     */
    public static boolean isBaiduChannel() {
        String channel = AppConfig.getChannel();

        // Exact, case-sensitive match against four fixed channel names; any other channel,
        // including the debug fallback, yields false.
        return channel.equals("Baiduyingyong") || channel.equals("BaiduSousuo") || channel.equals("BD_BTSSZD") || channel.equals("BDXXL_2");
    }

    /**
     * 华为、pp助手渠道
     */
    public static boolean isSpecialChannel() {
        String channel = AppConfig.getChannel();
        // Same exact matching as isBaiduChannel, against two channel names.
        return channel.equals("huawei") || channel.equals("ppzhushou");
    }

    public static boolean isDebugMode() {
        return BaseApplication.isDebug();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Cache and image directories are cleared first; the config file itself is kept, and only
        // its keys that start with temp are removed below.
        DataCleanUtils.clearAllCache(LitePalApplication.getContext());
        FileUtils.deleteImageDir();
        // The key set belongs to a freshly loaded copy, so removing keys from the file inside the
        // loop does not change the set being iterated.
        Set<Object> keySet = getSavedProperties().keySet();
        for (Object key : keySet) {
            String s = key.toString();
            if (s.startsWith("temp")) {
                // Each matching key triggers a full load and rewrite of the file, so keys tempA
                // and tempB cause two writes.
                removeGlobalKeys(s);
            }
        }
    }

    /**
     * 从config文件中读出的所有属性
     */
    public Properties loadProperties() {
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            File dir = appContext.getDir(configDirName, Context.MODE_PRIVATE);
            // Same path that saveProperties writes: the file named configDirName inside the
            // private directory.
            fis = new FileInputStream(dir.getPath() + File.separator + configDirName);
            // A missing or unreadable file is ignored, so the result on first run is an empty
            // Properties rather than null.
            properties.load(fis);
        } catch (Exception ignored) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return properties;
    }

    /**
     * 获取config文件中的所有属性值
     */
    public Properties getSavedProperties() {
        // Goes through the singleton bound to LitePal's context instead of this object, so it
        // reads the same file whichever instance is called.
        return getInstance(LitePalApplication.getContext()).loadProperties();
    }

    /**
     * 根据key获取保存在config文件中的value
     */
    public String getString(String key) {
        Properties properties = loadProperties();
        // loadProperties never returns null, so this yields null only when the key is absent.
        return properties != null ? properties.getProperty(key) : null;
    }

    /**
     * 合并从本地文件读出的属性值和传入的属性值，然后保存在config文件中
     *
     * @param p 传入新的属性值后保存在本地的config文件中
     */
    public void mergeProperties(Properties p) {
        Properties properties = loadProperties();
        // Entries in p overwrite same-named keys from the file, and keys present only in the file
        // are kept.
        properties.putAll(p);
        saveProperties(properties);
    }

    /**
     * 将指定的key，value值存入config文件中
     */
    public void putString(String key, String value) {
        Properties properties = loadProperties();
        // Rewrites the whole file; setProperty throws NullPointerException for a null key or
        // value, as Hashtable does.
        properties.setProperty(key, value);
        saveProperties(properties);
    }

    /**
     * 删除指定key值的config文件中属性
     */
    public void removeGlobalKeys(String... keys) {
        // Routes through the LitePal-context singleton, like getSavedProperties.
        getInstance(LitePalApplication.getContext()).removeKeys(keys);
    }

    /**
     * 从本地的config文件删除指定key的值
     */
    public void removeKeys(String... keys) {
        Properties properties = loadProperties();
        for (String s : keys) {
            // Keys that are not present are skipped; the file is rewritten once after all
            // removals, even when nothing matched.
            properties.remove(s);
        }
        saveProperties(properties);
    }
}
