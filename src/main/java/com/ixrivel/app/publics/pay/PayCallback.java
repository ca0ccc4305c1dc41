/*
 * One method for each payment outcome, plus onPopupDismiss. SubmitActivity shows each outcome as a
 * toast.
 */
package com.ixrivel.app.publics.pay;

/**
 * Result of one payment; AliPay maps its result status to these, PayPopup reports its own close.
 */
public interface PayCallback {

    void onPaySuccess();

    void onPayCancel();

    void onPayFail();

    void onPayWaiting();

    void onPayNetError();

    void onPayUnknownError();

    void onPopupDismiss();
}
