/*
 * Reports the outcome of an operation as a message, success or failure.
 */
package com.ixrivel.app.publics.callback2;

public interface StringCallback {

    /**
     * 成功回调
     */
    void onSuccess(String msg);


    /**
     * 失败回调
     */
    void onFailure(String msg);
}
