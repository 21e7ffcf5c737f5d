/*
 * Wraps a subclass layout in a shared title bar. createView lets the parent inflate
 * fragment_base_title, then nests the content layout inside fl_title_content and keeps the two bar
 * views. setTitle and setRightImage then edit the bar and return this, so calls can be chained.
 */
package com.zentazo.cesu.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentazo.cesu.R;

/**
 * A title bar with a title and a right-hand image, and getContentLayoutId() shown under it.
 */
public abstract class BaseTitleFragment extends BaseFragment {

    private TextView mTvTitleName;
    private ImageView mIvTitleRight;

    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        // attachToRoot is true, so the content is added straight into the container. When
        // ContentFragment then binds the returned view, ButterKnife finds the content's views as
        // well as the bar's.
        inflater.inflate(getContentLayoutId(), (ViewGroup) view.findViewById(R.id.fl_title_content), true);
        mTvTitleName = view.findViewById(R.id.tv_title_name);
        mIvTitleRight = view.findViewById(R.id.iv_title_right);
        return view;
    }

    /**
     * Works only after createView has run; before that both bar fields are null.
     */
    public BaseTitleFragment setTitle(String title) {
        mTvTitleName.setText(title);
        return this;
    }

    /**
     * The right image is shown only once this is called, and the same call sets its click
     * listener.
     */
    public BaseTitleFragment setRightImage(int resId, View.OnClickListener listener) {
        mIvTitleRight.setImageResource(resId);
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setOnClickListener(listener);
        return this;
    }
}
