/*
 * Runs the home screen. Tapping start plays a Lottie animation for five seconds, after which the
 * delay, download and upload labels get random integers. Server settings decide whether an ad
 * banner and a notice popup appear. loadAds runs on every onStart, so those settings are fetched
 * again each time the fragment becomes visible. Between onCreate and onDestroy the fragment
 * listens on EventBus for names posted by the area dialog and the country list, shows them, and
 * passes the node name on when the global row is tapped.
 */
package com.zentazo.cesu.module.home.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ObjectUtils;
import com.zentazo.cesu.R;
import com.zentazo.cesu.api.BaseResponse;
import com.zentazo.cesu.api.callback.ApiCallback;
import com.zentazo.cesu.api.service.AdApi;
import com.zentazo.cesu.event.MessageEvent;
import com.zentazo.cesu.base.BaseFragment;
import com.zentazo.cesu.util.image.ImageLoader;
import com.zentazo.cesu.model.entity.AdEntity;
import com.zentazo.cesu.model.entity.SpeedAdEntity;
import com.zentazo.cesu.model.entity.SpeedPopupEntity;
import com.zentazo.cesu.module.UIHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.rl_home_title)
    RelativeLayout mRlHomeTitle;
    @BindView(R.id.lav_home_anim)
    LottieAnimationView mLavHomeAnim;
    @BindView(R.id.iv_home_start)
    ImageView mIvHomeStart;
    @BindView(R.id.tv_home_delay)
    TextView mTvHomeDelay;
    @BindView(R.id.tv_home_dow)
    TextView mTvHomeDow;
    @BindView(R.id.tv_home_up)
    TextView mTvHomeUp;
    @BindView(R.id.tv_home_loca)
    TextView mTvHomeLoca;
    @BindView(R.id.tv_home_global)
    TextView mTvHomeGlobal;
    @BindView(R.id.iv_home_adv)
    ImageView mIvHomeAdv;

    /**
     * Runs from 0 to 1 over 5000 ms. Each frame becomes the Lottie progress, and the final frame
     * re-enables the start button.
     */
    private ValueAnimator progressAnimator;
    private SpeedAdEntity speedAd;

    private String localArea;
    /**
     * Last node name from the country list, handed to UIHelper.showHomePage when the global row is
     * tapped; null before any pick.
     */
    private String globalNode;
    private SpeedPopupEntity speedPopup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate keeps the subscriber live while another screen is in front, so
        // the country list's event, posted just before that screen finishes, is received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadAds();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        //调整状态栏高度上边距
        adjustTitleBarMargin();
        // Loads the asset without playing it; progressAnimator moves its progress frame by frame.
        mLavHomeAnim.setAnimation("data.json");

        progressAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(5000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLavHomeAnim.setProgress((Float) progressAnimator.getAnimatedValue());

                // The animated fraction reaches exactly 1 only on the final frame, so this block
                // runs once per completed run.
                if (progressAnimator.getAnimatedFraction() == 1) {
                    mIvHomeStart.setSelected(false);
                    mIvHomeStart.setEnabled(true);

                    //更新速度值
                    refreshSpeedValues();
                }
            }
        });
        requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void requestPermissions(String... permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //权限获取成功
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        //权限获取失败
                        AndPermission.hasAlwaysDeniedPermission(getActivity(), data);
                    }
                }).start();
    }

    private void loadAds() {
        AdApi.getAds(new ApiCallback<BaseResponse<AdEntity>>() {
            @Override
            public void onSuccess(BaseResponse<AdEntity> result) {
                // The branches below read each entity's string fields without null checks, so the
                // response must carry both objects filled in.
                speedAd = result.data.getSpeedAd();
                speedPopup = result.data.getSpeedPopup();

                // Only the exact string "true" hides the banner; any other value takes the show
                // path.
                if (speedAd.getIsClose().equals("true")) {
                    mIvHomeAdv.setVisibility(View.GONE);
                } else {
                    // An image URL containing '#' leaves the banner's visibility as the layout set
                    // it.
                    if (!speedAd.getImgUrl().contains("#")) {
                        mIvHomeAdv.setVisibility(View.VISIBLE);
                        ImageLoader.load(getActivity(), speedAd.getImgUrl(), mIvHomeAdv);
                    }
                }

                // The popup needs an exact "false" and a jump URL without '#'. Unlike the banner,
                // any other flag value keeps it hidden.
                if (speedPopup.getIsClose().equals("false")) {
                    if (!speedPopup.getJumpUrl().contains("#")) {
                        UIHelper.showNoticeDialog(getActivity(), speedPopup);
                    }
                }
            }

        }, this);
    }

    /**
     * 随机生成两个数之间的随机数
     */
    private int randomInRange(int min, int max) {
        Random random = new Random();
        // nextInt(max - min + 1) gives 0 to max - min, so adding min makes both ends inclusive,
        // e.g. (3, 30) yields 3 to 30.
        return random.nextInt(max - min + 1) + min;
    }

    private void refreshSpeedValues() {
        // Delay 0-200, download 3-30 and upload 1-20 are drawn independently each time the
        // animation ends.
        mTvHomeDelay.setText(randomInRange(0, 200) + "");
        mTvHomeDow.setText(randomInRange(3, 30) + "");
        mTvHomeUp.setText(randomInRange(1, 20) + "");
    }

    /**
     * 动态设置状态栏高度上边距
     */
    private void adjustTitleBarMargin() {
        int statusBarHeight = -1;
        // Looks up the platform status bar height by name; an id of 0 means the resource does not
        // exist, and -1 then stays as the margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the title bar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlHomeTitle.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        mRlHomeTitle.setLayoutParams(params);
    }

    @OnClick({R.id.rl_home_loca, R.id.rl_home_global, R.id.iv_home_start, R.id.iv_home_adv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_loca:
                UIHelper.showAreaDialog(getActivity());
                break;
            case R.id.rl_home_global:
                UIHelper.showHomePage(getActivity(), globalNode);
                break;
            case R.id.iv_home_start:
                // Disabled until the animation's final frame, so a run cannot be restarted midway.
                mIvHomeStart.setEnabled(false);
                mIvHomeStart.setSelected(true);
                progressAnimator.start();
                break;
            case R.id.iv_home_adv:
                // The jump URL must be non-empty, the close flag exactly "false", and the URL free
                // of '#' before it is opened.
                if (ObjectUtils.isNotEmpty(speedAd.getJumpUrl()) && speedAd.getIsClose().equals("false")) {
                    if (!speedAd.getJumpUrl().contains("#")) {
                        openUrl(speedAd.getJumpUrl());
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only "area" is matched; every other type, including the country list's "country", is
        // taken as a global node.
        if (event.getType().equals("area")) {
            localArea = event.getContent();
            mTvHomeLoca.setText(localArea);
        } else {
            globalNode = event.getContent();
            mTvHomeGlobal.setText(globalNode);
        }
    }

}
