/*
 * Binds SmartRefreshLayout's pull-to-refresh and load-more gestures to two optional
 * BindingCommands, each receiving the RefreshLayout that fired.
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.smartrefresh;

import android.databinding.BindingAdapter;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public final class ViewAdapter {

    /**
     * With requireAll false the adapter runs when either attribute is set; the unset one arrives
     * as null, which is why each callback checks its own command.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void bindRefreshAndLoadMore(SmartRefreshLayout smartRefreshLayout, final BindingCommand<RefreshLayout> refreshCommand, final BindingCommand<RefreshLayout> loadMoreCommand) {
        //刷新和加载更多的响应
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (loadMoreCommand != null) {
                    loadMoreCommand.execute(refreshLayout);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (refreshCommand != null) {
                    refreshCommand.execute(refreshLayout);
                }
            }
        });

    }
}
