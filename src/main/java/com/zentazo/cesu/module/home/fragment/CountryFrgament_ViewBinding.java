/*
 * ButterKnife binding for CountryFrgament. The constructor looks up the list and the two labels in
 * the inflated view and stores them in the fragment's fields. unbind clears them when the view is
 * destroyed.
 */
package com.zentazo.cesu.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentazo.cesu.R;

/**
 * Binds the node list and the two network labels of fragment_country into the fragment.
 */
public class CountryFrgament_ViewBinding<T extends CountryFrgament> implements Unbinder {
  protected T target;

  @UiThread
  public CountryFrgament_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type.
    target.mRvCountryList = Utils.findRequiredViewAsType(source, R.id.rv_country_list, "field 'mRvCountryList'", RecyclerView.class);
    target.mTvCountryIp = Utils.findRequiredViewAsType(source, R.id.tv_country_ip, "field 'mTvCountryIp'", TextView.class);
    target.mTvCountryNetwork = Utils.findRequiredViewAsType(source, R.id.tv_country_network, "field 'mTvCountryNetwork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvCountryList = null;
    target.mTvCountryIp = null;
    target.mTvCountryNetwork = null;

    // Dropping the reference means the binding no longer keeps the fragment alive.
    this.target = null;
  }
}
