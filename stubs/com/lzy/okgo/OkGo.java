// Stand-in for the OkGo 3 HTTP library: the shared settings and the request factories, over OkHttp.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient okHttpClient = new OkHttpClient();
    private int retryCount = 3;
    private final HttpHeaders commonHeaders = new HttpHeaders();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Nothing here keeps the application: cookies travel through the OkHttpClient's cookie jar. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Only NO_CACHE exists: every request goes to the network and nothing is stored. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** -1 means cached entries never expire; with NO_CACHE nothing is cached, so it has no effect. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** How many more times a request that failed with an IOException is sent. */
    public OkGo setRetryCount(int count) {
        // A negative count becomes 0 here, unlike OkGo, which throws IllegalArgumentException.
        retryCount = Math.max(0, count);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
