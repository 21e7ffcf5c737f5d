package com.zentazo.cesu.module.main;

import android.view.KeyEvent;

import com.zentazo.cesu.base.BaseCommonActivity;
import com.zentazo.cesu.base.ContentFragment;
import com.zentazo.cesu.util.ui.ToastUtil;
import com.zentazo.cesu.module.setting.SettingHomeFragment;

/**
 * Activity whose only content is the MainFragment pager. It adds a double-press-to-exit
 * rule for the back key.
 */
public class MainActivity extends BaseCommonActivity {

    private long lastBackPressTime = 0;

    @Override
    protected ContentFragment createContentFragment() {
        return MainFragment.newInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The settings tab gets the key first. If it consumes the key, this press neither counts
        // toward exit nor reaches the superclass.
        if (SettingHomeFragment.handleBackKey(keyCode, event)) {
            return true;
        }

        // Back has to be pressed twice within two seconds to exit
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long cur = System.currentTimeMillis();
            // Example: presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms only show the
            // toast again and restart the window.
            if (cur - lastBackPressTime > 2000) {
                ToastUtil.show("再按一次退出！");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // After finish(), the process itself is ended as well.
                System.exit(0);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
