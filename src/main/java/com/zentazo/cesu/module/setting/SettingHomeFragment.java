/*
 * Hosts the settings screens as child fragments in one container, starting with SettingFragment
 * and swapping in any BaseFragment posted on the EventBus, with each swap pushed on the child back
 * stack. Back presses go through the bus: handleBackKey posts 1 so setCount copies the stack size
 * into the static backStackCount, then posts 2 so removeContentFragment pops one screen unless
 * only the root is left.
 */
package com.zentazo.cesu.module.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zentazo.cesu.R;
import com.zentazo.cesu.base.BaseFragment;
import com.zentazo.cesu.base.ContentFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingHomeFragment extends BaseFragment {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    private int pageIndex;

    private Map<String, BaseFragment> fragmentCache;

    /**
     * Static so handleBackKey can read it without an instance; it starts at 1, and only setCount
     * changes it, to the child back stack size.
     */
    public static int backStackCount = 1;

    public SettingHomeFragment() {
        pageIndex = 0;
        fragmentCache = new HashMap<>(4);
    }

    public static SettingHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingHomeFragment fragment = new SettingHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_home;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        showFragment(SettingFragment.newInstance());
    }

    /**
     * 显示 Fragment
     *
     * @param fragment Fragment
     */
    private void showFragment(ContentFragment fragment) {
        if (fragment != null) {
            // The simple class name serves as both tag and back stack name;
            // commitAllowingStateLoss lets the swap run even after state has been saved, though
            // the swap may then be lost on restore.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();

        }
    }

    /**
     * 处理回退返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // When this runs on the main thread, a ThreadMode.MAIN subscriber is called before post
        // returns, so the check below sees the fresh count.
        EventBus.getDefault().post(1);
        if (backStackCount == 1) {//如果是1 直接返回false 表示不拦截该按键 继续向上抛
            return false;
        } else {
            EventBus.getDefault().post(2);
            return true;//返回栈中拦截
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCount(Integer count) {
        // Both Integer subscribers receive every Integer post, and each acts only on its own
        // value.
        if (count == 1)
            backStackCount = getChildFragmentManager().getBackStackEntryCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeContentFragment(Integer count) {
        if (count == 2)
            if (getChildFragmentManager().getBackStackEntryCount() > 1)
                getChildFragmentManager().popBackStack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(BaseFragment fragment) {
        showFragment(fragment);
    }
}
