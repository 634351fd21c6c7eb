/*
 * Single-method listener; logout calls it before posting the logout event.
 */
package cn.garnetro.userinfo.config;

/**
 * Told once UserInfoStatusConfig.logout has cleared the stored login.
 */
public interface LoginStatusCallBack {
    void onSuccess();
}
