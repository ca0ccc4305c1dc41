/*
 * Takes one of user 1's box items through the submit screen to the payment popup. It checks how
 * the choice of Alipay or WeChat and each payment answer turn into toasts and server state.
 * Alipay's answer is set through PayTask.answerForTest, and after each test it goes back to the
 * code the first test reads as cancelled. WeChat's answer is handed straight to
 * WXPayEntryActivity. Orders are read back from the server's unpaid list, status 0.
 */
package com.ixrivel.app.m_box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrivel.app.R;
import com.ixrivel.app.m_box.activity.SubmitActivity;
import com.ixrivel.app.m_box.fragment.BoxBoxFragment;
import com.ixrivel.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class PayTest extends BoxTestBase {

    @After
    public void alipayUnpaidAgain() {
        PayTask.answerForTest("6001");
    }

    /** Orders the named box items of user 1 through the submit screen, which then shows the payment popup. */
    private SubmitActivity order(String name) throws Exception {
        View box = page(boxTab(), BoxBoxFragment.class).getView();
        RecyclerView recycler = box.findViewById(R.id.recycler);
        // The item is checked only after the box has loaded it.
        waitFor(() -> texts(recycler).contains(name));
        SubmitActivity screen = submit(box, name);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13812345678");
        // Opens the time picker and confirms it, so the order has a time.
        tap(screen.findViewById(R.id.ll_time));
        tap(popup(R.id.btn_addshopcar));
        tap(screen.findViewById(R.id.btn_submit));
        // Submitting creates the order and shows the popup; settle then waits for any loading
        // dialog that is still open.
        waitFor(() -> popup(R.id.btn_pay) != null);
        settle();
        return screen;
    }

    private JsonObject lastOrder() throws Exception {
        JsonArray orders = get(1, "/orders?status=0").getAsJsonArray();
        // Index 0 is taken as the order just made; each test here makes one.
        return orders.get(0).getAsJsonObject();
    }

    @Test
    public void alipayIsAskedWithTheServersTokenAndAnswersUnpaid() throws Exception {
        add(1, "devices", "itemId", "401", "num", "1");
        login(1);
        startApp();
        order("木炭烤炉");
        tap(popup(R.id.btn_pay));
        // Pay with no method chosen just asks for one.
        assertEquals("请选择支付方式", toast());
        tap(popup(R.id.ll_zhifubao));
        assertTrue(popup(R.id.ck_zhifubao).isSelected());
        assertFalse(popup(R.id.ck_weichat).isSelected());
        tap(popup(R.id.btn_pay));
        // With the reset answer, Alipay reports cancelled and the popup closes, while the order
        // stays unpaid with payType 1.
        waitFor(() -> "支付已取消".equals(toast()));
        assertNull(popup(R.id.btn_pay));
        JsonObject order = lastOrder();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(1, order.get("payType").getAsInt());
    }

    @Test
    public void alipayResultStatusesShowTheirMessages() throws Exception {
        add(1, "devices", "itemId", "401", "num", "1");
        login(1);
        startApp();
        SubmitActivity screen = order("木炭烤炉");
        tap(popup(R.id.ll_zhifubao));
        String[][] answers = {{"9000", "支付成功"}, {"8000", "支付结果确认中"}, {"4000", "支付失败"},
                {"6002", "网络连接出错，支付未完成"}, {"5000", "支付结果未知"}};
        for (String[] answer : answers) {
            PayTask.answerForTest(answer[0]);
            // once the order exists, the submit button only opens the payment again
            if (popup(R.id.btn_pay) == null) {
                tap(screen.findViewById(R.id.btn_submit));
            }
            tap(popup(R.id.btn_pay));
            waitFor(() -> answer[1].equals(toast()));
        }
        // Five attempts, yet one unpaid order: each retry pays the same order.
        assertEquals(1, get(1, "/orders?status=0").getAsJsonArray().size());
    }

    @Test
    public void wechatIsNotInstalledAndItsAnswerReachesThePayment() throws Exception {
        add(1, "devices", "itemId", "401", "num", "1");
        login(1);
        startApp();
        order("木炭烤炉");
        tap(popup(R.id.ll_weichat));
        assertTrue(popup(R.id.ck_weichat).isSelected());
        assertFalse(popup(R.id.ck_zhifubao).isSelected());
        tap(popup(R.id.btn_pay));
        // WeChat is not installed in the test, so the attempt shows this toast, closes the popup
        // and records payType 2.
        waitFor(() -> "未安装微信或微信版本过低".equals(toast()));
        assertNull(popup(R.id.btn_pay));
        assertEquals(2, lastOrder().get("payType").getAsInt());

        // WeChat would open its entry screen with the answer; here the test hands it in.
        Object[][] answers = {{0, "支付成功"}, {-2, "支付已取消"}, {-1, "支付失败"}};
        for (Object[] answer : answers) {
            // A new entry screen for each answer, because each one finishes after onResp.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            // The codes 0, -2 and -1 reach the PayCallback that PayManager still holds from the
            // attempt above.
            resp.errCode = (int) answer[0];
            entry.onResp(resp);
            assertEquals(answer[1], toast());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void aNewPaymentStartsWithNoChoice() throws Exception {
        add(1, "devices", "itemId", "401", "num", "1");
        add(1, "devices", "itemId", "403", "num", "1");
        login(1);
        startApp();
        order("木炭烤炉");
        tap(popup(R.id.ll_zhifubao));
        tap(popup(R.id.btn_pay));
        waitFor(() -> "支付已取消".equals(toast()));
        // Closing the first submit screen and resuming the main screen makes the box reload
        // without the ordered stove.
        submit.pause().stop().destroy();
        main.pause().resume();
        RecyclerView recycler = page(boxTab(), BoxBoxFragment.class).getView().findViewById(R.id.recycler);
        waitFor(() -> texts(recycler).equals(Arrays.asList("食材/", "场地/", "师傅/", "烤具/", "烧烤夹套装")));

        order("烧烤夹套装");
        // The second popup does not keep the first one's Alipay choice.
        assertFalse(popup(R.id.ck_zhifubao).isSelected());
        tap(popup(R.id.btn_pay));
        assertEquals("请选择支付方式", toast());
        View pay = popup(R.id.btn_pay);
        // Still shown after the prompt to choose a method.
        assertTrue(pay.isShown());
    }
}
