// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends the refresh started by a pull down; the next pull down may refresh again. */
    RefreshLayout finishRefresh();

    /** Ends the load started by a pull up; the next pull up may load again. */
    RefreshLayout finishLoadMore();
}
