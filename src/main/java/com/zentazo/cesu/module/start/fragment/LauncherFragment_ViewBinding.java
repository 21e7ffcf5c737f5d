/*
 * Connects LauncherFragment's image and skip views to its fields and routes clicks on both to
 * onViewClicked. It keeps the view references so that unbind can detach the listeners.
 */
package com.zentazo.cesu.module.start.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;

public class LauncherFragment_ViewBinding<T extends LauncherFragment> implements Unbinder {
  protected T target;

  private View webImageView;

  private View skipView;

  @UiThread
  public LauncherFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout lacks iv_start_web.
    view = Utils.findRequiredView(source, R.id.iv_start_web, "field 'mIvStartWeb' and method 'onViewClicked'");
    target.mIvStartWeb = Utils.castView(view, R.id.iv_start_web, "field 'mIvStartWeb'", ImageView.class);
    webImageView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_skip, "field 'mTvStartSkip' and method 'onViewClicked'");
    target.mTvStartSkip = Utils.castView(view, R.id.tv_start_skip, "field 'mTvStartSkip'", TextView.class);
    skipView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStartWeb = null;
    target.mTvStartSkip = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the fragment reachable.
    webImageView.setOnClickListener(null);
    webImageView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    // Cleared last, so a repeated unbind fails at the check above.
    this.target = null;
  }
}
