/*
 * Shows the settings menu under a title moved below the status bar. The history and about entries
 * each post a new fragment instance to the default EventBus and leave it to subscribers to show
 * it. The evaluate entry opens this app's page in an app store.
 */
package com.zentazo.cesu.module.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.zentazo.cesu.R;
import com.zentazo.cesu.base.BaseFragment;
import com.zentazo.cesu.util.ui.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.tv_setting_title)
    TextView mTvSettingTitle;
    @BindView(R.id.tv_setting_history)
    TextView mTvSettingHistory;
    @BindView(R.id.tv_setting_evaluate)
    TextView mTvSettingEvaluate;
    @BindView(R.id.tv_setting_about_us)
    TextView mTvSettingAboutUs;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Pushes the title down by the status bar height so the two don't overlap.
        BarUtils.addMarginTopEqualStatusBarHeight(mTvSettingTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }


    @OnClick({R.id.tv_setting_history, R.id.tv_setting_evaluate, R.id.tv_setting_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_history:
                // A new HistoryFragment is created on every tap. This fragment only posts it and
                // doesn't show it.
                EventBus.getDefault().post(HistoryFragment.newInstance());
                break;
            case R.id.tv_setting_evaluate:
                openMarket();
                break;
            case R.id.tv_setting_about_us:
                // Same pattern as history: a new AboutUsFragment is posted on each tap.
                EventBus.getDefault().post(AboutUsFragment.newInstance());
                break;
        }
    }

    private void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Adds FLAG_ACTIVITY_NEW_TASK so the store opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Any exception from the steps above, such as having no app that handles market links,
            // shows a toast saying no Android app market is installed.
            ToastUtil.show("您的手机没有安装Android应用市场");
        }
    }

}
