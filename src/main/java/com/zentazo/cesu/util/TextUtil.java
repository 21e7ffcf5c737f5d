/*
 * Returns a TextView's current text as a String; a null view throws.
 */
package com.zentazo.cesu.util;

import android.widget.TextView;

public class TextUtil {

    public static String getText(TextView textView) {
        return textView.getText().toString();
    }
}
