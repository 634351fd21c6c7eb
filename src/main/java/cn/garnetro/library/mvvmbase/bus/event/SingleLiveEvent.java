/*
 * Event holder behind BaseViewModel's ui, loading and finish events. Callers may post from any
 * thread, and observers receive every value on the main thread.
 */
package cn.garnetro.library.mvvmbase.bus.event;

import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

/**
 * LiveData for one-off events. postValue hands each value to the main thread as its own message,
 * so values posted in a row are all delivered, in order, instead of only the last one.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Shared by all instances. setValue must run on the main thread, so every post is routed
     * through this handler.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void postValue(final T value) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }
}
