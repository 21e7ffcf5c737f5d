/*
 * Binds the notice dialog's title, content and button text views into the fragment, and routes
 * clicks on the button and on the close area to its onViewClicked through debounced listeners.
 * Both clickable views are kept here so unbind can remove their listeners. unbind then clears
 * target, so a second call throws.
 */
package com.zentazo.cesu.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;

public class NoticeDialogFragment_ViewBinding<T extends NoticeDialogFragment> implements Unbinder {
  protected T target;

  private View viewDialogBtn;

  private View viewDialogClose;

  @UiThread
  public NoticeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    target.mTvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'mTvDialogContent'", TextView.class);
    View view;
    // The button is both a field and a click source, so it is found once as a View, kept for its
    // listener, then cast to TextView.
    target.mTvDialogBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_dialog_btn, "field 'mTvDialogBtn' and method 'onViewClicked'"), R.id.tv_dialog_btn, "field 'mTvDialogBtn'", TextView.class);
    viewDialogBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close area has no field and is looked up only to carry the listener.
    view = Utils.findRequiredView(source, R.id.rl_dialog_close, "method 'onViewClicked'");
    viewDialogClose = view;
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

    target.mTvDialogTitle = null;
    target.mTvDialogContent = null;
    target.mTvDialogBtn = null;

    viewDialogBtn.setOnClickListener(null);
    viewDialogBtn = null;
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;

    this.target = null;
  }
}
