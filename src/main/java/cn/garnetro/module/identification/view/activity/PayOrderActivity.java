/*
 * Collects a payment choice and runs it through AppPayManager, either for an existing order (flag
 * "1") or for a new one built from the photo and size extras. The view model answers through UI
 * events: 1 toggles the two checkboxes, 2 starts payment, 4 and 5 pass payment data to the aliPay
 * or weChatPay call, and 6 returns the paid order. The shared callBack reloads the order on
 * success. On failure it posts code 3501, which also finishes this page and MoreSizeActivity and
 * switches IdPhotoMainActivity to its mine tab.
 */
package cn.garnetro.module.identification.view.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivityPayOrderBinding;
import cn.garnetro.module.identification.model.entity.PayEntity;
import cn.garnetro.module.identification.model.entity.SizeEntity;
import cn.garnetro.module.identification.viewmodel.PayOrderViewModel;
import cn.garnetro.thirdlib.manager.AppPayManager;
import cn.garnetro.thirdlib.pojo.WeChatPayEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 支付订单页
 * 使用AppPayManager实现支付宝和微信支付
 */
@Route(path = "/idphoto/PagerIdphotoPayOrder")
public class PayOrderActivity extends BaseActivity<IdphotoActivityPayOrderBinding, PayOrderViewModel> {
    private String price;
    private String zjzValue;
    private String zjzPrintValue;
    private SizeEntity sizeEntity;
    /**
     * Read from the extra only when flag is "1"; otherwise events 4 and 5 set it from the
     * PayEntity, so callBack uses whichever value was stored last.
     */
    private String userOrderId;
    /**
     * Read once in initData; every branch compares it with "1", so null or any other value means a
     * new order.
     */
    private String flag;
    private Subscription subscription;

    //无水印图片名称
    private String wushuiyin;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription is not tied to the lifecycle, so ending it here keeps a 3501
        // message from reaching a destroyed page.
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(PayOrderActivity.this);
        return R.layout.idphoto_activity_pay_order;
    }

    @Override
    public void initData() {
        super.initData();

        price = getIntent().getStringExtra("price");
        binding.tvMoney.setText(price + "元");

        //从OrderDetailActivity入口进入时flag为1
        flag = getIntent().getStringExtra("flag");
        // A missing flag counts as a new order; the null check comes first because the extra may
        // be absent.
        if (flag != null && flag.equals("1")){
            userOrderId = getIntent().getStringExtra("userOrderId");
            wushuiyin = getIntent().getStringExtra("wushuiyin");
            binding.llFail.setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.VISIBLE);
            binding.tvUserId.setText(userOrderId);
        }else {
            binding.llFail.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
            // Event 2 needs these extras later to create the payment, and sizeEntity must be
            // present there because getName is called on it.
            zjzValue = getIntent().getStringExtra("zjz");
            zjzPrintValue = getIntent().getStringExtra("zjzPrint");
            wushuiyin = getIntent().getStringExtra("wushuiyin");
            sizeEntity = getIntent().getParcelableExtra("SizeEntity");
        }

        // cbAlipay is checked by default, and event 1 can move the check to cbWeixin.
        binding.cbAlipay.setChecked(true);

        AppPayManager.OnPayStatusCallBack callBack = new AppPayManager.OnPayStatusCallBack() {
            @Override
            public void onPaySuccess() {
                if (flag != null && flag.equals("1")){
                    // An existing order passes flag "1" on, while a new order passes an empty
                    // string.
                    viewModel.loadOrder(wushuiyin, userOrderId, flag);
                }else {
                    viewModel.loadOrder(wushuiyin, userOrderId, "");
                }
            }
            @Override
            public void onPayFailed() {
                // userOrderId is the id from the last PayEntity or from the extra, and it travels
                // as the message object.
                RxBus.getDefault().post(0,new RxBusBaseMessage(3501,userOrderId));
                // An existing order closes back to OrderDetailActivity, while a new order opens
                // the detail page, which loads the order by this id.
                if (flag != null && flag.equals("1")) {
                    finish();
                }else {
                    RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoOrderDetail")
                            .withString("userid",userOrderId).navigation(context);
                }
                ToastUtils.show("支付失败");
            }
        };

        viewModel.getUiEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                RxBusBaseMessage msg = (RxBusBaseMessage) o;
                switch (msg.getCode()) {
                    // The id is stored before paying so that callBack reloads or reports the right
                    // order.
                    case 4:
                        PayEntity entity = (PayEntity) msg.getObject();
                        userOrderId = entity.getUserorderid();
                        //调用支付宝支付方法
                        AppPayManager.getInstance().aliPay((Activity) context, entity.getMsg(), callBack);
                        break;
                    case 5:
                        PayEntity wxentity = (PayEntity) msg.getObject();
                        userOrderId = wxentity.getUserorderid();
                        //调用微信支付方法
                        WeChatPayEntity weChatPayEntity = new WeChatPayEntity();
                        weChatPayEntity.setNonceStr(wxentity.getNonceStr());
                        weChatPayEntity.setPackageX(wxentity.getPackageX());
                        weChatPayEntity.setPaySign(wxentity.getPaySign());
                        weChatPayEntity.setPrepayId(wxentity.getPrepayId());
                        weChatPayEntity.setStatus(wxentity.getPrepayId());
                        weChatPayEntity.setTimeStamp(wxentity.getTimeStamp());
                        AppPayManager.getInstance().weChatPay(context, weChatPayEntity,
                                AppPayManager.WeChatPayFlag.IDPHOTO_PAY, callBack);
                        break;
                    case 1:
                        // Any object other than "WX" selects cbAlipay; the object must not be
                        // null, since toString is called on it.
                        if (msg.getObject().toString().equals("WX")) {
                            binding.cbAlipay.setChecked(false);
                            binding.cbWeixin.setChecked(true);
                        } else {
                            binding.cbAlipay.setChecked(true);
                            binding.cbWeixin.setChecked(false);
                        }
                        break;
                    case 2:
                        // An existing order pays by id alone, while a new one sends the photo
                        // values and the size name so a payment can be created.
                        if (flag != null && flag.equals("1")) {
                            viewModel.payOrder(userOrderId);
                        } else {
                            viewModel.createPayment(zjzValue, zjzPrintValue, wushuiyin, sizeEntity.getName());
                        }
                        break;
                    case 6:
                        Intent intent = new Intent();
                        intent.putExtra("OrderEntity", (Parcelable) msg.getObject());
                        // The paid order goes under the "OrderEntity" key, which
                        // OrderDetailActivity reads back.
                        setResult(OrderDetailActivity.RESULT_PAID,intent);
                        // finish only schedules the close, so the rest of this case still runs and
                        // the 3502 message is posted.
                        finish();
                        RxBus.getDefault().post(0,new RxBusBaseMessage(3502,""));
                        break;
                }
            }
        });
        subscribeCloseMessage();
    }

    private void subscribeCloseMessage(){
        subscription = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).subscribe(new Action1<RxBusBaseMessage>() {
            @Override
            public void call(RxBusBaseMessage rxBusBaseMessage) {
                if (rxBusBaseMessage.getCode() == 3501){
                    finish();
                }
            }
        });
    }
}
