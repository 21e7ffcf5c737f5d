/*
 * Static entry points for navigation. Dialogs are shown through the given activity's support
 * fragment manager under fixed tags.
 */
package com.zentazo.cesu.module;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.zentazo.cesu.model.entity.SpeedPopupEntity;
import com.zentazo.cesu.module.home.activity.HomeActivity;
import com.zentazo.cesu.module.home.dialog.CountryDialogFragment;
import com.zentazo.cesu.module.home.dialog.NoticeDialogFragment;
import com.zentazo.cesu.module.main.MainActivity;

/**
 * Opens the app's pages and dialogs.
 */
public class UIHelper {

    /**
     * Opens the main page and closes the launcher.
     */
    public static void goMainPage(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // finish takes the launcher off the back stack, so Back on the main page does not return
        // to it.
        activity.finish();
    }

    public static void showNoticeDialog(FragmentActivity activity, SpeedPopupEntity speedPopup) {
        // Each call adds a new dialog fragment; showing twice stacks two copies under the same
        // tag.
        NoticeDialogFragment.newInstance(speedPopup).show(activity.getSupportFragmentManager(), "notice");
    }

    public static void showAreaDialog(FragmentActivity activity) {
        CountryDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "area");
    }

    /**
     * Opens the node list with the given node checked.
     */
    public static void showHomePage(Activity activity, String content) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // The node name travels under the key "content", and the receiving page must read that
        // same key.
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }
}
