// Stand-in for LitePal (org.litepal), which no registry here serves: pending result of findAsync().
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> extends AsyncExecutor<List<T>> {

    public FindMultiExecutor(Callable<List<T>> work, List<T> onError) {
        super(work, onError);
    }

    public void listen(FindMultiCallback<T> callback) {
        setListener(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    void deliver(Object listener, List<T> result) {
        ((FindMultiCallback<T>) listener).onFinish(result);
    }
}
