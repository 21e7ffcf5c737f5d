/*
 * Checks a whole speed run on MainActivity against StandInServer, a stop during the download, a
 * run whose ping gives no summary and whose download fails, SpeedFormatter's units, and how
 * NetStatusReceiver and the page follow connectivity changes. A run's stages are read from the
 * views: delay selected marks the download's start, down selected marks the upload's start, and
 * the button's text back at IDLE marks the end. Network state comes from Robolectric's shadows of
 * ConnectivityManager, WifiManager and TelephonyManager, set through useWifi and network.
 */
package com.zentazo.cesu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.zentazo.cesu.model.entity.HistoryBean;
import com.zentazo.cesu.module.main.MainActivity;
import com.zentazo.cesu.receiver.NetStatusReceiver;
import com.zentazo.cesu.util.speed.SpeedFormatter;
import com.zentazo.cesu.util.speed.SpeedValue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

public class SpeedTest extends StandInTest {

    private static final String IDLE = "开始测速";

    @Test
    public void wholeRunShowsFiguresAndSavesOneHistoryRow() {
        // SSIDs come quoted, as Android reports them; the page must show Lab without the quotes.
        useWifi("\"Lab\"");
        MainActivity activity = start(MainActivity.class);
        TextView netName = activity.findViewById(R.id.tv_home_net_name);
        assertEquals("Lab", netName.getText().toString());
        // Selected marks a Wi-Fi network; the saved row's net type 1 below goes with it.
        assertTrue(netName.isSelected());

        TextView button = activity.findViewById(R.id.tv_home_start);
        TextView delay = activity.findViewById(R.id.tv_home_delay);
        TextView down = activity.findViewById(R.id.tv_home_dow);
        TextView downUnit = activity.findViewById(R.id.tv_home_dow_unit);
        TextView up = activity.findViewById(R.id.tv_home_up);
        TextView upUnit = activity.findViewById(R.id.tv_home_up_unit);
        click(button);
        assertEquals("停止测速", button.getText().toString());
        assertTrue(button.isSelected());
        // Rounds 200 ms apart; each stage ends in a round of its own, between its begin and end.
        long[] download = {waitFor(delay::isSelected, 200), System.currentTimeMillis()};
        long[] upload = {waitFor(down::isSelected, 200), System.currentTimeMillis()};
        long[] end = {waitFor(() -> IDLE.equals(button.getText().toString()), 200), System.currentTimeMillis()};

        assertTrue(delay.getText().toString().matches("\\d+"));
        assertSpeedWithin(download, upload, down, downUnit);
        // The upload sends exactly as many bytes as the download body held, so both speeds are
        // checked against downloadSize.
        assertEquals(server.downloadSize, server.uploadedBytes);
        assertSpeedWithin(upload, end, up, upUnit);

        List<HistoryBean> rows = history();
        assertEquals(1, rows.size());
        HistoryBean row = rows.get(0);
        assertEquals(1, row.getNetType());
        assertEquals("Lab", row.getNetName());
        assertEquals(delay.getText().toString(), row.getDelay());
        // Saved speeds are value and unit run together, as in 3.81MB/s.
        assertEquals(down.getText().toString() + downUnit.getText(), row.getDownloadSpeed());
        assertEquals(up.getText().toString() + upUnit.getText(), row.getUploadSpeed());
    }

    @Test
    public void stopDuringTheDownloadSavesNoRow() throws InterruptedException {
        MainActivity activity = start(MainActivity.class);
        TextView button = activity.findViewById(R.id.tv_home_start);
        TextView delay = activity.findViewById(R.id.tv_home_delay);
        click(button);
        waitFor(delay::isSelected);
        // The download has just been asked for; no round has run since, so its answer waits.
        button.performClick();
        assertEquals(IDLE, button.getText().toString());
        // A second of real time lets a late download answer arrive; idle then runs it, and the
        // stopped run must neither upload nor save.
        Thread.sleep(1000);
        idle();
        assertEquals(0, server.uploadedBytes);
        assertEquals(0, history().size());
    }

    @Test
    public void aPingWithoutSummaryGoesOnAndAFailedDownloadEndsTheRun() {
        MainActivity activity = start(MainActivity.class);
        TextView button = activity.findViewById(R.id.tv_home_start);
        TextView delay = activity.findViewById(R.id.tv_home_delay);
        // No host: ping prints no summary line. No server: the download fails.
        String host = System.setProperty("cesu.ping.host", "");
        server.stop();
        try {
            click(button);
            waitFor(delay::isSelected);
        } finally {
            System.setProperty("cesu.ping.host", host);
        }
        // Without a summary the delay still gets the figure asserted here, and the run goes on to
        // the download.
        assertEquals("233", delay.getText().toString());
        waitFor(() -> IDLE.equals(button.getText().toString()));
        assertFalse(button.isSelected());
        assertEquals(0, history().size());
    }

