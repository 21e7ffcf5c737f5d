// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: entry point, shared client and cancel by tag.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient client;
    // Calls started here whose final callback has not run yet on the main thread.
    private final List<Call> calls = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public synchronized Call newCall(Request request) {
        if (client == null) {
            client = new OkHttpClient();
        }
        Call call = client.newCall(request);
        calls.add(call);
        return call;
    }

    public synchronized void finished(Call call) {
        calls.remove(call);
    }

    /**
     * Only calls made through newCall whose result has not yet been delivered are reached here;
     * OkGo instead cancels every matching queued and running call of its client's dispatcher.
     */
    public synchronized void cancelTag(Object tag) {
        for (Call call : calls) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
