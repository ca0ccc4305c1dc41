/*
 * Receives WeChat's payment answer. onCreate builds the SDK API for the configured app id and lets
 * it read the launching intent, which calls back into onResp. Only pay responses reach the
 * PayCallback held by PayManager, which gets success, cancel or failure according to the error
 * code. Any response, pay or not, then closes the screen.
 */
package com.ixrivel.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixrivel.app.publics.pay.PayCallback;
import com.ixrivel.app.publics.pay.PayManager;
import com.ixrivel.app.publics.pay.weichat.WeChatConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens with a payment's answer: the SDK reads its intent, the answer goes to
 * the callback of the payment PayManager sent, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WeChatConfig.appId).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayCallback callback = PayManager.getInstance().getCallback();
            // 0 paid, -2 cancelled by the user, any other code failed.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.onPaySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onPayCancel();
            } else {
                callback.onPayFail();
            }
        }
        // Reached for every response type, so the screen closes whatever the answer was.
        finish();
    }
}
