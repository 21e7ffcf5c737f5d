/*
 * Runs the full-screen launch page. It downloads a remote config and pulls a host list out of it
 * for HostConfig. It then shows an optional ad image and moves to the main page after a delay. On
 * success, control passes from loadLaunchConfig to parseConfig, which sets the hosts before
 * calling loadAd and goMainPageDelayed. A tap on the image opens the ad's jump URL.
 */
package com.zentazo.cesu.module.start.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.zentazo.cesu.R;
import com.zentazo.cesu.config.HostConfig;
import com.zentazo.cesu.api.BaseResponse;
import com.zentazo.cesu.api.callback.ApiCallback;
import com.zentazo.cesu.api.service.AdApi;
import com.zentazo.cesu.base.BaseFragment;
import com.zentazo.cesu.util.ConfigDecoder;
import com.zentazo.cesu.util.TextDecoder;
import com.zentazo.cesu.util.image.ImageLoader;
import com.zentazo.cesu.model.entity.AdEntity;
import com.zentazo.cesu.model.entity.SpeedOpenEntity;
import com.zentazo.cesu.module.UIHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.List;

public class LauncherFragment extends BaseFragment {


    @BindView(R.id.iv_start_web)
    ImageView mIvStartWeb;
    @BindView(R.id.tv_start_skip)
    TextView mTvStartSkip;

    private List<String> hostList;
    private SpeedOpenEntity speedOpenEntity;

    public static LauncherFragment newInstance() {
        Bundle bundle = new Bundle();
        LauncherFragment fragment = new LauncherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        ImmersionBar.with(getActivity()).fullScreen(true).init();
        loadLaunchConfig("https://cdn.example/config/launch.gif");
    }

    private void loadLaunchConfig(final String url) {
        // Adding the current time as a query parameter makes every request URL different, so a
        // cached copy is not reused.
        OkGo.<String>get(url + "?t=" + System.currentTimeMillis())
                .tag("baseurl")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parseConfig(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The backup request and the delayed jump happen only when the failing URL
                        // contains "shanghai"; any other failure leaves the page as it is.
                        if (url.contains("shanghai")) {
                            goMainPageDelayed();
                            loadLaunchConfig("https://cdn.example/config/launch_b.gif");
                        }
                    }
                });
    }

    private void loadAd() {
        AdApi.getAds(new ApiCallback<BaseResponse<AdEntity>>() {
            @Override
            public void onSuccess(BaseResponse<AdEntity> response) {
                speedOpenEntity = response.data.getSpeedOpen();
                // An image URL containing "#" is not loaded, and mIvStartWeb keeps whatever it
                // showed before.
                if (!speedOpenEntity.getImgUrl().contains("#")) {
                    ImageLoader.load(getActivity(), speedOpenEntity.getImgUrl(), mIvStartWeb);
                }
            }
        }, this);
    }

    private void goMainPageDelayed() {
        // new Handler() binds to the calling thread's Looper; after 4000 ms, UIHelper opens the
        // main page with this fragment's activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIHelper.goMainPage(getActivity());
            }
        }, 4000);
    }

    private void parseConfig(String data) {
        // the payload sits between the start and end markers; the 6-char start marker is skipped
        int start = data.indexOf("5B2D3E");
        int end = data.indexOf("3C2D5D");
        // If either marker is missing, indexOf returns -1 and substring throws. Example: for data
        // "ab" + start marker + "PAY" + end marker, start is 2 and end is 11, so result is the
        // marker plus "PAY", and substring(6) leaves "PAY".
        String result = data.substring(start, end);
        String content = TextDecoder.decode(result.substring(6));
        // The payload is decoded twice in a fixed order: TextDecoder first, then ConfigDecoder on
        // its output.
        result = ConfigDecoder.decode(content);
        // The bar is escaped because split takes a regex; Arrays.asList returns a fixed-size list.
        hostList = Arrays.asList(result.split("\\|"));
        HostConfig.setHosts(hostList);
        loadAd();
        goMainPageDelayed();
    }


    public boolean isBackKey(int keyCode, KeyEvent event) {
        // True only for the press of the back key, not for its release or any other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.iv_start_web, R.id.tv_start_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_web:
                if (ObjectUtils.isNotEmpty(speedOpenEntity)) {
                    if (ObjectUtils.isNotEmpty(speedOpenEntity.getJumpUrl())) {
                        // Opens the jump URL only when an ad has loaded, the URL is non-empty and
                        // it contains no "#".
                        if (!speedOpenEntity.getJumpUrl().contains("#")) {
                            openUrl(speedOpenEntity.getJumpUrl());
                        }
                    }
                }
                break;
            // The skip view is bound but does nothing on click.
            case R.id.tv_start_skip:
                break;
        }
    }
}
