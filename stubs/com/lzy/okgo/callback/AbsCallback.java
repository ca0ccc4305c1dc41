// Stand-in for OkGo 3's AbsCallback: the steps of one request as seen by its caller.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {
    /** Main thread, before the request is sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Main thread, with the body convertResponse returned. */
    public abstract void onSuccess(Response<T> response);

    /** Main thread, after an IO failure, HTTP 404 or 5xx, or a throwing convertResponse. */
    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    /** Main thread, last, after onSuccess or onError. */
    public void onFinish() {
    }

    /** Background thread: turns the raw response into the body handed to onSuccess. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
