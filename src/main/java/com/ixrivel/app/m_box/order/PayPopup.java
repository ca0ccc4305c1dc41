/*
 * Shows a bottom popup where the user picks one of two payment methods for an order and starts the
 * payment. show() stores the order id, callback and activity and reuses one inflated view, while
 * taps on the two rows set payType and the check marks. The pay button posts payType to the
 * order's pay URL and, based on the type in the response, hands the returned token to PayManager
 * through payAlipay or payWeChat before closing the popup. The shared instance keeps payType
 * between showings until dismiss() resets it.
 */
package com.ixrivel.app.m_box.order;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.util.PopupHelper;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.PayBean;
import com.ixrivel.app.entity.WxPayReq;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.publics.pay.PayCallback;
import com.ixrivel.app.publics.pay.PayManager;
import com.ixrivel.app.publics.pay.weichat.WeChatConfig;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayPopup implements View.OnClickListener
{

    /**
     * Shared instance; unlike the address popup, dismiss() keeps it and drops only the view.
     */
    private static PayPopup instance;
    private PayCallback payCallback;
    /**
     * -1 means no method is chosen, and the pay button only shows a toast until one is picked.
     * Show does not reset it, so an earlier choice carries into the next showing; dismiss() does.
     */
    private int payType = -1;
    private PopupWindow popupWindow;
    private BaseActivity activity;
    private View popupView;
    private ImageView aliPayCheck, wechatCheck;
    /**
     * Order set by the latest show and used to build the pay URL.
     */
    private int orderId;


    public static PayPopup getInstance()
    {
        synchronized (PayPopup.class)
        {
            if (null == instance)
            {
                instance = new PayPopup();
            }
            return instance;
        }
    }

    public void show(BaseActivity activity, View anchor, int id, PayCallback payCallback)
    {
        this.payCallback = payCallback;
        this.activity = activity;
        orderId = id;

        // Views and click wiring are set up on the first show only; a view dropped by dismiss() is
        // inflated again here.
        if (null == popupView)
        {
            popupView = LayoutInflater.from(activity).inflate(R.layout.popu_pay, null);
            TextView btnCancel = popupView.findViewById(R.id.btn_cancel);
            TextView btnPay = popupView.findViewById(R.id.btn_pay);
            btnCancel.setOnClickListener(this);
            btnPay.setOnClickListener(this);
            //支付宝
            aliPayCheck = popupView.findViewById(R.id.ck_zhifubao);
            popupView.findViewById(R.id.ll_zhifubao).setOnClickListener(this);
            //微信
            popupView.findViewById(R.id.ll_weichat).setOnClickListener(this);
            wechatCheck = popupView.findViewById(R.id.ck_weichat);

        }

        // Each show makes a new window from the same view.
        popupWindow = PopupHelper.showPopup(popupView, activity, anchor, false, Gravity.BOTTOM, 0, 0,
                R.style.verticle_bottom_in, 0.3f);

    }

    private void dismissPopup()
    {
        // Runs only while a window is held, and calls onPopupDismiss before closing, so the
        // callback hears about a cancel and about each completed pay hand-off.
        if (popupWindow != null)
        {
            if (null != payCallback)
            {
                payCallback.onPopupDismiss();
            }

            popupWindow.dismiss();
            popupWindow = null;

        }

    }


    /**
     * Clears both marks, then selects the one for payType: 1 the zhifubao row, 2 the weichat row,
     * -1 neither.
     */
    private void updateCheckState()
    {
        wechatCheck.setSelected(false);
        aliPayCheck.setSelected(false);
        if (payType == 1)
        {
            aliPayCheck.setSelected(true);
        }
        if (payType == 2)
        {
            wechatCheck.setSelected(true);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_cancel:
                dismissPopup();
                break;
            // Without a chosen method the popup stays open and no request is sent.
            case R.id.btn_pay:
                if (payType == -1)
                {
                    activity.showToast(activity.getString(R.string.str_choice_pay_type));
                    return;
                }
                requestPay();
                break;
            case R.id.ll_weichat:
                Log.d("PayPresentesr", "被点击");
                payType = 2;
                updateCheckState();
                break;
            case R.id.ll_zhifubao:
                Log.d("PayPresentesr", "被点击");
                payType = 1;
                updateCheckState();
                break;
        }
    }

    //请求支付
    private void requestPay()
    {
        // The order id is part of the path, and payType goes as a form parameter.
        String url = ApiUrls.getInstance().ordersUrl + "/" + orderId + "/pay";
        OkGo.<PayBean>post(url)
                .params("payType", payType)
                .execute(new ProgressDialogCallback<PayBean>(activity)
                {
                    @Override
                    public void onSuccess(Response<PayBean> response)
                    {
                        PayBean bean = response.body();
                        if (bean != null)
                        {
                            // The switch uses the type the server returns, not the local choice;
                            // any value other than 1 or 2 does nothing and the popup stays open.
                            switch (bean.getPayType())
                            {
                                case 1://支付宝
                                    PayManager.getInstance().payAlipay(activity, bean.getPayToken(), payCallback);
                                    dismissPopup();
                                    break;
                                case 2://微信

                                    // For type 2 the pay token is a JSON object whose fields are
                                    // copied into the SDK's PayReq, with the app id taken from
                                    // WeChatConfig rather than from the response.
                                    WxPayReq req = new Gson().fromJson(bean.getPayToken(), WxPayReq.class);
                                    PayReq payReq = new PayReq();
                                    payReq.appId = WeChatConfig.appId;
                                    payReq.partnerId = req.getMchID();
                                    payReq.prepayId = req.getPrepayId();
                                    payReq.packageValue = req.getPkg();
                                    payReq.nonceStr = req.getNonceStr();
                                    payReq.timeStamp = req.getTimeStamp();
                                    payReq.sign = req.getPaySign();
                                    PayManager.getInstance().payWeChat(activity, payReq, payCallback);

                                    dismissPopup();
                                    break;
                            }
                        }
                    }
                });


    }

    /**
     * Full teardown, the choice included. Unlike the cancel path, it does not call onPopupDismiss.
     */
    public void dismiss()
    {
        if (popupWindow != null)
        {
            if (popupWindow.isShowing())
            {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        popupView = null;
        payType = -1;
    }
}
