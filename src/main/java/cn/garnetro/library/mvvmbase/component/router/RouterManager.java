package cn.garnetro.library.mvvmbase.component.router;

import android.net.Uri;
import android.support.v4.app.Fragment;

import cn.garnetro.library.mvvmbase.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <pre>
 *     @desc  : 路由管理
 * </pre>
 */
public class RouterManager {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static RouterManager instance;

    private RouterManager() {
    }

    /**
     * 实例化;
     *
     * @return instance;
     */
    public static RouterManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构建跳转页;
     *
     * @param path 跳转路径;
     * @return Postcard;
     */
    public Postcard buildPath(String path) {
        // Defaults to adding the shared enter and exit animations.
        return buildPath(path, true);
    }


    /**
     * 去登录页面;
     */
    public void goToLogin() {
        navigateToLogin(true);
    }

    /**
     * 注入属性;
     *
     * @param object object;
     */
    public void inject(Object object) {
        ARouter.getInstance().inject(object);
    }

    /**
     * 构建跳转页;
     *
     * @param path    跳转路径;
     * @param addAnim 是否有动画;
     * @return Postcard;
     */
    public Postcard buildPath(String path, boolean addAnim) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (addAnim) {
            postcard.withTransition(R.anim.base_anim_enter, R.anim.base_anim_exit);
        }
        return postcard;
    }

    /**
     * 构建跳转页;
     *
     * @param uri     链接;
     * @param addAnim 是否有动画;
     * @return Postcard;
     */
    public Postcard buildUri(Uri uri, boolean addAnim) {
        Postcard postcard = ARouter.getInstance().build(uri);
        if (addAnim) {
            postcard.withTransition(R.anim.base_anim_enter, R.anim.base_anim_exit);
        }
        return postcard;
    }

    /**
     * 构建跳转页;
     *
     * @param uri 链接;
     * @return Postcard;
     */
    public Postcard buildUri(Uri uri) {
        return buildUri(uri, true);
    }

    /**
     * 获取指定路径的Fragment;
     *
     * @param path 路径;
     * @return Fragment;
     */
    public Fragment navigateToFragment(String path) {
        // navigation() returns the created instance for a fragment route; the cast assumes a
        // support-library Fragment is registered at path.
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

    /**
     * 跳转到登录页面;
     *
     * @param addAnim 是否有动画;
     */
    public void navigateToLogin(boolean addAnim) {
        // Passes an empty phone, so the login page always receives a "phone" extra.
        navigateToLoginWithPhone(addAnim, "");
    }

    /**
     * 跳转到登录页面并携带手机号
     *
     * @param addAnim
     * @param phone
     */
    public void navigateToLoginWithPhone(boolean addAnim, String phone) {
        RouterManager.getInstance().buildPath(RouterActivityPath.Login.pagerLoginPath, addAnim)
                .withString("phone",phone)
                .navigation();
    }

}
