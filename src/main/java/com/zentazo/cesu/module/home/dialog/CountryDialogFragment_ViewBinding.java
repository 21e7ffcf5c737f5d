/*
 * Binds the country dialog for ButterKnife. The constructor looks up the wheel view and attaches
 * debounced listeners to cancel and OK, both routing to onViewClicked, and keeps those two views.
 * unbind nulls the wheel field, detaches both listeners and clears target, so a second call
 * throws.
 */
package com.zentazo.cesu.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;
import com.weigan.loopview.LoopView;

public class CountryDialogFragment_ViewBinding<T extends CountryDialogFragment> implements Unbinder {
  protected T target;

  private View viewDialogCancel;

  private View viewDialogOk;

  @UiThread
  public CountryDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup fails with an error naming this field if the id is missing or the view is not a
    // LoopView.
    target.mLvDialogConetnt = Utils.findRequiredViewAsType(source, R.id.lv_dialog_conetnt, "field 'mLvDialogConetnt'", LoopView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_dialog_cancel, "method 'onViewClicked'");
    viewDialogCancel = view;
    // Debounced: after one click, taps on any debounced view are ignored until that click has been
    // handled, so OK cannot post the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "method 'onViewClicked'");
    viewDialogOk = view;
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

    target.mLvDialogConetnt = null;

    viewDialogCancel.setOnClickListener(null);
    viewDialogCancel = null;
    viewDialogOk.setOnClickListener(null);
    viewDialogOk = null;

    this.target = null;
  }
}
