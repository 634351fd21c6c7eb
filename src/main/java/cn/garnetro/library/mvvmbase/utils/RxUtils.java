/*
 * Returns reusable Transformers for compose: one sets the threading, the other ties a stream to a
 * BaseActivity's lifetime.
 */
package cn.garnetro.library.mvvmbase.utils;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx 变换工具
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 线程调度：io 线程订阅，主线程回调
     */
    public static <T> Observable.Transformer<T, T> schedulersTransformer() {
        // subscribeOn decides where the upstream work runs and observeOn where items are
        // delivered, so operators after compose run on the main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends the stream when the given BaseActivity is destroyed; any other object leaves the
     * stream unchanged.
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(Object lifecycle) {
        if (lifecycle instanceof BaseActivity) {
            return ((BaseActivity<?, ?>) lifecycle).bindToLifecycle();
        }
        return observable -> observable;
    }
}
