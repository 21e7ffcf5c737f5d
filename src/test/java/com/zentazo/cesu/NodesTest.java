/*
 * Checks the node list page, the area picker dialog and HomeFragment, mostly through the
 * MessageEvents they post on EventBus. Each test registers this class as a subscriber first and
 * unregisters it afterwards, and onMessageEvent records every event as type:content in events. One
 * assertion on the list's string form therefore checks both the kind and the order of what was
 * posted. Touches are built by hand, and the main looper runs only through the StandInTest
 * helpers.
 */
package com.zentazo.cesu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weigan.loopview.LoopView;
import com.zentazo.cesu.event.MessageEvent;
import com.zentazo.cesu.module.UIHelper;
import com.zentazo.cesu.module.home.activity.HomeActivity;
import com.zentazo.cesu.module.home.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class NodesTest extends StandInTest {

    /**
     * Names in list order: the list test expects row i to show NODES[i], and the other tests pick
     * names by index.
     */
    private static final String[] NODES = {"香港", "东京", "新加坡", "洛杉矶"};
    public final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        // Runs before any test body, so events posted while an activity starts are recorded too;
        // unregistering afterwards keeps the default bus from holding this instance into the next
        // test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.getType() + ":" + event.getContent());
    }

    @Test
    public void nodeListChecksTheGivenNodeAndReportsATap() {
        // The content extra names the node to check; with NODES[1], only row 1 should come up
        // checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("content", NODES[1]);
        HomeActivity activity = start(HomeActivity.class, intent);
        assertEquals("全球节点", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        assertTrue(activity.findViewById(R.id.iv_title_right).isShown());
        RecyclerView list = activity.findViewById(R.id.rv_country_list);
        // Child count counts laid-out rows, so this waits until all four rows exist before
        // findViewByPosition is used on them.
        waitFor(() -> list.getChildCount() == NODES.length);
        for (int i = 0; i < NODES.length; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            CheckBox name = row.findViewById(R.id.cb_item_name);
            assertEquals(NODES[i], name.getText().toString());
            assertEquals(i == 1, name.isChecked());
            assertTrue(((TextView) row.findViewById(R.id.tv_item_ms)).getText().toString().matches("\\d+ms"));
        }

        View first = list.getChildAt(0);
        // Coordinates are in the list's own space, at the middle of the first row, so
        // RecyclerView's own touch handling sees the tap.
        tap(list, first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f);
        assertEquals("[country:香港]", events.toString());
        assertTrue(activity.isFinishing());
        // The tap also moves the check: row 0 on, and the formerly checked row 1 off.
        assertTrue(((CheckBox) first.findViewById(R.id.cb_item_name)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_item_name)).isChecked());
    }

    @Test
    public void areaPickerReportsTheNameScrolledTo() {
        FragmentActivity activity = start(FragmentActivity.class);
        UIHelper.showAreaDialog(activity);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoopView wheel = dialog.findViewById(R.id.lv_dialog_conetnt);
        // Five rows show; the wheel takes touches once the names have come.
        float[] row = new float[1];
        // row is an array so the lambda can set it. With a 500 px wheel, rows are 100 px: down at
        // 300, move to 200, up at 100, a drag of two rows upward. The loop retries until the wheel
        // has a height and accepts the down.
        waitFor(() -> (row[0] = wheel.getHeight() / 5f) > 0 && wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 3 * row[0])));
        wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2 * row[0]));
        wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, row[0]));
        click(dialog.findViewById(R.id.tv_dialog_ok));
        assertEquals("[area:新加坡]", events.toString());
        assertFalse(dialog.isShowing());

        // A second dialog, closed by cancel, must post nothing, so the count stays at the one area
        // event.
        UIHelper.showAreaDialog(activity);
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        click(second.findViewById(R.id.rl_dialog_cancel));
        assertFalse(second.isShowing());
        assertEquals(1, events.size());
    }

    @Test
    public void homeFragmentShowsChosenNamesAndWaitsForTheAnimation() {
        FragmentActivity activity = start(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its views exist before the posts below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        idle();
        EventBus.getDefault().post(new MessageEvent("area", NODES[2]));
        EventBus.getDefault().post(new MessageEvent("country", NODES[1]));
        // These assertions follow the posts with no idle, so the fragment must update its labels
        // during post itself.
        assertEquals(NODES[2], ((TextView) activity.findViewById(R.id.tv_home_loca)).getText().toString());
        assertEquals(NODES[1], ((TextView) activity.findViewById(R.id.tv_home_global)).getText().toString());

        click(activity.findViewById(R.id.rl_home_global));
        // The global row opens a page carrying the current country in the same content extra the
        // first test feeds HomeActivity.
        assertEquals(NODES[1], shadowOf(activity).getNextStartedActivity().getStringExtra("content"));

        ImageView start = activity.findViewById(R.id.iv_home_start);
        TextView delay = activity.findViewById(R.id.tv_home_delay);
        long clicked = SystemClock.uptimeMillis();
        // performClick, not click: click idles afterwards, which would run the animation to its
        // end before the disabled state and the placeholder could be seen.
        start.performClick();
        assertFalse(start.isEnabled());
        assertEquals("--", delay.getText().toString());
        // The looper runs the animation's frames to its end, moving the clock with them.
        idle();
        assertTrue(SystemClock.uptimeMillis() - clicked >= 5000);
        assertTrue(start.isEnabled());
        assertTrue(delay.getText().toString().matches("\\d+"));
    }

    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well under the long-press timeout, so it counts as a tap;
        // idle then runs what the tap posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
