/*
 * Runs a three-stage network speed test on the home screen and shows the results: a ping for the
 * delay, a file download, then an upload of the downloaded file. A click on the start label
 * switches between startSpeedTest and stopSpeedTest. The ping callback starts the download and the
 * download's onSuccess starts the upload, so the stages always run in that order. The shared
 * progress field drives the Lottie animation with slices of 0.2 for ping and 0.4 each for download
 * and upload, and testing tells late callbacks whether the run is still live. A finished run is
 * saved as a HistoryBean built from the texts on screen, and a broadcast receiver keeps the
 * network name label current.
 */
package com.zentazo.cesu.module.home.fragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zentazo.cesu.R;
import com.zentazo.cesu.api.speed.SpeedApi;
import com.zentazo.cesu.config.AppConfig;
import com.zentazo.cesu.base.ContentFragment;
import com.zentazo.cesu.util.Logger;
import com.zentazo.cesu.util.TextUtil;
import com.zentazo.cesu.util.ui.ToastUtil;
import com.zentazo.cesu.util.speed.SpeedFormatter;
import com.zentazo.cesu.util.speed.SpeedValue;
import com.zentazo.cesu.model.entity.HistoryBean;
import com.zentazo.cesu.receiver.NetStatusReceiver;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.litepal.crud.callback.SaveCallback;

public class HomeV2Fragment extends ContentFragment {

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static HomeV2Fragment newInstance() {
        Bundle args = new Bundle();
        HomeV2Fragment fragment = new HomeV2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lav_home_anim)
    LottieAnimationView mLavHomeAnim;
    @BindView(R.id.tv_home_net_name)
    TextView mTvHomeNetName;
    @BindView(R.id.tv_home_start)
    TextView mTvHomeStart;
    @BindView(R.id.tv_home_delay)
    TextView mTvHomeDelay;
    @BindView(R.id.tv_home_dow)
    TextView mTvHomeDow;
    @BindView(R.id.tv_home_up)
    TextView mTvHomeUp;
    @BindView(R.id.tv_home_dow_unit)
    TextView mTvHomeDowUnit;
    @BindView(R.id.tv_home_up_unit)
    TextView mTvHomeUpUnit;

    /**
     * Holds the ping stage's subscription so that stopSpeedTest and onDestroy can unsubscribe it;
     * only startPingTest assigns it.
     */
    private Subscription subscription;
    /**
     * Created and registered in initViews, and unregistered in onDestroy.
     */
    private NetStatusReceiver netReceiver;
    /**
     * Pulses the animation through its first fifth while the ping stage runs; see initAnimation.
     */
    private ValueAnimator animator;

    /**
     * Wall-clock start of each transfer in milliseconds, taken just before its request; the speeds
     * divide bytes by the time elapsed since then.
     */
    private long downloadStartTime = 0;
    private long uploadStartTime = 0;

