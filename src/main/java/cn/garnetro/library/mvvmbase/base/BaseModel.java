/*
 * Base of view-model data sources. Each model gets its RetrofitClient from
 * RetrofitClient.getInstance, using the application it is constructed with.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Application;

import cn.garnetro.library.mvvmbase.net.RetrofitClient;

/**
 * Data source of a view model; subclasses need a public (Application) constructor, which
 * BaseViewModel.init() calls.
 */
public class BaseModel {
    protected RetrofitClient retrofitClient;

    public BaseModel(Application application) {
        retrofitClient = RetrofitClient.getInstance(application);
    }
}
