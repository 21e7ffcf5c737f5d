/*
 * Shows a short toast through the application context, so AppContext.onCreate must have run first.
 */
package com.zentazo.cesu.util.ui;

import android.widget.Toast;

import com.zentazo.cesu.AppContext;

public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
