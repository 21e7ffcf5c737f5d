// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves: the layout's finish calls.
package com.scwang.smartrefresh.layout.api;

/**
 * Unlike the library, these finish calls and the layout's listener setters return void rather than
 * the layout, so they cannot be chained.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();
}
