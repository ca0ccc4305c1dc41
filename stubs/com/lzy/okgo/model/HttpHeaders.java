// Stand-in for OkGo 3's HttpHeaders: an ordered set of request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public synchronized void clear() {
        headers.clear();
    }

    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }
}
