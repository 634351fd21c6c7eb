/*
 * Loads and manages the logged-in user's order list for the mine screen. loadOrders fetches the
 * list through the model, replaces the adapter rows and posts UI event 1 when orders exist. It
 * posts 2 when the list is empty, the fetch fails or the user is logged out. initItemClickListener
 * handles row clicks: it opens the order detail page unless the row's status is 3, or it deletes
 * the order on the server and removes it from the adapter on success. The constructor calls init()
 * before any of these methods can run.
 */
package cn.garnetro.module.identification.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.mdui.SwipeMenuLayout;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.IdPhotoModel;
import cn.garnetro.module.identification.model.entity.BaseBean;
import cn.garnetro.module.identification.model.entity.OrderEntity;
import cn.garnetro.module.identification.view.adapter.OrderAdapter;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import rx.Subscriber;

public class IdPhotoMineFragmentViewModel extends BaseViewModel<IdPhotoModel> {
    /**
     * This one list feeds both the displayed rows and the click listener's lookups by position.
     */
    public OrderAdapter orderAdapter = new OrderAdapter();

    public IdPhotoMineFragmentViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * 加载订单列表
     */
    public void loadOrders(String pageIndex) {
        if (UserInfoStatusConfig.isLogin()) {
            // Loading is shown in onStart and hidden in both onCompleted and onError, because an
            // RxJava stream ends with exactly one of the two.
            model.getOrderList().subscribe(new Subscriber<BaseEntity<OrderEntity>>() {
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
                    ToastUtils.show("网络未连接,请检查网络!");
                    // A failed fetch posts the same code 2 as an empty list, so the view gets one
                    // signal for both cases.
                    getUiEvent().postValue(new RxBusBaseMessage(2, ""));
                }

                @Override
                public void onNext(BaseEntity<OrderEntity> orderEntityBaseEntity) {
                    if (orderEntityBaseEntity.getResult().equals("suc")) {
                        // The list is cleared before addData so that each successful load replaces
                        // the rows instead of appending to them.
                        orderAdapter.getData().clear();
                        orderAdapter.addData(orderEntityBaseEntity.getData());
                        orderAdapter.notifyDataSetChanged();
                        // For example, a response with 3 orders posts code 1 and one with 0 orders
                        // posts code 2.
                        if (orderEntityBaseEntity.getData().size() > 0) {
                            getUiEvent().postValue(new RxBusBaseMessage(1, ""));
                        } else {
                            getUiEvent().postValue(new RxBusBaseMessage(2, ""));
                        }
                    } else {
                        ToastUtils.show("网络未连接,请检查网络!");
                    }
                }
            });
        } else {
            // A logged-out user gets code 2 and no request is made.
            getUiEvent().postValue(new RxBusBaseMessage(2, ""));
        }
    }

    public void initItemClickListener() {
        orderAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.root_view) {
                // A row with status 3 only shows a toast. Any other status opens the detail page
                // with the row passed as a Parcelable under "OrderEntity".
                if (orderAdapter.getData().get(position).getStatus() == 3) {
                    ToastUtils.show("订单已经失效");
                } else {
                    RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoOrderDetail").withParcelable("OrderEntity",
                            orderAdapter.getData().get(position)).navigation();
                }
            } else if (view.getId() == R.id.tv_delete) {
                // Deleting uses the order of the row at the clicked position. The row changes only
                // after the server answers "suc".
                final OrderEntity order = orderAdapter.getData().get(position);
                model.deleteOrder(order.getId()).subscribe(new Subscriber<BaseBean>() {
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
                        ToastUtils.show("网络未连接,请检查网络!");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        if (entity.getResult().equals("suc")) {

                            // If the swipe layout has an open menu cached, it is closed before the
                            // list changes.
                            if (SwipeMenuLayout.getViewCache() != null) {
                                SwipeMenuLayout.getViewCache().smoothClose();
                            }
                            // The captured order object is removed, not the original index, so the
                            // wrong row is not lost if the list shifted while the request ran.
                            orderAdapter.getData().remove(order);
                            orderAdapter.notifyDataSetChanged();
                            // After a removal, a list that still has rows posts 1 and an empty one
                            // posts 2, the same rule loadOrders uses.
                            if (orderAdapter.getData().size() > 0) {
                                getUiEvent().postValue(new RxBusBaseMessage(1, ""));
                            } else {
                                getUiEvent().postValue(new RxBusBaseMessage(2, ""));
                            }
                        } else {
                            // Here a failed result shows the server's own message, not the network
                            // toast.
                            ToastUtils.show(entity.getMsg());
                        }
                    }
                });
            }
        });
    }

}
