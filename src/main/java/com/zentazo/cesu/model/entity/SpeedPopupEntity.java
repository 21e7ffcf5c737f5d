/*
 * Gson target for the popup notice. It is Serializable so the whole object can travel in a
 * fragment's argument Bundle, as NoticeDialogFragment uses it.
 */
package com.zentazo.cesu.model.entity;

import java.io.Serializable;

public class SpeedPopupEntity implements Serializable {

    private String title;
    private String content;
    private String jumpUrl;
    /**
     * "false" shows the popup.
     */
    private String isClose;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getIsClose() {
        return isClose;
    }
}
