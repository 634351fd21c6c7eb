/*
 * Stores the signed-in user's token and profile fields as strings in one private preferences file,
 * and reads them all back through one shared getter. saveLoginInfo writes them in a single edit
 * before announcing the login. logout wipes the whole file, calls the optional callback, then
 * announces the logout. Being logged in means only that the stored token is non-empty.
 */
package cn.garnetro.userinfo.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import org.litepal.LitePalApplication;

/**
 * The stored login, kept in the "userinfo" preferences. Every getter returns "" when nothing is
 * stored. Login and logout post the Integer 1 or 2 on bus code 0.
 */
public class UserInfoStatusConfig {
    /**
     * These keys name what is already on disk; renaming one makes existing stored logins read as
     * empty.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_AVATAR_URL = "avatar_url";

    private static SharedPreferences prefs() {
        return LitePalApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // Putting a null string removes the key, so a bean field that was null also reads back as
        // empty.
        String value = prefs().getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean isLogin() {
        return !getToken().isEmpty();
    }

    public static String getToken() {
        return get(KEY_TOKEN);
    }

    public static String getUserId() {
        return get(KEY_USER_ID);
    }

    public static String getNickname() {
        return get(KEY_NICKNAME);
    }

    public static String getAccount() {
        return get(KEY_ACCOUNT);
    }

    public static String getPhone() {
        return get(KEY_PHONE);
    }

    public static String getAvatarUrl() {
        return get(KEY_AVATAR_URL);
    }

    public static void saveLoginInfo(UserLoginEntity.LoginBean bean) {
        // apply writes to disk later but updates the in-memory values at once, so bus listeners
        // that read the getters see the new login.
        prefs().edit()
                .putString(KEY_TOKEN, bean.getToken())
                .putString(KEY_USER_ID, bean.getUserid())
                .putString(KEY_NICKNAME, bean.getNickname())
                .putString(KEY_ACCOUNT, bean.getAccount())
                .putString(KEY_PHONE, bean.getPhone())
                .putString(KEY_AVATAR_URL, bean.getHeadimgurl())
                .apply();
        RxBus.getDefault().post(0, 1);
    }

    /**
     * Local only: the server-side cancellation is IdPhotoModel.cancelRegistration.
     */
    public static void logout(LoginStatusCallBack callBack) {
        // clear drops every key in this file, not only the six login keys.
        prefs().edit().clear().apply();
        if (callBack != null) {
            callBack.onSuccess();
        }
        RxBus.getDefault().post(0, 2);
    }
}
