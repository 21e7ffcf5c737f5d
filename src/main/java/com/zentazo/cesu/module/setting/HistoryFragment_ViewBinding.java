/*
 * Binds HistoryFragment's views to its fields. Only the back icon gets a listener, which calls the
 * fragment's handler that takes no arguments. The title bar, the list and the refresh layout are
 * only looked up and assigned. unbind clears all four fields and that one listener, and then
 * clears the target so that a second unbind throws.
 */
package com.zentazo.cesu.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
    protected T target;

    /**
     * The only stored view, because the back icon is the only view with a listener to remove in
     * unbind.
     */
    private View ivTitleLeftView;

    @UiThread
    public HistoryFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        ivTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the handler that takes no arguments, so the clicked view isn't passed on.
                target.onViewClicked();
            }
        });
        target.rlHistoryBar = Utils.findRequiredViewAsType(source, R.id.rl_history_bar, "field 'rlHistoryBar'", RelativeLayout.class);
        target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", RecyclerView.class);
        // Fails with the quoted description if the layout has no view with this id or it isn't a
        // SmartRefreshLayout.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTitleLeft = null;
        target.rlHistoryBar = null;
        target.listHistory = null;
        target.refresh = null;

        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;

        this.target = null;
    }
}
