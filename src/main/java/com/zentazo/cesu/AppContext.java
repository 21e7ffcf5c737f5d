/*
 * Starts the app's libraries when the process comes up and keeps the application in a static
 * field. Helpers such as toasts can then reach a context without one being passed in.
 */
package com.zentazo.cesu;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

import org.litepal.LitePal;

/**
 * The application: sets up the libraries and keeps the context for code without one.
 */
public class AppContext extends Application {

    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        OkGo.getInstance().init(this);
        LitePal.initialize(this);
    }
}
