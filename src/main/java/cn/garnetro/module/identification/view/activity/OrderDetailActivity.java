/*
 * Shows one order and acts on it. The order comes either as a Parcelable extra or, when that is
 * absent, is loaded by the view model from the userid extra and delivered back as UI event 3.
 * Events from the view model drive delete (1), pay-or-download (2) and binding of a loaded order
 * (3). An unpaid order opens the pay page with REQUEST_PAY, and a RESULT_PAID reply carries the
 * paid order, which replaces the shown one.
 */
package cn.garnetro.module.identification.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivityOrderDetailBinding;
import cn.garnetro.module.identification.model.entity.OrderEntity;
import cn.garnetro.module.identification.viewmodel.OrderDetailViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

/**
 * 订单详情页
 * 1.传入OrderEntity时直接显示，否则按userid加载订单
 * 2.未支付的订单跳转支付页面，已支付的订单下载无水印图片
 * 3.数据绑定到xml
 */
@Route(path = "/idphoto/PagerIdphotoOrderDetail")
public class OrderDetailActivity extends BaseActivity<IdphotoActivityOrderDetailBinding, OrderDetailViewModel> {
    /**
     * REQUEST_PAY is the request code sent to the pay page. RESULT_PAID is the result code
     * that PayOrderActivity passes to setResult.
     */
    public static final int REQUEST_PAY = 1;
    public static final int RESULT_PAID = 2;

    /**
     * Null until an order is bound; events 1 and 2 read it, so they need the extra or event 3 to
     * have set it first.
     */
    private OrderEntity orderEntity;
    private String userOrderId;

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as a payment left without RESULT_PAID, keeps the
        // current order.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_PAID) {
            // Replacing the field means a later event 2 sees the new status and downloads the
            // images instead of paying again.
            orderEntity = data.getParcelableExtra("OrderEntity");
            binding.setOrderEntity(orderEntity);
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * 路径不为空时下载无水印图片
     */
    private void loadImage(String path) {
        // Null or empty paths are skipped, so an order that has only one of the two watermark-free
        // urls downloads only that one.
        if (path != null && !path.isEmpty()) {
            viewModel.downloadPhoto(path);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(OrderDetailActivity.this);
        return R.layout.idphoto_activity_order_detail;
    }

    @Override
    public void initData() {
        super.initData();
        //判断进入当前Activity的入口
        orderEntity = getIntent().getParcelableExtra("OrderEntity");
        userOrderId = getIntent().getStringExtra("userid");
        // A passed order is shown at once with no network call; otherwise loadOrder answers later
        // through event 3.
        if (orderEntity != null) {
            bindOrder(orderEntity);
        } else {
            viewModel.loadOrder(userOrderId);
        }
        viewModel.getUiEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                RxBusBaseMessage msg = (RxBusBaseMessage) o;
                switch (msg.getCode()) {
                    //删除订单
                    case 1:
                        viewModel.deleteOrder(orderEntity.getId());
                        break;
                    case 2:
                        // Status 0 is the only value sent to payment, and every other status
                        // downloads the images. Flag "1" tells PayOrderActivity to pay this
                        // existing order by its id rather than create a new one.
                        if (orderEntity.getStatus() == 0) {
                            //跳转立即支付页面
                            RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoPayOrder")
                                    .withString("userOrderId", orderEntity.getUserorderid())
                                    .withString("price", orderEntity.getMoney())
                                    .withString("wushuiyin", orderEntity.getImgname_wushuiyin())
                                    .withString("view.Title", "支付订单")
                                    .withString("flag", "1")
                                    .navigation(OrderDetailActivity.this, REQUEST_PAY);
                        } else {
                            // Both the single-url and plural-url fields are tried, and each goes
                            // through the empty check in loadImage.
                            loadImage(orderEntity.getImgurl_wushuiyin());
                            loadImage(orderEntity.getImgurls_wushuiyin());
                        }
                        break;
                    case 3:
                        // The order is bound first and then stored; both use the same object from
                        // the event.
                        bindOrder((OrderEntity) msg.getObject());
                        orderEntity = (OrderEntity) msg.getObject();
                        break;
                }
            }
        });
    }

    private void bindOrder(OrderEntity order) {
        // tv_money is also set by hand with the 元 suffix, and the print image view is hidden when
        // imgurls is null or empty.
        binding.setOrderEntity(order);
        ((TextView) findViewById(R.id.tv_money)).setText(order.getMoney() + "元");

        // The second image view is hidden when there is no url; ivIcon is always loaded.
        if (order.getImgurls() == null || order.getImgurls().isEmpty()) {
            binding.ivIconPrint.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(order.getImgurls()).into(binding.ivIconPrint);
        }

        Glide.with(context).load(order.getImgurl()).into(binding.ivIcon);
    }

}
