/*
 * Connects MainFragment's layout to its fields and click handlers. The constructor finds each view
 * by id in the source view, casts it, stores it in the target's field and, for the three clickable
 * views, adds a listener that calls the fragment's handler. unbind undoes all of this in reverse:
 * it clears the fields, removes the listeners and clears the target, so a second call fails.
 */
package com.zentazo.cesu.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
    protected T target;

    /**
     * Kept as extra references so that unbind can still remove the listeners after the target's
     * own fields are set to null.
     */
    private View tvTabSpeedView;
    private View tvTabSettingView;
    private View ivMainAdvView;

    @UiThread
    public MainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails with the quoted field description if the layout has no view with this id or the
        // view has the wrong type.
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_tab_speed, "field 'mTvTabSpeed' and method 'onViewClicked'");
        target.mTvTabSpeed = Utils.castView(view, R.id.tv_tab_speed, "field 'mTvTabSpeed'", TextView.class);
        tvTabSpeedView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap doesn't run the tab
        // switch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both tab labels share this handler, which branches on the id of the clicked
                // view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_setting, "field 'mTvTabSetting' and method 'onViewClicked'");
        target.mTvTabSetting = Utils.castView(view, R.id.tv_tab_setting, "field 'mTvTabSetting'", TextView.class);
        tvTabSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner routes to onAdvClicked, not the tab handler.
        view = Utils.findRequiredView(source, R.id.iv_main_adv, "field 'mIvMainAdv' and method 'onAdvClicked'");
        target.mIvMainAdv = Utils.castView(view, R.id.iv_main_adv, "field 'mIvMainAdv'", ImageView.class);
        ivMainAdvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdvClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so calling it twice throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVpContent = null;
        target.mTvTabSpeed = null;
        target.mTvTabSetting = null;
        target.mIvMainAdv = null;

        // Removes the listeners so the views no longer call into a fragment whose fields are now
        // null.
        tvTabSpeedView.setOnClickListener(null);
        tvTabSpeedView = null;
        tvTabSettingView.setOnClickListener(null);
        tvTabSettingView = null;
        ivMainAdvView.setOnClickListener(null);
        ivMainAdvView = null;

        // Clearing the target is what the null check above tests on the next call.
        this.target = null;
    }
}
