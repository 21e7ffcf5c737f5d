/*
 * Decodes Base64 into UTF-8 text. Malformed input makes Base64.decode throw
 * IllegalArgumentException.
 */
package com.zentazo.cesu.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Turns the Base64 text of the launch config into its plain form, the hosts joined by "|".
 */
public class ConfigDecoder {

    public static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
