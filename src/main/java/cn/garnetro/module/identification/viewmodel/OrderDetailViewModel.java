/*
 * Backs the order detail page. loadOrder fetches one order and gives it to the view as the payload
 * of UI event 3. deleteOrder removes an order on the server and closes the page on success.
 * downloadPhoto fetches a bitmap from a URL and saves it as a JPEG named by time. Each request
 * shows the shared loading indicator while it runs and hides it when it finishes.
 */
package cn.garnetro.module.identification.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.net.OkhttpBitmapListener;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.model.IdPhotoModel;
import cn.garnetro.module.identification.model.entity.BaseBean;
import cn.garnetro.module.identification.model.entity.OrderEntity;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Request;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Order detail page. The cancel and confirm commands only post codes 1 and 2, and the view decides
 * what follows.
 */
public class OrderDetailViewModel extends BaseViewModel<IdPhotoModel> {
    public BindingCommand confirmCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(2, ""));
        }
    });
    public BindingCommand cancelCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(1, ""));
        }
    });

    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public OrderDetailViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String orderId) {
        model.deleteOrder(orderId).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onCompleted() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(BaseBean order) {
                if (order.getResult().equals("suc")) {
                    // On success, a message with code 3501 is posted on the default RxBus under
                    // code 0 before finish(), so subscribers elsewhere still receive it as this
                    // page closes.
                    RxBus.getDefault().post(0, new RxBusBaseMessage(3501, ""));
                    finish();
                } else {
                    // A result other than "suc" keeps the page open and shows the server's
                    // message.
                    ToastUtils.show(order.getMsg());
                }
            }
        });
    }

    /**
     * 通过id加载订单详情
     */
    public void loadOrder(String id) {
        model.getOrderDetail(id).subscribe(new Subscriber<BaseBean<OrderEntity>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onCompleted() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(BaseBean<OrderEntity> order) {
                // Only a "suc" result reaches the view. Other results and errors post nothing, so
                // the page keeps whatever it showed before.
                if (order.getResult().equals("suc")) {
                    getUiEvent().postValue(new RxBusBaseMessage(3, order.getData()));
                }
            }
        });
    }

    /**
     * 下载证件照片
     */
    public void downloadPhoto(final String url) {
        // just(null) only serves to start RetrofitUtils.downloadBitmap on an io thread, and the
        // url is handed straight to that helper.
        Observable.just(null).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(o -> {
            RetrofitUtils.downloadBitmap(new OkhttpBitmapListener() {
                @Override
                public void onBefore(Request request, int resultCode) {
                    showLoading();
                }

                @Override
                public void onAfter(int resultCode) {
                    dismissLoading();
                }

                @Override
                public void onError(Call call, Exception e, int resultCode) {
                    dismissLoading();
                    ToastUtils.show("网络未连接,请检查网络!");
                }

                @Override
                public void onResponse(Bitmap bitmap, int resultCode) {
                    ToastUtils.show("保存成功");
                    // The file name is the current time in milliseconds plus ".jpg", so a clock
                    // reading of 1234 ms gives 1234.jpg and each save gets a new name unless two
                    // saves fall in the same millisecond.
                    FileUtils.saveBitmap(bitmap, new Date().getTime() + ".jpg", getApplication());
                }
            }, url);
        });
    }
}
