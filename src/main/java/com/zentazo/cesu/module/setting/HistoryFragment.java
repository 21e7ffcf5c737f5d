/*
 * Lists saved HistoryBean records from the LitePal database a page at a time in a RecyclerView.
 * Pull-to-refresh clears the list and starts again from page zero, and load-more fetches the next
 * page. pageIndex records how many pages have been appended so far, and each query derives its
 * offset from it. The back icon posts the Integer 2 to the EventBus.
 */
package com.zentazo.cesu.module.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.zentazo.cesu.R;
import com.zentazo.cesu.base.BaseFragment;
import com.zentazo.cesu.model.entity.HistoryBean;
import com.zentazo.cesu.module.setting.adapter.HistoryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.rl_history_bar)
    RelativeLayout rlHistoryBar;
    @BindView(R.id.list_history)
    RecyclerView listHistory;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private HistoryAdapter adapter;
    /**
     * Zero-based index of the next page to fetch. It goes up only when a non-empty page has been
     * appended.
     */
    private int pageIndex = 0;
    /**
     * Number of rows per query. It is also the size that tells a full page from the last, short
     * page.
     */
    private int pageSize = 20;

    public static HistoryFragment newInstance() {
        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        BarUtils.addMarginTopEqualStatusBarHeight(rlHistoryBar);

        adapter = new HistoryAdapter();
        listHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        listHistory.setAdapter(adapter);
        // This layout is shown whenever the adapter holds no items, for example before the first
        // page arrives or when the table is empty.
        adapter.setEmptyView(R.layout.view_list_empty, listHistory);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list and rewinds to the first page before reloading, so a refresh
                // replaces rows instead of adding duplicates.
                adapter.setNewData(null);
                pageIndex = 0;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current pageIndex, which continues right after the last page that
                // loaded.
                loadData();
            }
        });
    }

    // Loads one page of history records from the local database
    @Override
    protected void loadData() {
        // The offset skips all earlier pages. For example, with pageIndex 2 and pageSize 20 the
        // query skips 40 rows and returns rows 40 to 59.
        LitePal.limit(pageSize).offset(pageSize * pageIndex).findAsync(HistoryBean.class).listen(new FindMultiCallback<HistoryBean>() {
            @Override
            public void onFinish(List<HistoryBean> list) {
                // An empty or null result ends both the refresh and the load-more indicators and
                // blocks further loading. pageIndex stays the same.
                if (list == null || list.isEmpty()) {
                    refresh.finishRefresh();
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addData(list);
                    pageIndex++;
                    // A short page, for example 13 rows when 20 were asked for, means the end was
                    // reached. A full page allows another load-more, and if that load returns
                    // nothing it takes the empty branch above.
                    if (list.size() < pageSize) {
                        refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        refresh.finishLoadMore();
                    }
                    // Ended in both branches, whether a refresh or a load-more started this query.
                    refresh.finishRefresh();
                }
            }
        });
    }


    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        // Posts the boxed Integer 2, and EventBus subscribers decide what happens.
        EventBus.getDefault().post(2);
    }
}
