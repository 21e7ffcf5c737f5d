/*
 * Constant endpoints for the speed test; the upload entry is a path, not a full URL.
 */
package com.zentazo.cesu.api.speed;

/**
 * The speed test's endpoints: a file to download, and a path on the API host taking uploads.
 */
public class SpeedApi {

    public static final String DOWNLOAD_URL = "https://speed.example/download/speedtest.bin";

    public static final String UPLOAD_PATH = "/speed/upload";
}
