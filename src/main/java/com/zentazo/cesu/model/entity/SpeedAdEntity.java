/*
 * Gson target for the banner: its picture, the link a tap opens, and a text flag that hides it.
 */
package com.zentazo.cesu.model.entity;

public class SpeedAdEntity {

    private String imgUrl;
    private String jumpUrl;
    /**
     * "true" hides the banner.
     */
    private String isClose;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getIsClose() {
        return isClose;
    }
}
