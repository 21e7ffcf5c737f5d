/*
 * Starts the app on LauncherFragment and hands key presses to it.
 */
package com.zentazo.cesu.module.start.activity;

import android.view.KeyEvent;

import com.zentazo.cesu.base.BaseCommonActivity;
import com.zentazo.cesu.base.ContentFragment;
import com.zentazo.cesu.module.start.fragment.LauncherFragment;

public class LauncherActivity extends BaseCommonActivity {

    /**
     * Kept so that onKeyDown can reach the fragment it created.
     */
    private ContentFragment contentFragment;

    @Override
    protected ContentFragment createContentFragment() {
        contentFragment = LauncherFragment.newInstance();
        return contentFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (contentFragment instanceof LauncherFragment) {
            ((LauncherFragment) contentFragment).isBackKey(keyCode, event);
        }
        // Returns false for every key without calling the superclass handler.
        return false;
    }

}
