/*
 * Robolectric checks of the main page against StandInTest's server. The pager holds the speed and
 * settings pages under two tabs, and the banner and popup come from the ad answer and open their
 * links. Closed flags or a # in a URL hide each ad, and the popup's close area opens nothing. Back
 * exits only when pressed twice within 2 s.
 */
package com.zentazo.cesu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentazo.cesu.module.home.fragment.HomeV2Fragment;
import com.zentazo.cesu.module.main.MainActivity;
import com.zentazo.cesu.module.setting.SettingHomeFragment;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends StandInTest {

    @Test
    public void mainShowsBothPagesBannerAndPopup() {
        MainActivity activity = start(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // Item 0 is the speed page and item 1 the settings page, the same order as the tabs
        // checked below.
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeV2Fragment);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof SettingHomeFragment);
        TextView speedTab = activity.findViewById(R.id.tv_tab_speed);
        TextView settingTab = activity.findViewById(R.id.tv_tab_setting);
        assertEquals("测速", speedTab.getText().toString());
        assertEquals("设置", settingTab.getText().toString());

        ImageView banner = activity.findViewById(R.id.iv_main_adv);
        // Waits until the banner is visible, its 360 px picture is drawn and the popup is showing,
        // since the ad answer arrives asynchronously.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && width(banner) == 360 && popup() != null);
        assertEquals("测速节点上新", text(popup(), R.id.tv_dialog_title));
        assertEquals("新增东京、新加坡节点，欢迎体验。", text(popup(), R.id.tv_dialog_content));

        click(popup().findViewById(R.id.tv_dialog_btn));
        assertEquals("https://www.example.com/popup", shadowOf(activity).getNextStartedActivity().getDataString());
        // The button both opens the link and dismisses the popup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(banner);
        assertEquals("https://www.example.com/banner", shadowOf(activity).getNextStartedActivity().getDataString());

        click(settingTab);
        // A tab tap moves the pager, and moving the pager by code updates the selected tab, so the
        // link works both ways.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(settingTab.isSelected());
        assertFalse(speedTab.isSelected());
        // The settings page's history entry is on screen only after the switch.
        assertTrue(activity.findViewById(R.id.tv_setting_history).isShown());
        pager.setCurrentItem(0);
        assertTrue(speedTab.isSelected());
        assertFalse(settingTab.isSelected());
    }

    @Test
    public void closedOrHashAdsShowNoBannerOrPopup() {
        String ad = server.adJson;
        // The replace strings include the newline and indentation of the server's JSON and must
        // match its formatting exactly. A miss leaves adJson unchanged.
        server.adJson = ad.replace("banner\",\n      \"isClose\": \"false\"", "banner\",\n      \"isClose\": \"true\"");
        ImageView banner = start(MainActivity.class).findViewById(R.id.iv_main_adv);
        waitFor(() -> popup() != null);
        assertEquals(View.GONE, banner.getVisibility());

        // Clears the previous launch's dialog so popup() waits for the new one.
        ShadowDialog.reset();
        server.adJson = ad.replace("/img/ad_banner.png", "/img/#ad_banner.png");
        ImageView hashBanner = start(MainActivity.class).findViewById(R.id.iv_main_adv);
        waitFor(() -> popup() != null);
        assertEquals(View.GONE, hashBanner.getVisibility());

        ShadowDialog.reset();
        // A # in the popup's link suppresses the popup, so this wait is on the banner instead.
        server.adJson = ad.replace("https://www.example.com/popup", "https://www.example.com/#popup");
        ImageView shown = start(MainActivity.class).findViewById(R.id.iv_main_adv);
        waitFor(() -> width(shown) == 360);
        // Anchoring on the closing braces picks the popup's isClose, the last one in the JSON, not
        // the banner's.
        server.adJson = ad.replace("\"isClose\": \"false\"\n    }\n  }", "\"isClose\": \"true\"\n    }\n  }");
        ImageView shownToo = start(MainActivity.class).findViewById(R.id.iv_main_adv);
        waitFor(() -> width(shownToo) == 360);
        // The banner has loaded by now, so an absent popup reflects the flag and not a slow
        // answer.
        assertNull(popup());
    }

    @Test
    public void popupCloseAreaDismissesWithoutOpening() {
        MainActivity activity = start(MainActivity.class);
        waitFor(() -> popup() != null);
        Dialog dialog = popup();
        click(dialog.findViewById(R.id.rl_dialog_close));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() throws InterruptedException {
        MainActivity activity = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Throwing from checkExit turns System.exit into an exception the test can catch. The
        // empty checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
            // Waiting 2.1 s lets the first press expire, so the next press counts as a first press
            // again and shows the toast.
            Thread.sleep(2100);
            ShadowToast.reset();
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            // This press comes within 2 s of the last, so it reaches System.exit(0), which the
            // manager turns into the exception.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if no exit was attempted.
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restores normal exit handling for later tests in the same JVM.
            System.setSecurityManager(null);
        }
        // The activity was finished before System.exit was called.
        assertTrue(activity.isFinishing());
    }

    private static Dialog popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing is checked as well.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int width(ImageView view) {
        // Returns 0 for no drawable or any drawable that is not a bitmap, such as the layout's
        // own. Waits therefore compare against 360, the width of the downloaded picture.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
    }
}
