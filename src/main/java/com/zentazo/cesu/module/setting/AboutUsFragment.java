/*
 * Shows the "about" screen. It puts the app version under a title bar that is moved below the
 * status bar, opens a QQ chat on request, and posts the Integer 2 to the default EventBus when the
 * back icon is tapped.
 */
package com.zentazo.cesu.module.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.zentazo.cesu.R;
import com.zentazo.cesu.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_about_us_title)
    TextView mTvAboutUsTitle;
    @BindView(R.id.tv_about_us_version_name)
    TextView tvAboutUsVersionName;
    @BindView(R.id.tv_about_us_qq)
    TextView tvAboutUsQq;
    @BindView(R.id.rl_about_us_bar)
    RelativeLayout rlAboutUsBar;

    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Adds a top margin equal to the status bar height so the bar isn't drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(rlAboutUsBar);

        // Puts "V" before the installed version name, for example "1.4.2" becomes "V1.4.2".
        tvAboutUsVersionName.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @OnClick({R.id.tv_about_us_version_name, R.id.iv_title_left, R.id.tv_about_us_qq})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id. Three ids are bound to this handler.
        switch (view.getId()) {
            case R.id.tv_about_us_qq: {
                // Opens a QQ chat with the support account
                Intent qqIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                // Opens a chat through a QQ-specific URI scheme, which only an app that handles
                // that scheme can resolve.
                startActivity(qqIntent);
                break;
            }
            case R.id.iv_title_left: {
                // Posts the boxed Integer 2 rather than closing anything here, so what happens
                // next depends on this event's subscribers. This is the last case, so no break is
                // needed.
                EventBus.getDefault().post(2);
            }
        }

    }
}
