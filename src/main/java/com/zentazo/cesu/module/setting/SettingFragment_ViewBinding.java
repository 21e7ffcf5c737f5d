/*
 * Binds SettingFragment's four text views to its fields. The history, evaluate and about entries
 * get debounced listeners that all call onViewClicked, and the fragment switches on the view id.
 * The title is only assigned, so that initViews can adjust its margin. unbind clears the fields,
 * removes the three listeners and clears the target. After that a second unbind throws.
 */
package com.zentazo.cesu.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps each clickable view so unbind can remove its listener after the target's fields are
     * cleared.
     */
    private View mTvSettingHistoryView;
    private View mTvSettingEvaluateView;
    private View mTvSettingAboutUsView;

    @UiThread
    public SettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The title has no click handler, so it is cast and assigned in one step and not stored
        // here.
        target.mTvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_title, "field 'mTvSettingTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_setting_history, "field 'mTvSettingHistory' and method 'onViewClicked'");
        target.mTvSettingHistory = Utils.castView(view, R.id.tv_setting_history, "field 'mTvSettingHistory'", TextView.class);
        mTvSettingHistoryView = view;
        // Rapid repeat taps are dropped, so one quick double tap doesn't post two fragments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_evaluate, "field 'mTvSettingEvaluate' and method 'onViewClicked'");
        target.mTvSettingEvaluate = Utils.castView(view, R.id.tv_setting_evaluate, "field 'mTvSettingEvaluate'", TextView.class);
        mTvSettingEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_about_us, "field 'mTvSettingAboutUs' and method 'onViewClicked'");
        target.mTvSettingAboutUs = Utils.castView(view, R.id.tv_setting_about_us, "field 'mTvSettingAboutUs'", TextView.class);
        mTvSettingAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks the binding as already cleared, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSettingTitle = null;
        target.mTvSettingHistory = null;
        target.mTvSettingEvaluate = null;
        target.mTvSettingAboutUs = null;

        // Detaching each listener stops the menu views from calling into the fragment after
        // unbinding.
        mTvSettingHistoryView.setOnClickListener(null);
        mTvSettingHistoryView = null;
        mTvSettingEvaluateView.setOnClickListener(null);
        mTvSettingEvaluateView = null;
        mTvSettingAboutUsView.setOnClickListener(null);
        mTvSettingAboutUsView = null;

        this.target = null;
    }
}
