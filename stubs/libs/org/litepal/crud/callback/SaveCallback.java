// Stand-in for LitePal (org.litepal), which no registry here serves: result of an asynchronous save.
package org.litepal.crud.callback;

public interface SaveCallback {

    void onFinish(boolean success);
}
