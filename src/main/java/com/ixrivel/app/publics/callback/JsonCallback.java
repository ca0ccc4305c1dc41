/*
 * Turns an OkGo HTTP response into an object of the subclass's type argument using JsonHelper.
 * That type is read from the subclass's generic superclass, so a raw or non-parameterized subclass
 * falls through to parseRaw. When nothing parses, the body is retried as a Result for
 * onResultFailed or handed to onRawFailed. Separately, a 401 whose Result code is 103 calls
 * kickOutOtherDevice.
 */
package com.ixrivel.app.publics.callback;

import android.util.Log;

import com.ixrivel.app.entity.Result;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.util.JsonHelper;
import com.common.lib.util.text.StringUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    @Override
    public T convertResponse(Response response) throws Throwable {
        T data = null;
        // The body is read into a String once and the response is closed at once; all later
        // parsing works on this String.
        String body = new StringConvert().convertResponse(response);
        response.close();
        try {
            // Throws ClassCastException when the direct superclass carries no type argument, and
            // the catch below turns that into the parseRaw fallback.
            Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];

            data = JsonHelper.getInstance().fromJson(body, clazz);
        }catch (Exception e){
            data = parseRaw(body);
        }finally {
            // If nothing parsed and StringUtils.isEmpty(body) is false, the body is tried as a Result.
            // onResultFailed runs if that works, otherwise onRawFailed.
            if (data == null) {
                if (!StringUtils.isEmpty(body)) {
                    Result result = null;
                    try {
                        result = JsonHelper.getInstance().fromJson(body, Result.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (result != null) {
                            onResultFailed(result);
                        } else {
                            onRawFailed(body);
                        }
                    }
                }
            }
        }

        // This status check runs after parsing whatever its outcome, reparsing the same body as a
        // Result.
        if (response.code() == 401) {
            Result result = JsonHelper.getInstance().fromJson(body, Result.class);
            if (result != null && result.getCode() == 103) {
                MyApplication.getInstance().kickOutOtherDevice();
            }
        }
        // May return null, for example when the body is empty or no parse succeeds.
        return data;
    }

    /**
     * The default returns null, so without an override every parse failure goes on to the Result
     * and raw hooks.
     */
    protected T parseRaw(String body) {
        return null;
    }

    protected void onResultFailed(Result result) {
        Log.d("BoxBoxFragmentss", "转换失败");
    }

    protected void onRawFailed(String raw) {

    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
    }

}
