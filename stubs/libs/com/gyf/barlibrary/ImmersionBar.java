// Stand-in for ImmersionBar (com.gyf.barlibrary), which no registry here serves: full-screen windows.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private boolean fullScreen;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * Applies the settings to the activity's window.
     */
    public void init() {
        // When fullScreen is false this stub's init changes nothing, unlike ImmersionBar, whose
        // init still applies its default transparent status bar.
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
