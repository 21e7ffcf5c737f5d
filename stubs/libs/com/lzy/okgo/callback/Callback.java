// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: the callbacks a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Unlike OkGo's Callback, no onStart, onFinish or convertResponse is ever called here.
 */
public abstract class Callback<T> {

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }
}
