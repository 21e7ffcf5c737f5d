/*
 * Parses hex text into bytes and reads those bytes as UTF-8.
 */
package com.zentazo.cesu.util;

import java.nio.charset.Charset;

/**
 * Turns hex digits, two a byte, into UTF-8 text: "6869" gives "hi".
 */
public class TextDecoder {

    public static String decode(String hex) {
        // Halving truncates, so an odd last character is dropped. A pair that is not hex makes
        // parseInt throw NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
