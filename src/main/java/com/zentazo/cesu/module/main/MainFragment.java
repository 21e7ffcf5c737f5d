/*
 * Hosts the two main pages in a ViewPager with two tab labels kept in step with the current page,
 * and fetches ad settings on every start to drive a banner and a popup. The tab state is set both
 * when the user swipes and when a tab is tapped, and both paths rely on the page order built in
 * initViews. The ad entities from the last successful fetch are kept in fields so that the banner
 * click handler can read them later.
 */
package com.zentazo.cesu.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.zentazo.cesu.R;
import com.zentazo.cesu.api.callback.ApiCallback;
import com.zentazo.cesu.api.BaseResponse;
import com.zentazo.cesu.api.service.AdApi;
import com.zentazo.cesu.base.BaseFragment;
import com.zentazo.cesu.util.image.ImageLoader;
import com.zentazo.cesu.util.TabPagerAdapter;
import com.zentazo.cesu.model.entity.AdEntity;
import com.zentazo.cesu.model.entity.SpeedAdEntity;
import com.zentazo.cesu.model.entity.SpeedPopupEntity;
import com.zentazo.cesu.module.UIHelper;
import com.zentazo.cesu.module.home.fragment.HomeV2Fragment;
import com.zentazo.cesu.module.setting.SettingHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.tv_tab_speed)
    TextView mTvTabSpeed;
    @BindView(R.id.tv_tab_setting)
    TextView mTvTabSetting;
    @BindView(R.id.iv_main_adv)
    ImageView mIvMainAdv;

    /**
     * Page list in tab order: index 0 is the speed tab and index 1 is the setting tab. Both
     * onPageSelected and onViewClicked hard-code these positions.
     */
    private List<Fragment> fragments = new ArrayList<>(2);

    /**
     * Set only by loadAd's success callback and replaced on each later success. onAdvClicked reads
     * the jump URL and close flag from it.
     */
    private SpeedAdEntity speedAd;
    private SpeedPopupEntity speedPopup;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to this fragment fetches the ads again and can
        // show the popup again.
        loadAd();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // The order in which pages are added fixes their positions, and those positions must match
        // the tab indices used below.
        fragments.add(HomeV2Fragment.newInstance());
        fragments.add(SettingHomeFragment.newInstance());

        TabPagerAdapter adapter = new TabPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        mVpContent.setAdapter(adapter);
        // Keeps the tab highlight in step with swipes. Exactly one tab ends up selected for
        // position 0 or 1.
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTvTabSpeed.setSelected(position == 0);
                mTvTabSetting.setSelected(position == 1);
            }
        });
        // The listener is added after the adapter is set and only fires on later page changes, so
        // the first page's tab is selected by hand here.
        mTvTabSpeed.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @OnClick({R.id.tv_tab_setting, R.id.tv_tab_speed})
    public void onViewClicked(View view) {
        // Clears both tabs first so that only the tapped one stays selected. setCurrentItem then
        // changes the page, and onPageSelected sets the same state again.
        mTvTabSetting.setSelected(false);
        mTvTabSpeed.setSelected(false);

        view.setSelected(true);
        switch (view.getId()) {
            case R.id.tv_tab_speed:
                mVpContent.setCurrentItem(0);
                break;
            case R.id.tv_tab_setting:
                mVpContent.setCurrentItem(1);
                break;
        }

    }

    @OnClick(R.id.iv_main_adv)
    public void onAdvClicked(View view) {
        // Opens the link only if the jump URL is non-empty, the close flag is exactly "false" (a
        // case-sensitive match, so "FALSE" does nothing), and the URL contains no '#'.
        if(ObjectUtils.isNotEmpty(speedAd.getJumpUrl()) && "false".equals(speedAd.getIsClose()) && !speedAd.getJumpUrl().contains("#")){
            openUrl(speedAd.getJumpUrl());
        }
    }

    private void loadAd() {
        AdApi.getAds(new ApiCallback<BaseResponse<AdEntity>>() {
            @Override
            public void onSuccess(BaseResponse<AdEntity> response) {
                speedAd = response.data.getSpeedAd();
                speedPopup = response.data.getSpeedPopup();
                // The close flag is a string. Only "true" hides the banner. For any other value
                // the image is loaded only if its URL has no '#'; otherwise the visibility is left
                // unchanged.
                if ("true".equals(speedAd.getIsClose())){
                    mIvMainAdv.setVisibility(View.GONE);

                }else{
                    if (!speedAd.getImgUrl().contains("#")) {
                        mIvMainAdv.setVisibility(View.VISIBLE);
                        ImageLoader.load(getActivity(), speedAd.getImgUrl(), mIvMainAdv);
                    }
                }
                // The popup uses the same string rules: the dialog shows only when its flag equals
                // "false" and its jump URL has no '#'.
                if ("false".equals(speedPopup.getIsClose()) && !speedPopup.getJumpUrl().contains("#")){
                    UIHelper.showNoticeDialog(getActivity(), speedPopup);
                }
            }
        }, this);
    }

}
