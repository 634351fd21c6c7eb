/*
 * Drives the pay-order screen: bound commands switch between two panels, pick a photo style and a
 * pay method, and post numbered events for the view, while four model calls fetch the price,
 * submit an order, pay an existing order and reload an order. The pay method lives in payType,
 * which payByWechat and payByAlipay overwrite and which createPayment and payOrder copy before
 * subscribing. createPayment, payOrder and loadOrder show the loading indicator in onStart and
 * hide it on completion or error, while loadPrice shows none.
 */
package cn.garnetro.module.identification.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.model.IdPhotoModel;
import cn.garnetro.module.identification.model.entity.BaseBean;
import cn.garnetro.module.identification.model.entity.OrderEntity;
import cn.garnetro.module.identification.model.entity.PayEntity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import rx.Subscriber;

/**
 * Backs the pay order screen. Results reach the view through getUiEvent as integer codes: 1
 * pay-method choice, 2 submit, 3 price, 4 Alipay info, 5 WeChat info, 6 order data, 7 close.
 */
public class PayOrderViewModel extends BaseViewModel<IdPhotoModel> {

    /**
     * Defaults to the Alipay value, so a request made before any pay-method tap goes out as
     * Alipay. The string is sent to the server as is and compared with equals in onNext, where
     * only this exact value yields code 4 and any other value yields code 5.
     */
    private String payType = "支付宝_APP";

    /**
     * Starts with the first panel shown and the second hidden, and showFirstPanel and
     * showSecondPanel always set these two to opposite values.
     */
    public ObservableInt firstPanelVisible = new ObservableInt(View.VISIBLE);
    public ObservableInt secondPanelVisible = new ObservableInt(View.GONE);

    /**
     * Carries "yuantu" from selectOriginal and "meiyan" from selectBeauty, and null whenever
     * either panel command runs, so observers must accept a null style.
     */
    public SingleLiveEvent<String> styleEvent = new SingleLiveEvent<>();

    /**
     * Starts with the original style and the second panel checked. Each pair, originalChecked with
     * beautyChecked and firstPanelChecked with secondPanelChecked, is only changed together, so
     * exactly one of each pair is true.
     */
    public ObservableBoolean originalChecked = new ObservableBoolean(true);
    public ObservableBoolean beautyChecked = new ObservableBoolean(false);
    public ObservableBoolean firstPanelChecked = new ObservableBoolean(false);
    public ObservableBoolean secondPanelChecked = new ObservableBoolean(true);

    public PayOrderViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Requests payment info for an existing order. The answer is routed (code 4 or 5) by the
     * method it was requested with, even if the user switches while the request is in flight.
     */
    public void payOrder(String orderId){
        final String orderPayType = payType;
        // Any error, whatever its cause, produces the same no-network toast.
        model.payOrder(orderId, orderPayType).subscribe(new Subscriber<PayEntity>() {
            @Override
            public void onCompleted() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtils.show("网络未连接,请检查网络!");
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onNext(PayEntity payEntity) {
                // A result other than "suc" shows the server's msg as a toast and posts nothing,
                // so the view gets no code 4 or 5 for a refused payment.
                if (payEntity.getResult().equals("suc")){
                    // 4: Alipay payment info, 5: WeChat payment info
                    if (orderPayType.equals("支付宝_APP")){
                        getUiEvent().postValue(new RxBusBaseMessage(4, payEntity));
                    } else {
                        getUiEvent().postValue(new RxBusBaseMessage(5, payEntity));
                    }
                } else {
                    ToastUtils.show(payEntity.getMsg());
                }
            }
        });
    }



