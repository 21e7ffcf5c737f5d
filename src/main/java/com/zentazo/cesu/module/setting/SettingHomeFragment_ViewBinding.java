/*
 * Wires the fragment_container FrameLayout into SettingHomeFragment and clears it again on unbind.
 */
package com.zentazo.cesu.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;

public class SettingHomeFragment_ViewBinding<T extends SettingHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks fragment_container, naming the field in the message.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;

    this.target = null;
  }
}
