/*
 * Gson target for the splash ad: the picture to show and the link a tap opens.
 */
package com.zentazo.cesu.model.entity;

public class SpeedOpenEntity {

    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
