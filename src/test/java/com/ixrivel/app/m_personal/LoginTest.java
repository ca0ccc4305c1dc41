/*
 * Exercises the login screens with user 1's phone: SMS code login, its refusals and the wait for
 * the phone-state permission, the switch to password login, and the forgotten-password reset.
 * sendCode() asks for a code and reads back the one the server sent to PHONE. tick() drives the
 * countdown by hand, and loginWithPassword() fills and submits the password screen. Each test then
 * checks the user MyApplication keeps and which screen was opened.
 */
package com.ixrivel.app.m_personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Chronometer;

import com.ixrivel.app.R;
import com.ixrivel.app.entity.User;
import com.ixrivel.app.m_personal.activity.ForgetActivity;
import com.ixrivel.app.m_personal.activity.ForgetCommitActivity;
import com.ixrivel.app.m_personal.activity.LoginPwdActivity;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.activity.MainActivity;

import org.junit.Test;

public class LoginTest extends PersonalTestBase {
    /**
     * The phone of seeded user 1; the tests expect id 1 after logging in with it.
     */
    private static final String PHONE = "13800000001";

    private LoginVerificationActivity loginScreen() {
        return open(personalTab(), LoginVerificationActivity.class);
    }

    /** Asks for a code on a login or forget screen and returns the code the stand-in sent. */
    private String sendCode(Activity screen) {
        type(screen, R.id.edit_phone, PHONE);
        click(screen, R.id.btn_verification);
        // The button turns disabled once the code request is accepted and the countdown starts, so
        // the code exists on the server when it is read.
        waitFor(() -> !screen.findViewById(R.id.btn_verification).isEnabled());
        return server.smsCode(PHONE);
    }

    /**
     * The chronometer's ticks, one a second. Under Robolectric (SDK 35) a window never becomes app-visible, so a
     * Chronometer does not run by itself; the screen's own tick listener gets each tick.
     */
    private static void tick(Activity screen, int seconds) {
        Chronometer chronometer = screen.findViewById(R.id.chronometer);
        for (int s = 0; s < seconds; s++) {
            chronometer.getOnChronometerTickListener().onChronometerTick(chronometer);
        }
    }

    private void loginWithPassword(LoginPwdActivity screen, String password) {
        type(screen, R.id.edit_phone, PHONE);
        type(screen, R.id.edit_pwd, password);
        click(screen, R.id.btn_login);
    }

    @Test
    public void smsCodeLoginSavesTheUserAndOpensMain() {
        grant(Manifest.permission.READ_PHONE_STATE);
        MainActivity home = personalTab();
        LoginVerificationActivity login = open(home, LoginVerificationActivity.class);
        String code = sendCode(login);
        // The first tick shows 60s and each further tick takes one off: after 59 more it reads 1s
        // and is still disabled, and the 61st tick restores the label and enables the button.
        tick(login, 1);
        assertEquals("60s", text(login, R.id.btn_verification));
        tick(login, 59);
        assertEquals("1s", text(login, R.id.btn_verification));
        assertFalse(login.findViewById(R.id.btn_verification).isEnabled());
        tick(login, 1);
        assertTrue(login.findViewById(R.id.btn_verification).isEnabled());
        assertEquals(login.getString(R.string.veriftcation_code), text(login, R.id.btn_verification));

        type(login, R.id.edit_verification, code);
        click(login, R.id.btn_confirom);
        // Login finishes asynchronously; opened() turns non-null once the screen has started
        // another one.
        waitFor(() -> opened(login) != null);
        assertEquals(".publics.activity.MainActivity", opened(login));
        User user = MyApplication.getInstance().getCurrentUser();
        assertEquals(1, user.getId());
        assertEquals("小明", user.getNickname());
        assertFalse(user.getToken().isEmpty());
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        // Both the login screen and the old home finish, so the newly opened MainActivity replaces
        // them.
        assertTrue(home.isFinishing());
    }

