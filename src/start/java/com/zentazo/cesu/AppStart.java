/*
 * Walks the app's start-up in Robolectric. start opens the launcher, lets the main looper run in
 * 100 ms steps, follows each activity the current one starts, and stops at MainActivity. For every
 * screen, show prints the visible texts, which collectTexts gathers depth first, and writes a PNG
 * of the decor view. A dialog that is showing gets its own entry. The StandInServer is created
 * first so the app's requests have a server to reach.
 */
package com.zentazo.cesu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentazo.cesu.module.main.MainActivity;
import com.zentazo.cesu.module.start.activity.LauncherActivity;
import com.zentazo.cesu.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone would, against the stand-in servers: LauncherActivity, then each
 * activity it asks for, until MainActivity shows. Prints every screen's activity and visible
 * texts and writes a picture of it under target/screens. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        // The first intent targets the launcher; each later one is whatever the previous screen
        // started.
        Intent next = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        for (int screen = 1; next != null; screen++) {
            // The intent's component names the class to build. asSubclass throws
            // ClassCastException if that class is not an activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start, resume and visible, so the decor view is laid out before
            // it is drawn.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = null;
            // Up to 10 s of the app's clock: network answers, timers, a next activity or a dialog.
            for (int i = 0; i < 100 && next == null; i++) {
                // The real sleep lets the network threads deliver answers, because idleFor only
                // moves the looper's clock. Each pass adds 100 ms, so 100 passes cover 10 s.
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent started = shadowOf(activity).getNextStartedActivity();
                // An intent without a component, such as ACTION_VIEW for a link, is not followed
                // as a screen.
                if (started != null && started.getComponent() != null) {
                    next = started;
                }
                // On the main page any dialog ends the wait, since there is no further activity to
                // wait for.
                if (activity instanceof MainActivity && ShadowDialog.getLatestDialog() != null) {
                    break;
                }
            }
            show(screen, activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // Only the latest dialog is looked at, and it is shown only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(screen, activity.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
            }
            // MainActivity is the last screen, even if it has started another activity.
            if (activity instanceof MainActivity) {
                break;
            }
        }
        server.stop();
    }

    private static void show(int screen, String name, View decor) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("== " + name + ": " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A decor view with zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Files are named by screen number and name, with spaces turned into dashes, for example
        // 1-LauncherActivity.png or 3-MainActivity-dialog.png.
        FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + name.replace(' ', '-') + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skips hidden views and views wholly off screen, together with their children, so the
        // list holds only what the screen shows.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out; a ViewGroup is still searched below.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
