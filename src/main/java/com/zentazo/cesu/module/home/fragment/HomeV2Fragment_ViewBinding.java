/*
 * Connects HomeV2Fragment to its layout. The constructor looks up each annotated view by id in
 * source and writes it into the target's fields, and it fails when a required view is missing or
 * has the wrong type. The start label also gets a debouncing click listener that forwards to
 * onViewClicked. unbind undoes all of this and may be called only once.
 */
package com.zentazo.cesu.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zentazo.cesu.R;

public class HomeV2Fragment_ViewBinding<T extends HomeV2Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the start label.
   */
  private View viewTvHomeStart;

  @UiThread
  public HomeV2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLavHomeAnim = Utils.findRequiredViewAsType(source, R.id.lav_home_anim, "field 'mLavHomeAnim'", LottieAnimationView.class);
    target.mTvHomeNetName = Utils.findRequiredViewAsType(source, R.id.tv_home_net_name, "field 'mTvHomeNetName'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.tv_home_start, "field 'mTvHomeStart' and method 'onViewClicked'");
    target.mTvHomeStart = Utils.castView(view, R.id.tv_home_start, "field 'mTvHomeStart'", TextView.class);
    viewTvHomeStart = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not start and stop a run at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHomeDelay = Utils.findRequiredViewAsType(source, R.id.tv_home_delay, "field 'mTvHomeDelay'", TextView.class);
    target.mTvHomeDow = Utils.findRequiredViewAsType(source, R.id.tv_home_dow, "field 'mTvHomeDow'", TextView.class);
    target.mTvHomeUp = Utils.findRequiredViewAsType(source, R.id.tv_home_up, "field 'mTvHomeUp'", TextView.class);
    target.mTvHomeDowUnit = Utils.findRequiredViewAsType(source, R.id.tv_home_dow_unit, "field 'mTvHomeDowUnit'", TextView.class);
    target.mTvHomeUpUnit = Utils.findRequiredViewAsType(source, R.id.tv_home_up_unit, "field 'mTvHomeUpUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitle = null;
    target.mLavHomeAnim = null;
    target.mTvHomeNetName = null;
    target.mTvHomeStart = null;
    target.mTvHomeDelay = null;
    target.mTvHomeDow = null;
    target.mTvHomeUp = null;
    target.mTvHomeDowUnit = null;
    target.mTvHomeUpUnit = null;

    viewTvHomeStart.setOnClickListener(null);
    viewTvHomeStart = null;

    this.target = null;
  }
}
