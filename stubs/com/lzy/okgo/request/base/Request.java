// Stand-in for OkGo 3's Request: collects the parameters and runs the call with its callback steps.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Request<T, R extends Request> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "okgo");
        thread.setDaemon(true);
        return thread;
    });
    protected final String url;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    /** A null key or value is skipped; replace (the default) drops earlier values of the key. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... replace) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null || replace.length == 0 || replace[0]) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... replace) {
        return params(key, String.valueOf(value), replace);
    }

    public R params(String key, long value, boolean... replace) {
        return params(key, String.valueOf(value), replace);
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map, boolean... replace) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params(entry.getKey(), entry.getValue(), replace);
            }
        }
        return (R) this;
    }

    /** Sets the URL, method and body of the OkHttp request. */
    protected abstract void build(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = () -> {
            callback.onStart(this);
            EXECUTOR.execute(() -> {
                Response<T> response = call(callback);
                main.post(() -> {
                    if (response.getException() == null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                    callback.onFinish();
                });
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private Response<T> call(AbsCallback<T> callback) {
        okhttp3.Response raw = null;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().toMap().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            build(builder);
            okhttp3.Request request = builder.build();
            for (int attempt = 0; raw == null; attempt++) {
                try {
                    raw = OkGo.getInstance().getOkHttpClient().newCall(request).execute();
                } catch (IOException e) {
                    // Every IOException is retried here, unlike OkGo, which retries only a
                    // SocketTimeoutException; the count is always OkGo's global one, as no
                    // per-request count is kept.
                    if (attempt >= OkGo.getInstance().getRetryCount()) {
                        throw e;
                    }
                }
            }
            if (raw.code() == 404 || raw.code() >= 500) {
                return Response.error(new IOException("HTTP " + raw.code() + " from " + request.url()), raw.code());
            }
            return Response.success(callback.convertResponse(raw), raw.code());
        } catch (Throwable t) {
            return Response.error(t, raw == null ? -1 : raw.code());
        } finally {
            if (raw != null) {
                raw.close();
            }
        }
    }
}
