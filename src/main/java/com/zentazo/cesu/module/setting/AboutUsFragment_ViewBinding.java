/*
 * Binds AboutUsFragment's five views to its fields. The back icon, the version label and the QQ
 * label get debounced click listeners that all call onViewClicked, and the fragment tells them
 * apart by view id. The title and the bar are only looked up and assigned. unbind clears the
 * fields and removes the three listeners. A null target marks the binding as already cleared, so a
 * second unbind throws.
 */
package com.zentazo.cesu.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;

public class AboutUsFragment_ViewBinding<T extends AboutUsFragment> implements Unbinder {
    protected T target;

    /**
     * One reference is stored for each view that has a listener, so unbind can detach it. The
     * title and the bar have no listener and so have no field here.
     */
    private View ivTitleLeftView;
    private View tvAboutUsVersionNameView;
    private View tvAboutUsQqView;

    @UiThread
    public AboutUsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the id is missing. The same view supplies both the
        // field and the click hookup.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        ivTitleLeftView = view;
        // Repeat taps that arrive too fast are dropped. Each click is passed on with the clicked
        // view so the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title view is bound for its field only, and no click is wired to it.
        target.mTvAboutUsTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_us_title, "field 'mTvAboutUsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_about_us_version_name, "field 'tvAboutUsVersionName' and method 'onViewClicked'");
        target.tvAboutUsVersionName = Utils.castView(view, R.id.tv_about_us_version_name, "field 'tvAboutUsVersionName'", TextView.class);
        tvAboutUsVersionNameView = view;
        // The version label is given a listener even though the handler has no branch for its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us_qq, "field 'tvAboutUsQq' and method 'onViewClicked'");
        target.tvAboutUsQq = Utils.castView(view, R.id.tv_about_us_qq, "field 'tvAboutUsQq'", TextView.class);
        tvAboutUsQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bar is bound only so that initViews can adjust its top margin.
        target.rlAboutUsBar = Utils.findRequiredViewAsType(source, R.id.rl_about_us_bar, "field 'rlAboutUsBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, because the fields and listeners are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTitleLeft = null;
        target.mTvAboutUsTitle = null;
        target.tvAboutUsVersionName = null;
        target.tvAboutUsQq = null;
        target.rlAboutUsBar = null;

        // Detaches each listener before dropping its stored reference, so the views no longer
        // reach the fragment.
        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;
        tvAboutUsVersionNameView.setOnClickListener(null);
        tvAboutUsVersionNameView = null;
        tvAboutUsQqView.setOnClickListener(null);
        tvAboutUsQqView = null;

        this.target = null;
    }
}
