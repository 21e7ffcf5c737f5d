/*
 * Gson target for the ad payload, with one field per kind of ad. A part that is absent from the
 * JSON stays null.
 */
package com.zentazo.cesu.model.entity;

/**
 * The ads of the app: the splash picture, the banner and the popup.
 */
public class AdEntity {

    private SpeedOpenEntity speedOpen;
    private SpeedAdEntity speedAd;
    private SpeedPopupEntity speedPopup;

    public SpeedOpenEntity getSpeedOpen() {
        return speedOpen;
    }

    public SpeedAdEntity getSpeedAd() {
        return speedAd;
    }

    public SpeedPopupEntity getSpeedPopup() {
        return speedPopup;
    }
}