    /**
     * True from startSpeedTest until stopSpeedTest. It decides what a click on the start label
     * does, and it lets the upload onSuccess skip a run that has already ended.
     */
    private boolean testing = false;
    /**
     * Sum of the animation slices of the finished stages; the slices are 0.2, 0.4 and 0.4, which
     * add up to 1. stopSpeedTest resets it to 0.
     */
    private float progress = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Must run here, before any click, because both the ping path and the stop path use
        // animator.
        this.initAnimation();
        this.updateNetName();
        this.requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pushes the title down by the status bar height so that it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mTvTitle);

        // listen net status
        netReceiver = new NetStatusReceiver();
        // The receiver is registered before listenNetStatus sets its listener, and both read the
        // netReceiver field, so that field must be assigned first.
        this.registerNetReceiver(netReceiver);
        this.listenNetStatus();

        // set typeface
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.yournamed7scientifichalf);
        mTvHomeDelay.setTypeface(typeface);
        mTvHomeDow.setTypeface(typeface);
        mTvHomeUp.setTypeface(typeface);
    }

    private void initAnimation() {
        mLavHomeAnim.setAnimation("data2.json");
        // Lottie progress is the animated value times 0.2, so over 3000 ms the animation moves
        // from 0 to 0.2, the slice the ping stage later fixes in progress.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLavHomeAnim.setProgress((float) animator.getAnimatedValue() * 0.2f);
            }
        });
    }

    private void updateNetName() {
        // Mobile types show the operator name and clear the selected state, and Wi-Fi shows the
        // SSID and sets it. Any other type leaves the label as it was. saveHistory reads this
        // selected state as the network type.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
                mTvHomeNetName.setText(NetworkUtils.getNetworkOperatorName());
                mTvHomeNetName.setSelected(false);
                break;
            case NETWORK_WIFI:
                mTvHomeNetName.setText(getWifiSsid());
                mTvHomeNetName.setSelected(true);
                break;
        }
    }

    @OnClick(R.id.tv_home_start)
    public void onViewClicked(View view) {
        // The same label toggles the test: while testing, a click stops the run, otherwise it
        // starts one.
        switch (view.getId()) {
            case R.id.tv_home_start:
                if (testing) {
                    stopSpeedTest();
                } else {
                    startSpeedTest();
                }
                break;
        }
    }

    private void startSpeedTest() {
        // The result labels lose their selected state until each stage sets it back along with its
        // result.
        testing = true;
        mTvHomeDelay.setSelected(false);
        mTvHomeDow.setSelected(false);
        mTvHomeUp.setSelected(false);
        mTvHomeStart.setText("停止测速");
        mTvHomeStart.setSelected(true);
        // Ping is the first stage; the download and the upload follow from its callbacks.
        this.startPingTest();
    }

    private void stopSpeedTest() {
        // Both transfer requests are tagged with this fragment, so this cancels whichever one is
        // in flight.
        OkGo.getInstance().cancelTag(this);
        progress = 0;
        testing = false;
        mTvHomeDelay.setSelected(true);
        mTvHomeDow.setSelected(true);
        mTvHomeUp.setSelected(true);
        mTvHomeStart.setText("开始测速");
        mTvHomeStart.setSelected(false);
        // Starting and at once cancelling the animator halts the ping pulse; the Lottie view then
        // gets a minimum progress of 0 and its animation is stopped.
        animator.start();
        animator.cancel();
        mLavHomeAnim.setMinProgress(0);
        mLavHomeAnim.cancelAnimation();
        subscription.unsubscribe();
    }

    private void requestPermissions(String... permissions) {
        // Asks for the given runtime permissions through AndPermission; a grant needs no follow-up
        // here.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        AndPermission.hasAlwaysDeniedPermission(getActivity(), data);
                    }
                }).start();
    }

    /**
     * 获取wifi名称
     */
    private String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // WifiManager returns a plain text SSID inside double quotes, so removing the quotes
        // leaves the bare name.
        return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
    }

    /**
     * 注册网络监听
     */
    public void registerNetReceiver(NetStatusReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for connectivity changes on the fragment's context; onDestroy unregisters the
        // receiver on the same context.
        getContext().registerReceiver(receiver, filter);
    }

    /**
     * 开始监听网络状态
     */
    public void listenNetStatus() {
        netReceiver.setListener(new NetStatusReceiver.NetStatusListener() {
            @Override
            public void onNetStatusChanged(int netStatus) {
                // Every change refreshes the label, and a status of 0 also shows a not-connected
                // toast.
                updateNetName();

                if (netStatus == 0) {
                    ToastUtil.show("网络未连接");
                }
            }
        });
    }

    /**
     * 开始ping测试
     */
    private void startPingTest() {
        animator.start();
        // The ping runs as a shell process on an io thread, and its result comes back on the main
        // thread, where the view updates happen.
        subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // "ping -c 4" sends four echo requests and then prints a summary; readLine
                    // blocks until the process writes a line or ends.
                    Process p = Runtime.getRuntime().exec("ping -c 4 " + AppConfig.getPingHost());
                    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    String packetLoss = "";
                    boolean measured = false;
                    String str;
                    while ((str = in.readLine()) != null) {
                        if (str.contains("packet loss")) {
                            // On a line such as "4 packets transmitted, 4 received, 0% packet
                            // loss, time 3004ms", skipping the 10 characters of "received, " and
                            // stopping after % gives "0%".
                            int i = str.indexOf("received");
                            int j = str.indexOf("%");
                            packetLoss = str.substring(i + 10, j + 1);
                        }
                        // summary line "min/avg/max": take the integer part of the average
                        if (str.contains("avg")) {
                            // Starting the search at index 20 skips the slashes in
                            // "min/avg/max/mdev". For "rtt min/avg/max/mdev =
                            // 12.345/23.456/34.567/5.678 ms" the first slash at or after 20
                            // follows the minimum, so the text up to the next dot is "23".
                            int avgSlash = str.indexOf("/", 20);
                            subscriber.onNext(str.substring(avgSlash + 1, str.indexOf(".", avgSlash)));
                            measured = true;
                        }
                    }
                    in.close();
                    p.destroy();
                    // With every ping lost or the host unreachable there is no summary line: the
                    // fixed delay of the IOException case goes on to the download stage.
                    if (!measured) {
                        subscriber.onNext("233");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed process start emits the same fixed delay, so the run still goes on.
                    subscriber.onNext("233");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String delay) {
                        // A real delay ends the pulse, and progress then becomes the fixed 0.2
                        // ping slice.
                        animator.cancel();
                        mTvHomeDelay.setText(delay);
                        mTvHomeDelay.setSelected(true);

                        progress = progress + 0.2f;
                        mLavHomeAnim.setProgress(progress);

                        // The download stage is started only from here.
                        startDownloadTest();
                    }
                });
    }

    /**
     * 开始下载测试
     */
    private void startDownloadTest() {
        downloadStartTime = System.currentTimeMillis();
        OkGo.<File>get(SpeedApi.DOWNLOAD_URL)
                .tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        long downTime = System.currentTimeMillis() - downloadStartTime;
                        // Bytes over seconds: 5,000,000 bytes in 2,500 ms gives 5,000,000 / 2.5 =
                        // 2,000,000 per second, which SpeedFormatter splits into a value and a
                        // unit.
                        long downloadSpeed = (long) (response.body().length() / (downTime / 1000.0));
                        SpeedValue speedValue = SpeedFormatter.format(downloadSpeed);

                        mTvHomeDow.setText(speedValue.getValue());
                        mTvHomeDowUnit.setText(speedValue.getUnit());
                        mTvHomeDow.setSelected(true);

                        // The downloaded file becomes the upload body, so both stages move the
                        // same number of bytes.
                        startUploadTest(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Live readings use the library's own progress.speed, unlike the final
                        // figure computed in onSuccess.
                        SpeedValue speedValue = SpeedFormatter.format(progress.speed);
                        mTvHomeDow.setText(speedValue.getValue());
                        mTvHomeDowUnit.setText(speedValue.getUnit());

                        // The fraction done is scaled to the 0.4 download slice. With progress at
                        // 0.2 and half the file in, the animation sits at 0.2 + 0.5 × 0.4 = 0.4.
                        float nowProgress = (float) progress.currentSize / progress.totalSize * 0.4f;
                        mLavHomeAnim.setProgress(HomeV2Fragment.this.progress + nowProgress);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The download slice is counted as done. The upload is not started from
                        // this callback: the run stops here.
                        HomeV2Fragment.this.progress = HomeV2Fragment.this.progress + 0.4f;
                        stopSpeedTest();
                    }
                });
    }

    /**
     * 开始上传测试
     */
    private void startUploadTest(File file) {
        // The download slice is added here, because the download onSuccess does not add it:
        // progress becomes 0.6 before any upload progress is drawn on top.
        progress = progress + 0.4f;
        uploadStartTime = System.currentTimeMillis();
        OkGo.<String>post(AppConfig.getBaseUrl() + SpeedApi.UPLOAD_PATH)
                .tag(this)
                .upFile(file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The last upload progress may have ended the run and saved it already.
                        if (!testing) {
                            return;
                        }
                        long upTime = System.currentTimeMillis() - uploadStartTime;
                        // Same bytes-over-seconds formula as the download, using the size of the
                        // file that was sent.
                        long uploadSpeed = (long) (file.length() / (upTime / 1000.0));
                        SpeedValue speedValue = SpeedFormatter.format(uploadSpeed);

                        mTvHomeUp.setText(speedValue.getValue());
                        mTvHomeUpUnit.setText(speedValue.getUnit());
                        mTvHomeUp.setSelected(true);

                        stopSpeedTest();
                        saveHistory();

                        Logger.log("end");
                        ToastUtil.show("ok");
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        long upTime = System.currentTimeMillis() - uploadStartTime;
                        // Speed so far is bytes sent over elapsed seconds: 1,000,000 bytes after
                        // 500 ms gives 2,000,000 per second.
                        long uploadSpeed = (long) (progress.currentSize / (upTime / 1000.0));
                        SpeedValue speedValue = SpeedFormatter.format(uploadSpeed);
                        mTvHomeUp.setText(speedValue.getValue());
                        mTvHomeUpUnit.setText(speedValue.getUnit());

                        // Same scaling as the download: at 75% sent, 0.6 + 0.75 × 0.4 = 0.9.
                        float nowProgress = (float) progress.currentSize / progress.totalSize * 0.4f;
                        mLavHomeAnim.setProgress(HomeV2Fragment.this.progress + nowProgress);

                        // Once every byte is sent, the run ends and is saved here. This sets
                        // testing to false, so onSuccess then returns early.
                        if (progress.currentSize == progress.totalSize) {
                            stopSpeedTest();
                            saveHistory();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed upload counts its slice and stops the run without saving any
                        // history.
                        HomeV2Fragment.this.progress = HomeV2Fragment.this.progress + 0.4f;
                        Logger.log(response.message());
                        stopSpeedTest();
                    }
                });
    }

    /**
     * 保存历史记录
     */
    private void saveHistory() {
        // The record is built from the texts on screen, so it stores exactly what was shown, with
        // the unit appended to each speed.
        HistoryBean historyBean = new HistoryBean();
        historyBean.setNetType(mTvHomeNetName.isSelected() ? 1 : 2); // 1 wifi, 2 mobile network
        historyBean.setNetName(TextUtil.getText(mTvHomeNetName));
        historyBean.setTime(System.currentTimeMillis());
        historyBean.setDelay(TextUtil.getText(mTvHomeDelay));
        historyBean.setDownloadSpeed(TextUtil.getText(mTvHomeDow) + TextUtil.getText(mTvHomeDowUnit));
        historyBean.setUploadSpeed(TextUtil.getText(mTvHomeUp) + TextUtil.getText(mTvHomeUpUnit));
        // Saved asynchronously; the callback only logs whether the save worked.
        historyBean.saveAsync().listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                LogUtils.e("onFinish = " + success);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ping subscription exists only after a test has been started, hence the null check.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        // Matches the registration made in initViews.
        getContext().unregisterReceiver(netReceiver);
    }
}
