/*
 * Reloads the order list as page "1" on four triggers: the first load in initData, a pull to
 * refresh, the tab becoming visible again, and a bus message. The view model reports list state
 * through getUiEvent. Code 1 shows the list and hides the empty text; any code other than 1 or 2
 * changes nothing. The bus Subscription is kept in subscription and released in onDestroy, so
 * reloads stop once the fragment is gone.
 */
package cn.garnetro.module.identification.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoFragmentMineBinding;
import cn.garnetro.module.identification.viewmodel.IdPhotoMineFragmentViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rx.Subscription;

/**
 * Mine tab: the user's orders, or the empty text (code 2 from the view model). Reloads on pull
 * down, each time the tab is shown, and after a payment or an order change (bus codes 3501, 3502).
 */
@Route(path = "/idphotof/mine")
public class IdPhotoMineFragment extends BaseFragment<IdphotoFragmentMineBinding, IdPhotoMineFragmentViewModel> {
    /**
     * Bus subscription made in initData; null until then.
     */
    private Subscription subscription;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.idphoto_fragment_mine;
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public void initData() {
        binding.titleBar.tvTitle.setText("我的订单");
        // A tab, not a page: nothing to go back to.
        binding.titleBar.ivBack.setVisibility(View.GONE);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called right away and does not wait for loadOrders to return
                // orders.
                viewModel.loadOrders("1");
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The order list comes in one page.
                refreshLayout.finishLoadMore();
            }
        });
        viewModel.getUiEvent().observe(this, message -> {
            if (message == null) {
                return;
            }
            // The two codes switch the list and the empty text together, so exactly one of them is
            // visible after either event.
            if (message.getCode() == 1) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.tvZanwu.setVisibility(View.GONE);
            } else if (message.getCode() == 2) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.tvZanwu.setVisibility(View.VISIBLE);
            }
        });
        // Listens on bus channel 0 for RxBusBaseMessage. The message's own code picks the action,
        // and other codes are ignored.
        subscription = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).subscribe(message -> {
            if (message.getCode() == 3501 || message.getCode() == 3502) {
                viewModel.loadOrders("1");
            }
        });
        // Item clicks are set up before the first load.
        viewModel.initItemClickListener();
        viewModel.loadOrders("1");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The main activity shows and hides the tabs; the login state may have changed meanwhile.
        if (!hidden && viewModel != null) {
            viewModel.loadOrders("1");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is null if initData never ran, so the check avoids a NullPointerException.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
