/*
 * One stored speed test result. Extending LitePalSupport lets each instance be saved and queried
 * as a table row through LitePal, which AppContext initialises. Setters exist for every field so a
 * result can be filled in before saving.
 */
package com.zentazo.cesu.model.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One speed test: net type (1 Wi-Fi, 2 mobile), net name, time in ms, delay, and both speeds
 * with their units.
 */
public class HistoryBean extends LitePalSupport {

    private int netType;
    private String netName;
    /**
     * Milliseconds, held as a long so results can be ordered by time.
     */
    private long time;
    /**
     * Held as text like the speeds, not as a number.
     */
    private String delay;
    /**
     * Both speeds are text with the unit included, so no numeric speed is kept to compute with.
     */
    private String downloadSpeed;
    private String uploadSpeed;

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(String uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }
}
