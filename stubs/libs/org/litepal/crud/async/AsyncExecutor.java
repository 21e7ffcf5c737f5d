// Stand-in for LitePal (org.litepal), which no registry here serves: runs database work on one background thread, answers on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class AsyncExecutor<R> {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Object listener;
    private R result;
    private boolean done;
    private boolean delivered;

    AsyncExecutor(final Callable<R> work, final R onError) {
        // Work starts here on one shared worker thread, whether or not listen is called; LitePal
        // starts each task on a new thread only once listen is called.
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                R value;
                try {
                    value = work.call();
                } catch (Exception e) {
                    value = onError;
                }
                synchronized (AsyncExecutor.this) {
                    result = value;
                    done = true;
                }
                post();
            }
        });
    }

    final void setListener(Object listener) {
        synchronized (this) {
            this.listener = listener;
        }
        post();
    }

    abstract void deliver(Object listener, R result);

    private void post() {
        final Object l;
        final R r;
        synchronized (this) {
            if (!done || listener == null || delivered) {
                return;
            }
            delivered = true;
            l = listener;
            r = result;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                deliver(l, r);
            }
        });
    }
}
