/*
 * Connects HomeFragment's nine view fields to the inflated layout. It sends clicks on the start
 * button, ad image, local-area row and global row to the fragment's single onViewClicked through
 * debounced listeners. The constructor runs on the UI thread after inflation. unbind may run once:
 * it nulls the fields, removes the four listeners and then clears target.
 */
package com.zentazo.cesu.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zentazo.cesu.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Click sources are kept apart from the target's fields so unbind can detach listeners,
   * including on the two rows that have no field.
   */
  private View viewHomeStart;

  private View viewHomeAdv;

  private View viewHomeLoca;

  private View viewHomeGlobal;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has another type.
    target.mRlHomeTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'mRlHomeTitle'", RelativeLayout.class);
    target.mLavHomeAnim = Utils.findRequiredViewAsType(source, R.id.lav_home_anim, "field 'mLavHomeAnim'", LottieAnimationView.class);
    View view;
    // Found as a View so the same instance gets the listener, then cast to ImageView for the
    // field.
    target.mIvHomeStart = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_home_start, "field 'mIvHomeStart' and method 'onViewClicked'"), R.id.iv_home_start, "field 'mIvHomeStart'", ImageView.class);
    viewHomeStart = view;
    // Debounced: after one click, taps on any debounced view are ignored until that click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHomeDelay = Utils.findRequiredViewAsType(source, R.id.tv_home_delay, "field 'mTvHomeDelay'", TextView.class);
    target.mTvHomeDow = Utils.findRequiredViewAsType(source, R.id.tv_home_dow, "field 'mTvHomeDow'", TextView.class);
    target.mTvHomeUp = Utils.findRequiredViewAsType(source, R.id.tv_home_up, "field 'mTvHomeUp'", TextView.class);
    target.mTvHomeLoca = Utils.findRequiredViewAsType(source, R.id.tv_home_loca, "field 'mTvHomeLoca'", TextView.class);
    target.mTvHomeGlobal = Utils.findRequiredViewAsType(source, R.id.tv_home_global, "field 'mTvHomeGlobal'", TextView.class);
    target.mIvHomeAdv = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_home_adv, "field 'mIvHomeAdv' and method 'onViewClicked'"), R.id.iv_home_adv, "field 'mIvHomeAdv'", ImageView.class);
    viewHomeAdv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These rows have no fields and are looked up only to carry listeners.
    view = Utils.findRequiredView(source, R.id.rl_home_loca, "method 'onViewClicked'");
    viewHomeLoca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_global, "method 'onViewClicked'");
    viewHomeGlobal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlHomeTitle = null;
    target.mLavHomeAnim = null;
    target.mIvHomeStart = null;
    target.mTvHomeDelay = null;
    target.mTvHomeDow = null;
    target.mTvHomeUp = null;
    target.mTvHomeLoca = null;
    target.mTvHomeGlobal = null;
    target.mIvHomeAdv = null;

    // Removing listeners drops the anonymous classes' hold on the fragment, so views that outlive
    // it no longer keep it reachable.
    viewHomeStart.setOnClickListener(null);
    viewHomeStart = null;
    viewHomeAdv.setOnClickListener(null);
    viewHomeAdv = null;
    viewHomeLoca.setOnClickListener(null);
    viewHomeLoca = null;
    viewHomeGlobal.setOnClickListener(null);
    viewHomeGlobal = null;

    this.target = null;
  }
}
