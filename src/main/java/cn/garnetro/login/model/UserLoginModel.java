/*
 * Builds each login request as a flat list of keys and values, encrypts it with
 * RetrofitUtils.encryptParams and posts it through IdphotoNetService.noTokenRequest. It then
 * decrypts and parses the reply into a LoginBean. The public methods differ only in the "type"
 * value and the pairs they add. All of them go through request, so every call gets the same
 * threading and parsing. The view models subscribe to the returned Observable and read getResult
 * and getMsg from the bean.
 */
package cn.garnetro.login.model;

import android.app.Application;

import cn.garnetro.library.mvvmbase.base.BaseModel;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.module.identification.model.api.IdphotoNetService;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import cn.garnetro.userinfo.pojo.UserShanYanentity;

import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login calls on noToken.aspx. Each answer is delivered on the main thread.
 */
public class UserLoginModel extends BaseModel {

    public UserLoginModel(Application application) {
        super(application);
    }

    /** Answers result "suc" or "fail" with msg. */
    public Observable<UserLoginEntity.LoginBean> sendVerifyCode(String phone) {
        return request("type", "sendcode", "phone", phone);
    }

    public Observable<UserLoginEntity.LoginBean> codeLogin(String phone, String code) {
        return request("type", "codelogin", "phone", phone, "code", code);
    }

    /**
     * usid is not sent: UserLoginViewModel passes the uid there a second time.
     */
    public Observable<UserLoginEntity.LoginBean> thirdPartyLogin(String uid, String name, String iconUrl, String gender,
                                                                 String loginType, String usid, String openId, String unionId) {
        return request("type", "thirdlogin", "uid", uid, "name", name, "iconurl", iconUrl, "gender", gender,
                "logintype", loginType, "openid", openId, "unionid", unionId);
    }

    public Observable<UserLoginEntity.LoginBean> bindPhone(String phone, String code, String uid, String name,
                                                           String loginType, String openId, String unionId) {
        return request("type", "bindphone", "phone", phone, "code", code, "uid", uid, "name", name,
                "logintype", loginType, "openid", openId, "unionid", unionId);
    }

    public Observable<UserLoginEntity.LoginBean> oneKeyLogin(UserShanYanentity shanYan) {
        // Only the token from the one-key result is sent. A null shanYan throws
        // NullPointerException here, before any request is built.
        return request("type", "onekeylogin", "token", shanYan.getToken());
    }

    /**
     * Callers pass a key, then its value, in turn. For example, codeLogin passes six strings:
     * "type", "codelogin", "phone", the number, "code", the code.
     */
    private Observable<UserLoginEntity.LoginBean> request(String... params) {
        // The anonymous TypeToken subclass keeps the generic type LoginBean at runtime so it can
        // be parsed. The network call runs on an io thread, so the subscriber's callbacks can
        // touch observable fields directly.
        return retrofitClient.create(IdphotoNetService.class).noTokenRequest(RetrofitUtils.encryptParams(params))
                .map(RetrofitUtils.decryptAndParse(new TypeToken<UserLoginEntity.LoginBean>() {
                }))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
