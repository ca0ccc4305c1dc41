/*
 * On each broadcast it receives, creates a WeChat API object and registers the app ID from
 * WeChatConfig with it.
 */
package com.ixrivel.app.publics.pay.weichat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(WeChatConfig.appId);
    }

}
