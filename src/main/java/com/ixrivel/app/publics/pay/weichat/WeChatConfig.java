/*
 * Holds the WeChat app ID that AppRegister registers with the API.
 */
package com.ixrivel.app.publics.pay.weichat;

public class WeChatConfig {

    public static String appId = "YOUR_WECHAT_APP_ID";

}
