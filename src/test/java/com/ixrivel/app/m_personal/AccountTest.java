/*
 * Covers the personal tab's settings and wallet screens for user 1: logging out, reading the
 * balance, withdrawing, and listing withdrawal records, with every refusal shown by toast. Each
 * test logs in, clicks a row on the personal tab and opens the next activity from the previous
 * one, then waits on text that server replies fill in, checking server state through call.
 */
package com.ixrivel.app.m_personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrivel.app.R;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_personal.activity.SettingActivity;
import com.ixrivel.app.m_shop.activity.AccountActivity;
import com.ixrivel.app.m_shop.activity.WithdrawActivity;
import com.ixrivel.app.m_shop.activity.WithdrawListActivity;
import com.ixrivel.app.publics.MyApplication;

import org.junit.Test;

import java.util.Arrays;

public class AccountTest extends PersonalTestBase {

    @Test
    public void settingsShowTheVersionAndLogOut() throws Exception {
        login(1);
        click(personalTab(), R.id.btn_setting);
        SettingActivity settings = open(main.get(), SettingActivity.class);
        // Logged in, the version is shown and the logout button is visible.
        assertEquals("当前版本：1.0", text(settings, R.id.tv_version));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        click(settings, R.id.btn_logout);
        waitFor(settings::isFinishing);
        assertEquals("已退出登录", toast());
        // Logout finishes settings, clears the current user and opens the login screen.
        assertNull(MyApplication.getInstance().getCurrentUser());
        open(settings, LoginVerificationActivity.class);
        // The server now answers user 1's wallet call with code 103.
        assertTrue(call(1, "/users/1/wallet").contains("\"code\":103"));

        // After logout the same settings screen hides the logout button.
        click(tab, R.id.btn_setting);
        assertEquals(View.GONE, open(main.get(), SettingActivity.class).findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void accountShowsTheBalanceWithdrawsAndListsTheRecords() {
        login(1);
        click(personalTab(), R.id.rl_account);
        AccountActivity account = open(main.get(), AccountActivity.class);
        // The balance is set by a server reply, so the test waits for the text instead of reading
        // it once.
        waitFor(() -> text(account, R.id.txt_balance).equals("¥ 520.5"));

        click(account, R.id.btn_withdraw);
        WithdrawActivity withdraw = open(account, WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.txt_total).equals("¥ 520.5"));
        // The amount field starts filled with the whole balance.
        assertEquals("520.5", text(withdraw, R.id.edit_balance));
        type(withdraw, R.id.edit_account, "xiaohong@example.com");
        type(withdraw, R.id.edit_name, "小红");
        type(withdraw, R.id.edit_balance, "20.5");
        click(withdraw, R.id.btn_confirm);
        waitFor(() -> "提现申请已提交".equals(toast()));
        // 520.5 − 20.5 = 500.0; the wallet screen shows the new balance only after coming back to
        // it.
        waitFor(() -> text(withdraw, R.id.txt_total).equals("¥ 500.0"));
        comeBack(account);
        waitFor(() -> text(account, R.id.txt_balance).equals("¥ 500.0"));

        click(account, R.id.btn_withdraw_list);
        WithdrawListActivity records = open(account, WithdrawListActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Records list newest first: the 20.5 withdrawal just made, then a 100.0 record already on
        // the server.
        assertEquals(Arrays.asList("¥ 20.5", "¥ 100.0"), rows(list, R.id.txt_balance));
        assertEquals(Arrays.asList("xiaohong@example.com", "xiaoming@example.com"), rows(list, R.id.txt_account));
    }

    @Test
    public void withdrawalRefusesEachEmptyFieldAndAnAmountOverTheBalance() throws Exception {
        login(1);
        click(personalTab(), R.id.rl_account);
        AccountActivity account = open(main.get(), AccountActivity.class);
        click(account, R.id.btn_withdraw);
        WithdrawActivity withdraw = open(account, WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.txt_total).equals("¥ 520.5"));
        // Each case is account, name, amount and the expected toast; a name of one space counts as
        // empty, and fields are checked account, name, amount.
        String[][] cases = {{"", "小红", "10", "请输入提现支付宝帐户"}, {"xiaohong@example.com", " ", "10", "请输入真实姓名"},
                {"xiaohong@example.com", "小红", "", "请输入提现金额"}};
        for (String[] c : cases) {
            type(withdraw, R.id.edit_account, c[0]);
            type(withdraw, R.id.edit_name, c[1]);
            type(withdraw, R.id.edit_balance, c[2]);
            click(withdraw, R.id.btn_confirm);
            assertEquals(c[3], toast());
        }
        // 600 exceeds the 520.5 balance, which only the server refuses; the amount field is then
        // reset to the balance.
        type(withdraw, R.id.edit_balance, "600");
        click(withdraw, R.id.btn_confirm);
        waitFor(() -> "余额不足".equals(toast()));
        waitFor(() -> text(withdraw, R.id.edit_balance).equals("520.5"));
        assertEquals("¥ 520.5", text(withdraw, R.id.txt_total));
        // With no connection the request fails with a generic error toast and the amount field is
        // cleared.
        offline(() -> {
            click(withdraw, R.id.btn_confirm);
            waitFor(() -> "出错了，请稍后重试".equals(toast()));
        });
        assertEquals("", text(withdraw, R.id.edit_balance));
    }
}
