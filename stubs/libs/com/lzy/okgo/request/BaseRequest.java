// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: builds, runs and reports one request.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

abstract class BaseRequest<T, R extends BaseRequest<T, R>> {

    private static final long THROTTLE_NANOS = 100000000L;
    private static final int CHUNK = 8192;

    private final String url;
    private Object tag;
    File upFile;
    private Callback<T> callback;
    private Call call;
    private Handler handler;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public void execute(Callback<T> callback) {
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        // A PostRequest without upFile goes out as a GET here, because OkHttp's builder defaults
        // to GET, whereas OkGo still sends a POST.
        if (upFile != null) {
            builder.post(new FileBody(upFile));
        }
        call = OkGo.getInstance().newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(null, e.getMessage());
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        finish(null, response.message());
                    } else {
                        finish(convert(response), response.message());
                    }
                } catch (IOException e) {
                    finish(null, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T convert(okhttp3.Response response) throws IOException {
        if (!(callback instanceof FileCallback)) {
            return (T) response.body().source().readUtf8();
        }
        File dir = new File(OkGo.getInstance().getContext().getCacheDir(), "download");
        dir.mkdirs();
        List<String> segments = call.request().url().pathSegments();
        // The name comes only from the URL's last path segment, so a URL ending in a slash gives
        // an empty name; OkGo also reads the Content-Disposition header.
        File file = new File(dir, segments.get(segments.size() - 1));
        Meter meter = new Meter(false, response.body().contentLength());
        BufferedSource source = response.body().source();
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            long n;
            while ((n = source.read(sink.buffer(), CHUNK)) != -1) {
                sink.emitCompleteSegments();
                meter.add(n);
            }
        } finally {
            sink.close();
        }
        return (T) file;
    }

    private void finish(final T body, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                Response<T> response = new Response<>(body, message);
                if (body != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        }, true);
    }

    // Runs on the main thread unless the call has been cancelled by then.
    private void post(final Runnable runnable, final boolean last) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!call.isCanceled()) {
                        runnable.run();
                    }
                } finally {
                    if (last) {
                        OkGo.getInstance().finished(call);
                    }
                }
            }
        });
    }

    private final class Meter {
        private final boolean upload;
        private final long total;
        private final long start = System.nanoTime();
        private long lastPost = start - THROTTLE_NANOS;
        private long current;

        Meter(boolean upload, long total) {
            this.upload = upload;
            this.total = total;
        }

        void add(long n) {
            current += n;
            long now = System.nanoTime();
            if (current != total && now - lastPost < THROTTLE_NANOS) {
                return;
            }
            lastPost = now;
            final Progress progress = new Progress();
            progress.currentSize = current;
            progress.totalSize = total;
            progress.speed = (long) (current * 1e9 / Math.max(1, now - start));
            post(new Runnable() {
                @Override
                public void run() {
                    if (upload) {
                        callback.uploadProgress(progress);
                    } else {
                        callback.downloadProgress(progress);
                    }
                }
            }, false);
        }
    }

    private final class FileBody extends RequestBody {
        private final File file;

        FileBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.get("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Meter meter = new Meter(true, file.length());
            Source source = Okio.source(file);
            try {
                Buffer buffer = new Buffer();
                long n;
                while ((n = source.read(buffer, CHUNK)) != -1) {
                    sink.write(buffer, n);
                    meter.add(n);
                }
            } finally {
                source.close();
            }
        }
    }
}
