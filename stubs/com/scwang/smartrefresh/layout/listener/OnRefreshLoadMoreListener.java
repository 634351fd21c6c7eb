// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.listener): told when a pull down / pull up was released far enough.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
