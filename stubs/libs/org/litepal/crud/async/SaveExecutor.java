// Stand-in for LitePal (org.litepal), which no registry here serves: pending result of saveAsync().
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean> {

    public SaveExecutor(Callable<Boolean> work) {
        super(work, false);
    }

    public void listen(SaveCallback callback) {
        setListener(callback);
    }

    @Override
    void deliver(Object listener, Boolean result) {
        ((SaveCallback) listener).onFinish(result);
    }
}
