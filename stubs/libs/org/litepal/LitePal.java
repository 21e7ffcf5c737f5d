// Stand-in for LitePal (org.litepal), which no registry here serves: entry point holding the app context and starting queries.
package org.litepal;

import android.content.Context;

public class LitePal {

    static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery(value);
    }
}
