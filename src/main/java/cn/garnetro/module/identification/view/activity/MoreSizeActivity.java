/*
 * Lists photo sizes. initData asks the view model to load every size and set up item clicks, then
 * listens on bus channel 0 and finishes when a message with code 3501 arrives. The subscription is
 * kept in a field so onDestroy can end it.
 */
package cn.garnetro.module.identification.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivityMoreSizeBinding;
import cn.garnetro.module.identification.viewmodel.MoreSizeViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 更多尺寸页面
 */
@Route(path = "/idphoto/PagerIdphotoMoreSize")
public class MoreSizeActivity extends BaseActivity<IdphotoActivityMoreSizeBinding, MoreSizeViewModel> {

    private Subscription subscription;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(MoreSizeActivity.this);
        return R.layout.idphoto_activity_more_size;
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription is not tied to the lifecycle, so ending it here stops a later 3501
        // message from calling finish on a destroyed page.
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.loadAllSizes();
        viewModel.initItemClickListener();
        subscribeCloseMessage();
    }


    private void subscribeCloseMessage(){
        subscription = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).subscribe(new Action1<RxBusBaseMessage>() {
            @Override
            public void call(RxBusBaseMessage rxBusBaseMessage) {
                // Other codes on channel 0 are ignored; PayOrderActivity posts 3501 when a payment
                // fails.
                if (rxBusBaseMessage.getCode() == 3501){
                    finish();
                }
            }
        });
    }
}
