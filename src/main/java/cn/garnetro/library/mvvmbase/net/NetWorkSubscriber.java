/*
 * Lets callers implement only onSuccess: each emitted item goes straight to it, completion is
 * ignored, and any error is logged and then shown as a toast.
 */
package cn.garnetro.library.mvvmbase.net;

import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber for requests: each result goes to onSuccess; a failure is logged and toasted.
 */
public abstract class NetWorkSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("request error:" + e);
        // An IOException gets the network-check message; any other throwable, such as a parse
        // failure, gets the generic retry message.
        ToastUtils.show(e instanceof IOException ? "网络未连接,请检查网络!" : "请求失败，请稍后重试");
    }
}