    /**
     * Hides the first panel, shows the second and marks the first as checked; from the start state
     * it leaves firstPanelVisible GONE, secondPanelVisible VISIBLE and firstPanelChecked true.
     */
    public BindingCommand showFirstPanel = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            firstPanelVisible.set(View.GONE);
            secondPanelVisible.set(View.VISIBLE);
            firstPanelChecked.set(true);
            secondPanelChecked.set(false);
            styleEvent.setValue(null);
        }
    });
    public BindingCommand showSecondPanel = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            firstPanelVisible.set(View.VISIBLE);
            secondPanelVisible.set(View.GONE);
            secondPanelChecked.set(true);
            firstPanelChecked.set(false);
            styleEvent.setValue(null);
        }
    });
    public BindingCommand selectOriginal = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            originalChecked.set(true);
            beautyChecked.set(false);
            styleEvent.setValue("yuantu");
        }
    });

    public BindingCommand selectBeauty = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            originalChecked.set(false);
            beautyChecked.set(true);
            styleEvent.setValue("meiyan");
        }
    });

    public BindingCommand submitPayment = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // This posts code 2 with an empty payload, which starts payment. payByWechat and
            // payByAlipay post code 1, with "WX" or "ZFB", to change the pay method.
            getUiEvent().postValue(new RxBusBaseMessage(2, ""));
        }
    });

    public BindingCommand closePayment = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // closePayment and dismissPayment post the same event, code 7 with an empty payload.
            getUiEvent().postValue(new RxBusBaseMessage(7, ""));
        }
    });

    /**
     * Affects only requests made after the tap, since payOrder and createPayment copy payType
     * before subscribing; payByAlipay mirrors this with the Alipay value and "ZFB".
     */
    public BindingCommand payByWechat = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            payType = "微信_APP";
            getUiEvent().postValue(new RxBusBaseMessage(1, "WX"));
        }
    });
    public BindingCommand payByAlipay = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            payType = "支付宝_APP";
            getUiEvent().postValue(new RxBusBaseMessage(1, "ZFB"));
        }
    });

    public BindingCommand dismissPayment = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(7, ""));
        }
    });

    /**
     * Fetches the price for the current user token and posts it as code 3; onCompleted does
     * nothing.
     */
    public void loadPrice(){
        model.getPrice(UserInfoStatusConfig.getToken()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("网络未连接,请检查网络!");
            }

            @Override
            public void onNext(BaseBean priceEntity) {
                if (priceEntity.getResult().equals("suc")){
                    getUiEvent().postValue(new RxBusBaseMessage(3, priceEntity.getPrice()));
                } else {
                    ToastUtils.show(priceEntity.getMsg());
                }
            }
        });
    }

    /**
     * Submits a new order for the given image names and format with the pay method current at call
     * time, then routes the reply the same way payOrder does.
     */
    public void createPayment(String imgUrl, String imgUrls, String imgNameWushuiyin, String format){
        final String orderPayType = payType;
        model.submitOrder(imgUrl, imgUrls, imgNameWushuiyin, orderPayType, format).subscribe(new Subscriber<PayEntity>() {
            @Override
            public void onCompleted() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtils.show("网络未连接,请检查网络!");
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onNext(PayEntity payEntity) {
                if (payEntity.getResult().equals("suc")){
                    // 4: Alipay payment info, 5: WeChat payment info
                    if (orderPayType.equals("支付宝_APP")){
                        getUiEvent().postValue(new RxBusBaseMessage(4, payEntity));
                    } else {
                        getUiEvent().postValue(new RxBusBaseMessage(5, payEntity));
                    }
                } else {
                    ToastUtils.show(payEntity.getMsg());
                }
            }
        });
    }

    /**
     * Updates the order's image name on the server and uses the returned OrderEntity according to
     * type: "1" hands it to the view as code 6, while any other value opens the order detail page
     * with it. A result other than "suc" posts nothing and shows no toast.
     */
    public void loadOrder(String fileName, String orderId, String type){
        model.updateWushuiyinImageUrl(fileName, orderId).subscribe(new Subscriber<BaseBean<OrderEntity>>() {
            @Override
            public void onCompleted() {
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("网络未连接,请检查网络!");
                dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onNext(BaseBean<OrderEntity> orderBaseBean) {
                if (orderBaseBean.getResult().equals("suc")){
                    if (type.equals("1")){
                        getUiEvent().postValue(new RxBusBaseMessage(6, orderBaseBean.getData()));
                    } else {
                        // The entity travels to the detail page as a Parcelable under the key
                        // "OrderEntity", which the receiving page must read.
                        RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoOrderDetail")
                                .withParcelable("OrderEntity", orderBaseBean.getData())
                                .navigation();
                        // Posted on the default RxBus with code 0 rather than through getUiEvent,
                        // so subscribers outside this screen receive it.
                        RxBus.getDefault().post(0, new RxBusBaseMessage(3501, ""));
                    }
                }
            }
        });
    }

}