    @Test
    public void speedFormatterPicksTheUnitAtEach1024Step() {
        // Units step at 1024 with two decimals: 1023 stays B/s, 1024 is 1.00 KB/s, 4,000,000 /
        // 1024² = 3.8147 gives 3.81 MB/s, and 2⁴⁰ has no unit above GB/s, so it shows as 1024.00
        // GB/s.
        assertFormat("0.00", "B/s", 0);
        assertFormat("1023.00", "B/s", 1023);
        assertFormat("1.00", "KB/s", 1024);
        assertFormat("3.81", "MB/s", 4_000_000);
        assertFormat("5.00", "GB/s", 5L << 30);
        assertFormat("1024.00", "GB/s", 1L << 40);
    }

    @Test
    public void netStatusReceiverTellsNoneWifiAndMobile() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE);
        NetStatusReceiver receiver = new NetStatusReceiver();
        Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // {active, mobile, wifi} → net type
        Object[][] cases = {{null, null, null, 0}, {wifi, null, wifi, 1}, {null, null, wifi, 1},
                {mobile, mobile, null, 2}, {null, mobile, null, 2}, {wifi, mobile, wifi, 2}};
        for (Object[] c : cases) {
            shadowOf(cm).setActiveNetworkInfo((NetworkInfo) c[0]);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, (NetworkInfo) c[1]);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, (NetworkInfo) c[2]);
            receiver.onReceive(RuntimeEnvironment.getApplication(), broadcast);
            // netType is static, so each case overwrites the last; the case array itself is the
            // failure message.
            assertEquals(Arrays.toString(c), c[3], NetStatusReceiver.netType);
        }

        // A destroyed speed page listens no more.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.pause().stop().destroy();
        // Robolectric lists the receivers still registered on the application; none may be a
        // NetStatusReceiver.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.broadcastReceiver.toString(), wrapper.broadcastReceiver instanceof NetStatusReceiver);
        }

        // The speed page renames the network on each broadcast, and tells when there is none.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperatorName("China Mobile");
        // An active LTE mobile network with an operator name: the page should name the network
        // after the operator.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        MainActivity activity = start(MainActivity.class);
        TextView netName = activity.findViewById(R.id.tv_home_net_name);
        assertEquals("China Mobile", netName.getText().toString());
        useWifi("\"Lab\"");
        // The broadcast goes through the application, so the page's registered receiver gets it
        // once idle delivers it.
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        idle();
        assertEquals("Lab", netName.getText().toString());
        assertTrue(netName.isSelected());
        // Clearing all three means no network, so the next broadcast must bring the not-connected
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        idle();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }

    private static void useWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static NetworkInfo network(int type) {
        // Subtype 0, available and connected; only the type differs between callers.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    /** The shown speed is the body size over a time from the start round to the end round. */
    private void assertSpeedWithin(long[] start, long[] end, TextView value, TextView unit) {
        // Turns the shown figure back into B/s: 3.81 MB/s gives 3.81 × 1024² ≈ 3,995,075.
        double shown = Double.parseDouble(value.getText().toString())
                * Math.pow(1024, Arrays.asList("B/s", "KB/s", "MB/s", "GB/s").indexOf(unit.getText().toString()));
        // Times are in ms, so bytes × 1000 / ms gives B/s.
        double bytes = server.downloadSize * 1000.0;
        // The stage lasted between end[0] - start[1] and end[1] - start[0] ms. For example, start
        // {1000, 1010}, end {3000, 3020} and 1,000,000 bytes allow 1e9/2020 ≈ 495,050 to 1e9/1990
        // ≈ 502,513 B/s, each widened by 1%.
        assertTrue(shown + " B/s", shown >= bytes / (end[1] - start[0]) * 0.99 && shown <= bytes / (end[0] - start[1]) * 1.01);
    }

    private static void assertFormat(String value, String unit, long bytesPerSecond) {
        SpeedValue speed = SpeedFormatter.format(bytesPerSecond);
        assertEquals(value, speed.getValue());
        assertEquals(unit, speed.getUnit());
    }
}
