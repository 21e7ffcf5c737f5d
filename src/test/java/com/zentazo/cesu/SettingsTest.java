/*
 * Checks the settings tab of MainActivity: moving between settings, history and about, history
 * paging and its empty view, and the rate entry's market intent. Every test reaches the tab
 * through settingsPage. History rows are written with LitePal's async saves and read back with
 * history. Paging is driven by dragging the SmartRefreshLayout with pull, so the list is scrolled
 * to one end before each drag.
 */
package com.zentazo.cesu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentazo.cesu.model.entity.HistoryBean;
import com.zentazo.cesu.module.main.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends StandInTest {

    @Test
    public void historyAndAboutOpenAndBackReturnsToSettings() {
        MainActivity activity = settingsPage();
        click(activity.findViewById(R.id.tv_setting_history));
        assertEquals(0, history().size());
        assertTrue(activity.findViewById(R.id.list_history).isShown());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // true means the activity consumed back; the history page is then removed, not hidden,
        // since its list is no longer found at all.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle();
        assertTrue(activity.findViewById(R.id.tv_setting_history).isShown());
        assertEquals(null, activity.findViewById(R.id.list_history));

        click(activity.findViewById(R.id.tv_setting_about_us));
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.tv_about_us_version_name)).getText().toString());
        click(activity.findViewById(R.id.tv_about_us_qq));
        // getNextStartedActivity only records the intent, so no QQ app is needed to see its mqqwpa
        // scheme.
        assertEquals("mqqwpa", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        click(activity.findViewById(R.id.iv_title_left));
        assertTrue(activity.findViewById(R.id.tv_setting_history).isShown());

        // On the settings page itself back is the main page's: the exit toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyPagesTwentyRowsAtATime() {
        // AtomicInteger lets the save callbacks count from whatever thread LitePal answers on.
        AtomicInteger saved = new AtomicInteger();
        // 45 rows make pages of 20: 20, then 40, then 45, with nothing left after that.
        for (int i = 0; i < 45; i++) {
            HistoryBean bean = new HistoryBean();
            // Only net0 has type 1, so only the first row's type icon should be selected.
            bean.setNetType(i == 0 ? 1 : 2);
            bean.setNetName("net" + i);
            bean.setTime(0);
            bean.setDelay("12");
            bean.setDownloadSpeed("3.81MB/s");
            bean.setUploadSpeed("1.00MB/s");
            bean.saveAsync().listen(success -> saved.incrementAndGet());
        }
        waitFor(() -> saved.get() == 45);
        MainActivity activity = settingsPage();
        click(activity.findViewById(R.id.tv_setting_history));
        RecyclerView list = activity.findViewById(R.id.list_history);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        waitFor(() -> rows(list) == 20);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertTrue(first.findViewById(R.id.iv_history_item_net_type).isSelected());
        assertEquals("net0", text(first, R.id.tv_history_item_net_name));
        // Time 0 is the epoch in the local time zone; the pattern has a full-width space between
        // date and time, as the row must show.
        assertEquals(new java.text.SimpleDateFormat("MM/dd　HH:mm").format(0L), text(first, R.id.tv_history_item_time));
        assertEquals("时延：12ms", text(first, R.id.tv_history_item_net_delay));
        assertEquals("↓3.81MB/s", text(first, R.id.tv_history_item_net_download));
        assertEquals("↑1.00MB/s", text(first, R.id.tv_history_item_net_upload));

        // Each pass scrolls to the last row and drags up by 300 px to load the next page: 20 to
        // 40, 40 to 45, then 45 stays because nothing is left. Rounds pause 50 ms.
        for (int expected : new int[]{40, 45, 45}) {
            list.scrollToPosition(rows(list) - 1);
            idle();
            pull(refresh, -300);
            // A final copy for the lambda, which cannot capture the loop variable's changing
            // value.
            int count = expected;
            waitFor(() -> rows(list) == count, 50);
        }
        list.scrollToPosition(0);
        idle();
        // A downward drag at the top reloads from the start, so only the first page of 20 rows is
        // left.
        pull(refresh, 300);
        waitFor(() -> rows(list) == 20);
    }

    @Test
    public void emptyHistoryShowsTheEmptyView() {
        MainActivity activity = settingsPage();
        click(activity.findViewById(R.id.tv_setting_history));
        assertEquals(0, history().size());
        RecyclerView list = activity.findViewById(R.id.list_history);
        // With no rows, the empty view is the list's only child.
        assertEquals(1, list.getChildCount());
        assertEquals("暂无记录", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void rateOpensTheMarketOrToastsWithoutOne() {
        MainActivity activity = settingsPage();
        // With checkActivities on, Robolectric's startActivity throws when no activity answers the
        // intent, as on a phone with no market app; the app must then show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.tv_setting_evaluate));
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zentazo.cesu"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "Store";
        // Registering a store activity for the market URI makes the same click start it instead of
        // toasting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        click(activity.findViewById(R.id.tv_setting_evaluate));
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private MainActivity settingsPage() {
        MainActivity activity = start(MainActivity.class);
        click(activity.findViewById(R.id.tv_tab_setting));
        return activity;
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items, not laid-out views, so it covers every loaded row; while the empty
        // view shows, it is 1.
        return list.getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drag by dy px over the layout: down from the middle, moves, up. */
    private static void pull(View layout, int dy) {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy/10 each: with dy = -300 and a 1000 px layout they go 470, 440 and on to
        // 200, then up at 200 after 110 ms.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }
}