    @Test
    public void smsCodeLoginRefusesEmptyFieldsAndWrongCodeAndWaitsForThePermission() {
        LoginVerificationActivity login = loginScreen();
        // No phone has been typed yet, so asking for a code is refused with a toast.
        click(login, R.id.btn_verification);
        assertEquals("请输入手机号", toast());
        String code = sendCode(login);
        type(login, R.id.edit_verification, code);

        // With the permission not granted, confirming only requests READ_PHONE_STATE; the denial
        // answered for request code 1 must leave no screen opened.
        click(login, R.id.btn_confirom);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        login.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling runs anything the denial posted before the check that nothing opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(opened(login));

        grant(Manifest.permission.READ_PHONE_STATE);
        // From here the permission is granted, so each confirm reaches the field checks and the
        // server.
        type(login, R.id.edit_phone, "");
        click(login, R.id.btn_confirom);
        assertEquals("请输入手机号", toast());
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_verification, "");
        click(login, R.id.btn_confirom);
        assertEquals("请输入验证码", toast());
        // A six-digit value chosen to differ from the real code, so the server must reject it.
        type(login, R.id.edit_verification, code.equals("999999") ? "999998" : "999999");
        click(login, R.id.btn_confirom);
        waitFor(() -> "登录失败，请重试".equals(toast()));
        assertNull(MyApplication.getInstance().getCurrentUser());

        type(login, R.id.edit_verification, code);
        // The retyped real code plus a granted answer to the same request code makes the screen go
        // on with the login from the callback itself.
        login.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> opened(login) != null);
        assertEquals(PHONE, MyApplication.getInstance().getCurrentUser().getPhone());
    }

    @Test
    public void passwordLoginFromTheTitleBar() {
        grant(Manifest.permission.READ_PHONE_STATE);
        LoginVerificationActivity codeLogin = loginScreen();
        // The title bar's right button switches to password login and finishes the code screen.
        click(codeLogin, R.id.fl_right);
        assertTrue(codeLogin.isFinishing());
        LoginPwdActivity login = open(codeLogin, LoginPwdActivity.class);

        loginWithPassword(login, "");
        assertEquals("请输入密码", toast());
        // A wrong password for PHONE is refused by the server and leaves nobody logged in.
        loginWithPassword(login, "12345");
        waitFor(() -> "登录失败，请重试".equals(toast()));
        assertNull(MyApplication.getInstance().getCurrentUser());

        // The correct password surrounded by spaces still logs in, so the field is trimmed before
        // it is sent.
        loginWithPassword(login, " 123456 ");
        waitFor(() -> opened(login) != null);
        assertEquals(".publics.activity.MainActivity", opened(login));
        assertEquals(1, MyApplication.getInstance().getCurrentUser().getId());
        assertEquals("登录成功", toast());
    }

    @Test
    public void forgottenPasswordIsResetThenLoginWorksWithIt() {
        grant(Manifest.permission.READ_PHONE_STATE);
        LoginVerificationActivity codeLogin = loginScreen();
        click(codeLogin, R.id.fl_right);
        LoginPwdActivity login = open(codeLogin, LoginPwdActivity.class);
        click(login, R.id.btn_forget);
        ForgetActivity forget = open(login, ForgetActivity.class);
        // The forget screen sends codes and counts down the same way as the login screen, which is
        // why sendCode() and tick() serve both.
        String code = sendCode(forget);
        tick(forget, 1);
        assertEquals("60s", text(forget, R.id.btn_verification));

        // A value guaranteed to differ from the sent code; the next step must refuse it and open
        // nothing.
        type(forget, R.id.edit_verification, code.equals("999999") ? "999998" : "999999");
        click(forget, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(opened(forget));
        type(forget, R.id.edit_verification, code);
        click(forget, R.id.btn_next);
        waitFor(() -> opened(forget) != null);
        // Moving on to the new-password screen finishes the code screen.
        assertTrue(forget.isFinishing());
        ForgetCommitActivity commit = open(forget, ForgetCommitActivity.class);

        // Only the first field is filled, so the empty second one triggers the password prompt.
        type(commit, R.id.edit_pwd1, "abc789");
        click(commit, R.id.btn_next);
        assertEquals("请输入密码", toast());
        type(commit, R.id.edit_pwd2, "abc788");
        click(commit, R.id.btn_next);
        assertEquals("两次输入的密码不一致", toast());
        // The second entry differs only by a trailing space and is accepted, so both are trimmed
        // before they are compared.
        type(commit, R.id.edit_pwd2, "abc789 ");
        click(commit, R.id.btn_next);
        waitFor(commit::isFinishing);

        // The password screen is still open beneath; the old password must now fail and the new
        // one succeed.
        loginWithPassword(login, "123456");
        waitFor(() -> "登录失败，请重试".equals(toast()));
        loginWithPassword(login, "abc789");
        waitFor(() -> opened(login) != null);
        assertEquals(PHONE, MyApplication.getInstance().getCurrentUser().getPhone());
    }
}
