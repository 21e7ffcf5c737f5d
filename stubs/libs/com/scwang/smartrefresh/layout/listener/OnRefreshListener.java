// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves: pull-down callback.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
