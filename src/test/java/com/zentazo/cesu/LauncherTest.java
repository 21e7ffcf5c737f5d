/*
 * Robolectric checks of the launcher against StandInTest's server. They cover storing the host
 * list, showing the splash picture, and opening the main page 4 s later. They also cover staying
 * on the splash when the fetch fails, both decoders recovering the server address from the config
 * text, and a # in the ad's picture or link URL disabling that part.
 */
package com.zentazo.cesu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zentazo.cesu.config.HostConfig;
import com.zentazo.cesu.module.main.MainActivity;
import com.zentazo.cesu.module.start.activity.LauncherActivity;
import com.zentazo.cesu.util.ConfigDecoder;
import com.zentazo.cesu.util.TextDecoder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class LauncherTest extends StandInTest {

    @Test
    public void launchStoresHostsShowsPictureAndOpensMainFourSecondsLater() {
        // Clears hosts left by an earlier test, so the wait below sees only this launch's result.
        HostConfig.setHosts(new ArrayList<String>());
        LauncherActivity activity = start(LauncherActivity.class);
        waitFor(() -> !HostConfig.getHosts().isEmpty());
        // The config holds exactly one host: the server's own address.
        assertEquals(Collections.singletonList(server.address()), HostConfig.getHosts());

        // The main page opens 4 s after the config came (give or take a frame or two).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        // 3.9 s in, nothing has started, so the delay is not shorter than that.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ImageView picture = activity.findViewById(R.id.iv_start_web);
        waitFor(() -> showsAdPicture(picture));
        // 200 ms more passes 4 s in all, so by now the main page must have been started and the
        // launcher finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedConfigFetchStaysOnTheSplash() throws InterruptedException {
        // Stopping the server first makes the config request fail.
        server.stop();
        LauncherActivity activity = start(LauncherActivity.class);
        // The real sleep gives the failed request time to return. The looper then runs 5 s, past
        // the 4 s delay that would open the main page.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void decodersReadTheHostsOfTheStandInsConfig() {
        String config = server.configText();
        // The payload lies between two six-character hex markers, hence the + 6 after the first.
        // It is hex of Base64 text, so TextDecoder runs before ConfigDecoder.
        String payload = config.substring(config.indexOf("5B2D3E") + 6, config.indexOf("3C2D5D"));
        assertEquals(server.address(), ConfigDecoder.decode(TextDecoder.decode(payload)));
    }

    @Test
    public void hashInTheAdUrlsSkipsThePictureOrTheTap() {
        String ad = server.adJson;
        // A # in the open link leaves the picture shown but makes a tap start nothing.
        server.adJson = ad.replace("https://www.example.com/open", "https://www.example.com/#open");
        LauncherActivity activity = start(LauncherActivity.class);
        ImageView picture = activity.findViewById(R.id.iv_start_web);
        waitFor(() -> showsAdPicture(picture));
        picture.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A # in the picture path instead keeps the layout's own picture, while a tap still opens
        // the link.
        server.adJson = ad.replace("/img/ad_open.png", "/img/#ad_open.png");
        LauncherActivity second = start(LauncherActivity.class);
        ImageView secondPicture = second.findViewById(R.id.iv_start_web);
        // Taps do nothing until the ad has come; then the link opens.
        waitFor(() -> {
            // Clicking on every poll, rather than once, covers the window before the ad answer has
            // set the link.
            secondPicture.performClick();
            return shadowOf(second).peekNextStartedActivity() != null;
        });
        Intent opened = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/open", opened.getDataString());
        // With the # path, the downloaded 200 px picture never replaces the default.
        assertTrue(!showsAdPicture(secondPicture));
    }

    /** The stand-in's splash picture is 200 px wide; the layout's own one is not. */
    private static boolean showsAdPicture(ImageView picture) {
        // Width 200 tells the downloaded picture apart from any default drawable.
        return picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 200;
    }
}
