/*
 * Base for the app's fragments. onCreateView builds the view through createView, binds it with
 * ButterKnife, then calls onViewCreated(View) and initViews in that order. onDestroyView releases
 * the bindings. Subclasses choose the layout, or override createView to wrap it.
 */
package com.zentazo.cesu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds its views with ButterKnife, then calls onViewCreated(View) and
 * initViews(View).
 */
public abstract class ContentFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // Binding comes before both hooks, so the hooks can already use the @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        onViewCreated(view);
        initViews(view);
        return view;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected void onViewCreated(View view) {
    }

    protected void initViews(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView; unbinding clears the bound fields so they no
        // longer point at destroyed views.
        unbinder.unbind();
    }
}
