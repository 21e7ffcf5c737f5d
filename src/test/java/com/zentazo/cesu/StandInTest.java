/*
 * Gives the tests a main looper that moves only when they call idle, directly or through start,
 * click, history and waitFor. Meanwhile the server and LitePal answer on their own threads in real
 * time, and waitFor joins the two by alternating looper rounds with real sleeps. Activities
 * started through start are kept so that stopAll can destroy them after a last idle.
 */
package com.zentazo.cesu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zentazo.cesu.config.HostConfig;
import com.zentazo.cesu.model.entity.HistoryBean;
import com.zentazo.cesu.standin.StandInServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test against a new stand-in server, with the API host already known, and destroys
 * the activities it started (their fragments leave EventBus then).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected StandInServer server;
    /**
     * Holds only activities started through start; any others are the test's to destroy.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        // Granted before any activity starts, so its permission checks pass at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HostConfig.setHosts(Collections.singletonList(server.address()));
    }

    @After
    public void stopAll() {
        // Runs what is left, ButterKnife's re-enabling of clicks among it: its flag is static.
        idle();
        for (ActivityController<?> controller : controllers) {
            // Each activity goes through pause, stop and destroy, so each page's teardown runs as
            // it would on a device.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible; the idle after it
        // runs what those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The saved history rows. The database answers in order, so the app's own queries before
     * this one have been answered too.
     */
    protected static List<HistoryBean> history() {
        final List<List<HistoryBean>> result = new ArrayList<>();
        // The limit of 100 is above the 45 rows any test here saves, so the list comes back
        // complete.
        LitePal.limit(100).offset(0).findAsync(HistoryBean.class).listen(result::add);
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    /** A tap; ButterKnife takes one tap per main-thread round, so the rounds run around it. */
    protected static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** Runs the main thread's tasks, 10 ms apart, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 10);
    }

    /**
     * As waitFor, pausing pauseMillis of real time between rounds; gives the time at which the
     * round that met the condition began.
     */
    protected static long waitFor(BooleanSupplier condition, long pauseMillis) {
        // Only the pauses count toward the 10 s, not the time spent in idle: with 200 ms pauses
        // that is 50 rounds.
        for (long waited = 0; waited < 10000; waited += pauseMillis) {
            // Taken before idle, so it precedes anything this round did.
            long began = System.currentTimeMillis();
            idle();
            if (condition.getAsBoolean()) {
                return began;
            }
            try {
                Thread.sleep(pauseMillis);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
